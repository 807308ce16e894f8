// Stand-in for Bukkit's World (Spigot 1.8.8).
package org.bukkit;

import java.util.*;
import java.util.concurrent.*;
import net.minecraft.server.v1_8_R3.EntityArmorStand;
import org.bukkit.block.Block;
import org.bukkit.entity.*;
import org.bukkit.inventory.ItemStack;

public class World {
	protected final net.minecraft.server.v1_8_R3.World nms = new net.minecraft.server.v1_8_R3.World();
	private final Map<List<Integer>, Block> blocks = new ConcurrentHashMap<>();
	private final List<Entity> entities = new CopyOnWriteArrayList<>();

	public List<Entity> getEntities() { return entities; }
	public Block getBlockAt(int x, int y, int z) { return blocks.computeIfAbsent(List.of(x, y, z), k -> new Block(this, x, y, z)); }

	/**
	 * Ignores the type and always spawns an armor stand, unlike Bukkit.
	 */
	public Entity spawnEntity(Location l, EntityType t) {
		ArmorStand a = new ArmorStand(l, new EntityArmorStand(nms, l.getX(), l.getY(), l.getZ()));
		entities.add(a);
		return a;
	}

	public Item dropItem(Location l, ItemStack s) {
		Item i = new Item(l, new net.minecraft.server.v1_8_R3.Entity(nms), s);
		entities.add(i);
		return i;
	}
}
