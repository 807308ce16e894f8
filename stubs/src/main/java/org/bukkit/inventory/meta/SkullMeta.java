// Stand-in for Bukkit's SkullMeta (Spigot 1.8.8).
package org.bukkit.inventory.meta;

import java.util.List;

public class SkullMeta extends ItemMeta {
	private String owner;

	public String getOwner() { return owner; }
	/**
	 * Any length is accepted, while Bukkit returns false for names over 16 characters.
	 */
	public boolean setOwner(String o) { owner = o; return true; }

	protected List<Object> key() { List<Object> k = super.key(); k.add(owner); return k; }
}
