// Stand-in for Bukkit's PlayerInventory (Spigot 1.8.8).
package org.bukkit.inventory;

import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryType;

public class PlayerInventory extends Inventory {
	public PlayerInventory(Player p) { super(p, InventoryType.PLAYER); }
}
