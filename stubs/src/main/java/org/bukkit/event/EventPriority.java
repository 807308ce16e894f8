// Stand-in for Bukkit's EventPriority (Spigot 1.8.8).
package org.bukkit.event;

public enum EventPriority { LOWEST, LOW, NORMAL, HIGH, HIGHEST, MONITOR }
