/*
 * A menu entry at a fixed slot whose subclass decides what a click on it does.
 */
package eu.ixlalio.utils.inventory.item;

import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;

public abstract class ActionItem extends StaticItem {

	public ActionItem(int slot, ItemStack itemStack) {
		super(slot, itemStack);
	}

	public abstract void onClick(InventoryClickEvent e);
}
