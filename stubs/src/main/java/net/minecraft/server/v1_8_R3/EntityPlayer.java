// Stand-in for NMS EntityPlayer (1.8.8, v1_8_R3).
package net.minecraft.server.v1_8_R3;

import java.util.*;

public class EntityPlayer extends EntityLiving {
	/**
	 * Built eagerly here; NMS sets it only once a connection exists.
	 */
	public final PlayerConnection playerConnection = new PlayerConnection();
	public final List<ChunkCoordIntPair> chunkCoordIntPairQueue = Collections.synchronizedList(new LinkedList<>());
	private float absorption;

	public EntityPlayer(World w) { super(w); }

	public float getAbsorptionHearts() { return absorption; }
	public void setAbsorptionHearts(float f) { absorption = f; }
}
