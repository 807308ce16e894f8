// Stand-in for Bukkit's AsyncPlayerPreLoginEvent (Spigot 1.8.8).
package org.bukkit.event.player;

import java.net.InetAddress;
import java.util.UUID;
import org.bukkit.event.Event;

public class AsyncPlayerPreLoginEvent extends Event {
	private final String name;
	private final InetAddress address;
	private final UUID id;

	public AsyncPlayerPreLoginEvent(String name, InetAddress address, UUID id) { this.name = name; this.address = address; this.id = id; }

	public String getName() { return name; }
	public InetAddress getAddress() { return address; }
	public UUID getUniqueId() { return id; }
}
