// Stand-in for Bukkit's ItemMeta (Spigot 1.8.8).
package org.bukkit.inventory.meta;

import java.util.*;
import org.bukkit.inventory.ItemFlag;

public class ItemMeta implements Cloneable {
	private String name;
	private List<String> lore;
	private EnumSet<ItemFlag> flags = EnumSet.noneOf(ItemFlag.class);

	/**
	 * Lore and flags have no getters here, unlike Bukkit's ItemMeta.
	 */
	public String getDisplayName() { return name; }
	public void setDisplayName(String n) { name = n; }
	public void setLore(List<String> l) { lore = l == null ? null : new ArrayList<>(l); }
	public void addItemFlags(ItemFlag... f) { flags.addAll(Arrays.asList(f)); }

	protected List<Object> key() { return new ArrayList<>(Arrays.asList(getClass(), name, lore, flags)); }
	public boolean equals(Object o) { return o instanceof ItemMeta m && key().equals(m.key()); }
	public int hashCode() { return key().hashCode(); }

	public ItemMeta clone() {
		try {
			ItemMeta m = (ItemMeta) super.clone();
			m.setLore(lore);
			m.flags = flags.clone();
			return m;
		} catch (CloneNotSupportedException e) {
			throw new Error(e);
		}
	}
}
