// Stand-in for NMS Entity (1.8.8, v1_8_R3).
package net.minecraft.server.v1_8_R3;

import java.util.concurrent.atomic.AtomicInteger;

public class Entity {
	private static final AtomicInteger COUNT = new AtomicInteger();
	private final int id = COUNT.incrementAndGet();
	public final World world;
	public double locX, locY, locZ;
	private String customName;
	private boolean customNameVisible, invisible;

	public Entity(World w) { world = w; }

	public int getId() { return id; }
	/**
	 * When unset, this gives null here, while NMS 1.8 gives an empty string.
	 */
	public String getCustomName() { return customName; }
	public void setCustomName(String n) { customName = n; }
	public boolean getCustomNameVisible() { return customNameVisible; }
	public void setCustomNameVisible(boolean b) { customNameVisible = b; }
	public boolean isInvisible() { return invisible; }
	public void setInvisible(boolean b) { invisible = b; }
}
