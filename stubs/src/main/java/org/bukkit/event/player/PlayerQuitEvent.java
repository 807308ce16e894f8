// Stand-in for Bukkit's PlayerQuitEvent (Spigot 1.8.8).
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class PlayerQuitEvent extends Event {
	private final Player player;

	/**
	 * Bukkit's constructor also takes a quit message.
	 */
	public PlayerQuitEvent(Player p) { player = p; }

	public Player getPlayer() { return player; }
}
