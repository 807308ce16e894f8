// Stand-in for Bukkit's BlockFace (Spigot 1.8.8).
package org.bukkit.block;

public enum BlockFace {
	UP(1), DOWN(-1);

	private final int modY;

	BlockFace(int y) { modY = y; }

	public int getModY() { return modY; }
}
