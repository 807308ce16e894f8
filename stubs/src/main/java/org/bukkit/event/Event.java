// Stand-in for Bukkit's Event (Spigot 1.8.8).
package org.bukkit.event;

public abstract class Event {
	public HandlerList getHandlers() { return null; }
}
