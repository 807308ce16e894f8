/*
 * Builds a one-item ItemStack of a material with a data value and display name; the two-argument
 * constructor uses data 0.
 */
package eu.ixlalio.utils.item;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Item {

	private Material material;
	private short data;
	private String name;

	public Item(Material material, short data, String name) {
		this.material = material;
		this.data = data;
		this.name = name;
	}

	public Item(Material material, String name) {
		this(material, (short) 0, name);
	}

	public ItemStack toItemStack() {
		ItemStack stack = new ItemStack(material, 1, data);
		ItemMeta meta = stack.getItemMeta();
		meta.setDisplayName(name);
		// Writing the meta back is needed because getItemMeta returns a copy.
		stack.setItemMeta(meta);
		return stack;
	}
}
