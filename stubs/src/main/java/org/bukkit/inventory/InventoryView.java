// Stand-in for Bukkit's InventoryView (Spigot 1.8.8).
package org.bukkit.inventory;

import org.bukkit.entity.Player;

public class InventoryView {
	private final Inventory top, bottom;
	private final Player player;

	public InventoryView(Inventory top, Inventory bottom, Player p) { this.top = top; this.bottom = bottom; player = p; }

	public Inventory getTopInventory() { return top; }
	public Inventory getBottomInventory() { return bottom; }
	/**
	 * Bukkit returns HumanEntity here.
	 */
	public Player getPlayer() { return player; }
	public ItemStack getCursor() { return player.getItemOnCursor(); }
}
