// Stand-in for Bukkit's ItemStack (Spigot 1.8.8).
package org.bukkit.inventory;

import java.util.Objects;
import org.bukkit.Material;
import org.bukkit.inventory.meta.*;

public class ItemStack {
	private final Material type;
	private int amount;
	private final short durability;
	private ItemMeta meta;

	public ItemStack(Material type) { this(type, 1); }
	public ItemStack(Material type, int amount) { this(type, amount, (short) 0); }
	public ItemStack(Material type, int amount, short damage) { this.type = type; this.amount = amount; durability = damage; }

	public Material getType() { return type; }
	public int getAmount() { return amount; }
	public void setAmount(int a) { amount = a; }
	public short getDurability() { return durability; }

	public ItemMeta getItemMeta() {
		if (meta != null) return meta.clone();
		return type == Material.AIR ? null : type == Material.BANNER ? new BannerMeta() : type == Material.SKULL_ITEM ? new SkullMeta() : new ItemMeta();
	}

	/**
	 * Any meta is accepted and true is always returned, while Bukkit returns false for meta that
	 * does not suit the material.
	 */
	public boolean setItemMeta(ItemMeta m) { meta = m == null ? null : m.clone(); return true; }

	public ItemStack clone() {
		ItemStack s = new ItemStack(type, amount, durability);
		s.setItemMeta(meta);
		return s;
	}

	public boolean equals(Object o) {
		return o instanceof ItemStack s && type == s.type && amount == s.amount && durability == s.durability && Objects.equals(getItemMeta(), s.getItemMeta());
	}

	public int hashCode() { return Objects.hash(type, amount, durability, getItemMeta()); }
}
