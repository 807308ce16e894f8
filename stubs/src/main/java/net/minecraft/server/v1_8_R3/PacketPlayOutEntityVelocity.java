// Stand-in for NMS PacketPlayOutEntityVelocity (1.8.8, v1_8_R3).
package net.minecraft.server.v1_8_R3;

public class PacketPlayOutEntityVelocity implements Packet {
	public final int id;
	public final double x, y, z;

	/**
	 * Keeps raw doubles; NMS clamps each to ±3.9 and stores it times 8000 as an int.
	 */
	public PacketPlayOutEntityVelocity(int id, double x, double y, double z) { this.id = id; this.x = x; this.y = y; this.z = z; }
}
