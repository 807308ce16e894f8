// Stand-in for NMS EntityArmorStand (1.8.8, v1_8_R3).
package net.minecraft.server.v1_8_R3;

public class EntityArmorStand extends EntityLiving {
	private boolean gravity = true, small, basePlate = true;

	public EntityArmorStand(World w, double x, double y, double z) { super(w); locX = x; locY = y; locZ = z; }

	public boolean hasGravity() { return gravity; }
	public void setGravity(boolean b) { gravity = b; }
	public void setSmall(boolean b) { small = b; }
	public void setBasePlate(boolean b) { basePlate = b; }
}
