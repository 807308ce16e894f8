// Stand-in for Bukkit's InventoryCloseEvent (Spigot 1.8.8).
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.*;

public class InventoryCloseEvent extends Event {
	private final InventoryView view;

	public InventoryCloseEvent(InventoryView v) { view = v; }

	/**
	 * Bukkit returns HumanEntity here, not Player.
	 */
	public Player getPlayer() { return view.getPlayer(); }
	public Inventory getInventory() { return view.getTopInventory(); }
}
