// Stand-in for CraftBukkit's CraftPlayer (1.8.8, v1_8_R3).
package org.bukkit.craftbukkit.v1_8_R3.entity;

import java.util.UUID;
import net.minecraft.server.v1_8_R3.EntityPlayer;
import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_8_R3.CraftWorld;
import org.bukkit.entity.Player;

public class CraftPlayer extends Player {
	/**
	 * Creates its own EntityPlayer; CraftBukkit's constructor is handed one.
	 */
	public CraftPlayer(Location l, String name, UUID id) { super(l, new EntityPlayer(((CraftWorld) l.getWorld()).getHandle()), name, id); }

	public EntityPlayer getHandle() { return (EntityPlayer) handle; }
}
