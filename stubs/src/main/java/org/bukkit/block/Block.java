// Stand-in for Bukkit's Block (Spigot 1.8.8).
package org.bukkit.block;

import org.bukkit.*;

public class Block {
	private final World world;
	private final int x, y, z;
	private Material type = Material.AIR;

	public Block(World w, int x, int y, int z) { world = w; this.x = x; this.y = y; this.z = z; }

	public Material getType() { return type; }
	public void setType(Material m) { type = m; }
	public byte getData() { return 0; }
	/**
	 * Only WATER counts; Bukkit also counts lava.
	 */
	public boolean isLiquid() { return type == Material.WATER; }
	public Block getRelative(BlockFace f) { return world.getBlockAt(x, y + f.getModY(), z); }
	public Location getLocation() { return new Location(world, x, y, z); }
}
