// Stand-in for NMS PacketPlayOutSpawnEntityLiving (1.8.8, v1_8_R3).
package net.minecraft.server.v1_8_R3;

public class PacketPlayOutSpawnEntityLiving implements Packet {
	public final EntityLiving entity;

	/**
	 * Keeps the entity; the NMS packet copies its fields at construction.
	 */
	public PacketPlayOutSpawnEntityLiving(EntityLiving e) { entity = e; }
}
