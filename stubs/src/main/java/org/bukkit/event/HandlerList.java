// Stand-in for Bukkit's HandlerList (Spigot 1.8.8); the plugin manager keeps the handlers.
package org.bukkit.event;

public class HandlerList {}
