/*
 * Pairs an ItemStack with the inventory slot it goes in; menus place it unchanged, and ActionItem
 * adds click handling.
 */
package eu.ixlalio.utils.inventory.item;

import org.bukkit.inventory.ItemStack;

public class StaticItem {

	private int slot;
	private ItemStack itemStack;

	public StaticItem(int slot, ItemStack itemStack) {
		this.slot = slot;
		this.itemStack = itemStack;
	}

	public int getSlot() {
		return slot;
	}

	public ItemStack getItemStack() {
		return itemStack;
	}
}
