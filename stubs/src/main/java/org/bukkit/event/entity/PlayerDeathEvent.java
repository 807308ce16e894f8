// Stand-in for Bukkit's PlayerDeathEvent (Spigot 1.8.8).
package org.bukkit.event.entity;

import java.util.List;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.ItemStack;

public class PlayerDeathEvent extends Event {
	private final Player player;
	private final List<ItemStack> drops;

	/**
	 * Bukkit's constructor also takes experience and a death message.
	 */
	public PlayerDeathEvent(Player p, List<ItemStack> drops) { player = p; this.drops = drops; }

	public Player getEntity() { return player; }
	public List<ItemStack> getDrops() { return drops; }
}
