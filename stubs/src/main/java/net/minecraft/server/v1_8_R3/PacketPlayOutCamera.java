// Stand-in for NMS PacketPlayOutCamera (1.8.8, v1_8_R3).
package net.minecraft.server.v1_8_R3;

public class PacketPlayOutCamera implements Packet {
	public final Entity entity;

	public PacketPlayOutCamera(Entity e) { entity = e; }
}
