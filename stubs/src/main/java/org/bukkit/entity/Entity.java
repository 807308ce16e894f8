// Stand-in for Bukkit's Entity (Spigot 1.8.8).
package org.bukkit.entity;

import java.util.UUID;
import org.bukkit.*;
import org.bukkit.util.Vector;

public class Entity {
	protected final net.minecraft.server.v1_8_R3.Entity handle;
	protected UUID uuid = UUID.randomUUID();
	protected Location loc;
	protected Vector velocity = new Vector(0, 0, 0);
	protected boolean dead;

	public Entity(Location l, net.minecraft.server.v1_8_R3.Entity h) { loc = l.clone(); handle = h; }

	public UUID getUniqueId() { return uuid; }
	public Location getLocation() { return loc.clone(); }
	public World getWorld() { return loc.getWorld(); }
	public boolean teleport(Location l) { loc = l.clone(); return true; }
	/**
	 * The velocity field itself is returned, so changing the vector changes this entity, while
	 * Bukkit returns a new Vector.
	 */
	public Vector getVelocity() { return velocity; }
	public boolean isDead() { return dead; }
	public void remove() { dead = true; getWorld().getEntities().remove(this); }
	public String getCustomName() { return handle.getCustomName(); }
	public void setCustomName(String n) { handle.setCustomName(n); }
	public boolean isCustomNameVisible() { return handle.getCustomNameVisible(); }
	public void setCustomNameVisible(boolean b) { handle.setCustomNameVisible(b); }
}
