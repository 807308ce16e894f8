/*
 * Shows a floating name label for one entity to a chosen set of players, using armor stand packets
 * sent straight to each viewer's client; this code never adds the stand to the world. After
 * sendArmorStand starts a timer, every tick builds a fresh stand at the entity's current position.
 * It then has each viewer drop the previous stand and spawn the new one, with the entity's
 * velocity. The viewer list is read on every tick, so viewers added or removed later take effect
 * on the next tick. cancel removes the current stand from viewers and stops the timer.
 */
package eu.ixlalio.utils.objets.stand;

import eu.ixlalio.API;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.server.v1_8_R3.EntityArmorStand;
import net.minecraft.server.v1_8_R3.PacketPlayOutEntityDestroy;
import net.minecraft.server.v1_8_R3.PacketPlayOutEntityVelocity;
import net.minecraft.server.v1_8_R3.PacketPlayOutSpawnEntityLiving;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_8_R3.CraftWorld;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.scheduler.BukkitTask;
import org.bukkit.util.Vector;

public class ArmorStandEntity {
	
	private Entity entity;
	private String name;
	private BukkitTask task;
	/**
	 * Both values are in server ticks and are only read when sendArmorStand schedules the timer,
	 * so setDelay must be called before it.
	 */
	private int delay = 0;
	private int period = 3;
	
	/**
	 * A list, not a set: adding the same player twice sends them every packet twice, and
	 * removeSeePlayer drops only one entry.
	 */
	private List<UUID> playersee;
	
	private EntityArmorStand stand;
	
	public ArmorStandEntity(Entity entity, String name) {
		this.entity = entity;
		this.name = name;
		playersee = new ArrayList<>();
		updateArmorStand(entity, name);
	}
	
	public void sendArmorStand() {
		
		task = Bukkit.getScheduler().runTaskTimer(API.getInstance(), new BukkitRunnable() {
			
			@Override
			public void run() {
				
				// While the entity is dead the tick sends nothing, so clients keep showing the
				// last stand spawned.
				if(entity == null || entity.isDead())
					return;
				
				// The previous id must be captured before updateArmorStand replaces stand, because
				// each new stand gets its own entity id.
				int[] old = new int[]{stand.getId()};
				updateArmorStand(entity, name);
				
				for(UUID uuid : playersee) {
					
					Player pl = Bukkit.getPlayer(uuid);
					
					// Offline and spectator viewers get neither the destroy nor the spawn packet
					// on this tick.
					if(pl == null || pl.isOnline() == false || pl.getGameMode().equals(GameMode.SPECTATOR))
						continue;

					PacketPlayOutEntityDestroy destroyPacket = new PacketPlayOutEntityDestroy(old);
					((CraftPlayer)pl).getHandle().playerConnection.sendPacket(destroyPacket);
					
					PacketPlayOutSpawnEntityLiving spawnPacket = new PacketPlayOutSpawnEntityLiving(stand);
					
					Vector vel = entity.getVelocity();
					
					// The velocity packet targets the new stand's id, so the client can move the
					// label between ticks.
					PacketPlayOutEntityVelocity packetVelocity = new PacketPlayOutEntityVelocity(stand.getId(), vel.getX(), vel.getY(), vel.getZ());
					((CraftPlayer)pl).getHandle().playerConnection.sendPacket(spawnPacket);
					((CraftPlayer)pl).getHandle().playerConnection.sendPacket(packetVelocity);
					
				}
				
			}
			
		}, delay, period);
		
		
	}
	
	public void cancel() {
		
		// If sendArmorStand was never called, no packets are sent and nothing is cancelled.
		if(task != null) {
			
			for(UUID uuid : playersee) {
				
				Player pl = Bukkit.getPlayer(uuid);
				
				if(pl == null)
					continue;
				
				// Only the current stand's id is destroyed; earlier ones were already removed on
				// each tick.
				PacketPlayOutEntityDestroy destroyPacket = new PacketPlayOutEntityDestroy(new int[]{stand.getId()});
				((CraftPlayer)pl).getHandle().playerConnection.sendPacket(destroyPacket);
				
			}
			
			
			task.cancel();
		}
		
	}
	
	public void addSeePlayer(Player player) {
		playersee.add(player.getUniqueId());
	}
	
	public void removeSeePlayer(Player player) {
		playersee.remove(player.getUniqueId());
	}
	
	public void setDelay(int delay, int period) {
		this.delay = delay;
		this.period = period;
	}
	
	public int getDelay() {
		return delay;
	}
	
	public int getPeriod() {
		return period;
	}
	
	public Entity getEntity() {
		return entity;
	}
	
	private EntityArmorStand updateArmorStand(Entity entity, String name) {
		
		Location loc = entity.getLocation();
		// Builds a new server-side stand on every call, replacing the field, which
		// sendArmorStand's tick relies on to get a new id.
		stand = new EntityArmorStand(((CraftWorld)loc.getWorld()).getHandle(), loc.getX(), loc.getY(), loc.getZ());
		stand.setCustomName(name);
		stand.setCustomNameVisible(true);
		stand.setInvisible(true);
		stand.setGravity(false);
		stand.setSmall(true);
		return stand;
		
	}
	
}
