// Stand-in for Bukkit's dropped Item entity (Spigot 1.8.8).
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.inventory.ItemStack;

public class Item extends Entity {
	private final ItemStack item;

	public Item(Location l, net.minecraft.server.v1_8_R3.Entity h, ItemStack s) { super(l, h); item = s.clone(); }

	/**
	 * A class here; Bukkit's Item is an interface.
	 */
	public ItemStack getItemStack() { return item; }
}
