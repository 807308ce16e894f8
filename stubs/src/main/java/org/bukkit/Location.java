// Stand-in for Bukkit's Location (Spigot 1.8.8).
package org.bukkit;

import org.bukkit.block.Block;

public class Location {
	private final World world;
	private final double x, y, z;
	private final float yaw, pitch;

	public Location(World w, double x, double y, double z) { this(w, x, y, z, 0, 0); }
	public Location(World w, double x, double y, double z, float yaw, float pitch) {
		world = w; this.x = x; this.y = y; this.z = z; this.yaw = yaw; this.pitch = pitch;
	}

	public World getWorld() { return world; }
	public double getX() { return x; }
	public double getY() { return y; }
	public double getZ() { return z; }
	public float getYaw() { return yaw; }
	public float getPitch() { return pitch; }
	public Block getBlock() { return world.getBlockAt((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z)); }
	/**
	 * Makes a new Chunk on each call; Bukkit returns the world's chunk.
	 */
	public Chunk getChunk() { return new Chunk((int) Math.floor(x) >> 4, (int) Math.floor(z) >> 4); }
	public Location clone() { return new Location(world, x, y, z, yaw, pitch); }
}
