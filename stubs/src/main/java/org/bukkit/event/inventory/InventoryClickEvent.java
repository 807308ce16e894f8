// Stand-in for Bukkit's InventoryClickEvent (Spigot 1.8.8).
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.inventory.*;

public class InventoryClickEvent extends Event implements Cancellable {
	private final InventoryView view;
	private final int raw;
	private boolean cancel;

	public InventoryClickEvent(InventoryView v, int rawSlot) { view = v; raw = rawSlot; }

	private int top() { return view.getTopInventory().getSize(); }
	public InventoryView getView() { return view; }
	public Player getWhoClicked() { return view.getPlayer(); }
	public Inventory getInventory() { return view.getTopInventory(); }
	public int getRawSlot() { return raw; }
	/**
	 * Only the top inventory's size is subtracted here. Bukkit's view also reorders the player's
	 * slots, so its first 27 bottom slots map to 9 to 35 and the last nine to the hotbar.
	 */
	public int getSlot() { return raw < top() ? raw : raw - top(); }
	public Inventory getClickedInventory() { return raw < 0 ? null : raw < top() ? view.getTopInventory() : view.getBottomInventory(); }
	public ItemStack getCurrentItem() { Inventory i = getClickedInventory(); return i == null ? null : i.getItem(getSlot()); }
	public ItemStack getCursor() { return view.getCursor(); }
	public boolean isCancelled() { return cancel; }
	public void setCancelled(boolean c) { cancel = c; }
}
