// Stand-in for Bukkit's ArmorStand (Spigot 1.8.8), over its NMS EntityArmorStand.
package org.bukkit.entity;

import net.minecraft.server.v1_8_R3.EntityArmorStand;
import org.bukkit.Location;

/**
 * A class here, while Bukkit's ArmorStand is an interface.
 */
public class ArmorStand extends Entity {
	public ArmorStand(Location l, EntityArmorStand h) { super(l, h); }

	private EntityArmorStand h() { return (EntityArmorStand) handle; }
	public boolean isVisible() { return !h().isInvisible(); }
	public void setVisible(boolean b) { h().setInvisible(!b); }
	public boolean hasGravity() { return h().hasGravity(); }
	public void setGravity(boolean b) { h().setGravity(b); }
	public void setBasePlate(boolean b) { h().setBasePlate(b); }
}
