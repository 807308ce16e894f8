// Stand-in for Bukkit's InventoryType (Spigot 1.8.8).
package org.bukkit.event.inventory;

public enum InventoryType {
	/**
	 * Only four of Bukkit's inventory types exist here.
	 */
	CHEST(27, "Chest"), PLAYER(36, "Player"), CRAFTING(5, "Crafting"), ENDER_CHEST(27, "Ender Chest");

	private final int size;
	private final String title;

	InventoryType(int size, String title) { this.size = size; this.title = title; }

	public int getDefaultSize() { return size; }
	public String getDefaultTitle() { return title; }
}
