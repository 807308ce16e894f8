// Stand-in for NMS ChunkCoordIntPair (1.8.8, v1_8_R3).
package net.minecraft.server.v1_8_R3;

public class ChunkCoordIntPair {
	public final int x, z;

	public ChunkCoordIntPair(int x, int z) { this.x = x; this.z = z; }

	public boolean equals(Object o) { return o instanceof ChunkCoordIntPair c && c.x == x && c.z == z; }
	public int hashCode() { return 31 * x + z; }
}
