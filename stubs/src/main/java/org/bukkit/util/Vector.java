// Stand-in for Bukkit's Vector (Spigot 1.8.8).
package org.bukkit.util;

/**
 * Immutable here; Bukkit's Vector is mutable.
 */
public class Vector {
	private final double x, y, z;

	public Vector(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }

	public double getX() { return x; }
	public double getY() { return y; }
	public double getZ() { return z; }
}
