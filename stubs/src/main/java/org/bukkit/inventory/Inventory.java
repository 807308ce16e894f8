// Stand-in for Bukkit's Inventory (Spigot 1.8.8).
package org.bukkit.inventory;

import java.util.*;
import org.bukkit.event.inventory.InventoryType;

public class Inventory {
	private final InventoryType type;
	private final String title;
	private final ItemStack[] items;

	public Inventory(InventoryHolder h, InventoryType t) { this(h, t, t.getDefaultSize(), t.getDefaultTitle()); }
	public Inventory(InventoryHolder h, InventoryType t, int size, String title) { type = t; this.title = title; items = new ItemStack[size]; }

	public InventoryType getType() { return type; }
	public String getTitle() { return title; }
	public int getSize() { return items.length; }
	public ItemStack getItem(int i) { return items[i]; }
	public void setItem(int i, ItemStack s) { items[i] = s; }
	public ItemStack[] getContents() { return items.clone(); }
	public void clear() { Arrays.fill(items, null); }

	/**
	 * Puts each whole stack in the first empty slot; Bukkit first merges into matching stacks.
	 */
	public HashMap<Integer, ItemStack> addItem(ItemStack... stacks) {
		HashMap<Integer, ItemStack> left = new HashMap<>();
		for (int n = 0; n < stacks.length; n++) {
			int i = 0;
			while (i < items.length && items[i] != null) i++;
			if (i < items.length) items[i] = stacks[n]; else left.put(n, stacks[n]);
		}
		return left;
	}
}
