// Stand-in for CraftBukkit's CraftWorld (1.8.8, v1_8_R3).
package org.bukkit.craftbukkit.v1_8_R3;

import org.bukkit.World;

public class CraftWorld extends World {
	public net.minecraft.server.v1_8_R3.World getHandle() { return nms; }
}
