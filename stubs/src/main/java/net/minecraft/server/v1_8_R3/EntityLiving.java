// Stand-in for NMS EntityLiving (1.8.8, v1_8_R3).
package net.minecraft.server.v1_8_R3;

public class EntityLiving extends Entity {
	public EntityLiving(World w) { super(w); }
}
