/*
 * Usable item registered at construction in a static map keyed by its ItemStack, so its handler
 * can be found from a stack; isDrop exposes a flag given at creation.
 */
package eu.ixlalio.utils.inventory.item;

import eu.ixlalio.utils.player.ScorpionPlayer;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.event.block.Action;
import org.bukkit.inventory.ItemStack;

public abstract class InteractItem {

	public static Map<ItemStack, InteractItem> cache = new HashMap<>();

	private ItemStack itemStack;
	private boolean drop;

	public InteractItem(ItemStack itemStack, boolean drop) {
		this.itemStack = itemStack;
		this.drop = drop;
		// ItemStack equality decides the key, so a later item with an equal stack replaces the
		// earlier entry; nothing here removes entries.
		cache.put(itemStack, this);
	}

	public boolean isDrop() {
		return drop;
	}

	public ItemStack getItemStack() {
		return itemStack;
	}

	public abstract void onClick(ScorpionPlayer player, Action action, Block block);
}
