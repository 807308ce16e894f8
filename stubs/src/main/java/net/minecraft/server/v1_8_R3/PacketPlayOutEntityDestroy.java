// Stand-in for NMS PacketPlayOutEntityDestroy (1.8.8, v1_8_R3).
package net.minecraft.server.v1_8_R3;

public class PacketPlayOutEntityDestroy implements Packet {
	public final int[] ids;

	public PacketPlayOutEntityDestroy(int[] ids) { this.ids = ids; }
}
