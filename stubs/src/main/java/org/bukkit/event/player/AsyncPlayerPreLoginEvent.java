// Stand-in for Bukkit's AsyncPlayerPreLoginEvent (Spigot 1.8.8).
package org.bukkit.event.player;

import java.util.UUID;
import org.bukkit.event.Event;

public class AsyncPlayerPreLoginEvent extends Event {
	private final String name;
	private final UUID id;

	/**
	 * Lacks Bukkit's address and login-result methods.
	 */
	public AsyncPlayerPreLoginEvent(String name, UUID id) { this.name = name; this.id = id; }

	public String getName() { return name; }
	public UUID getUniqueId() { return id; }
}
