/*
 * Shows a floating text label as an invisible, gravity-free armour stand whose custom name is
 * always visible. spawn creates the stand and records it in a static list shared by every
 * instance; despawn removes it from the world and from that list.
 */
package eu.ixlalio.utils.objets.hologram;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.EntityType;

public class HologramUtil {

	static List<ArmorStand> STANDS = new ArrayList<>();

	private ArmorStand stand;
	private Location loc;
	private String name;

	private boolean isDespawn;

	@Deprecated
	public HologramUtil() {

	}

	public HologramUtil(Location loc, String name) {
		this.loc = loc;
		this.name = name;
	}

	public HologramUtil(World world, double x, double y, double z, String name) {

		this.loc = new Location(world, x, y, z);
		this.name = name;
	}

	/**
	 * This must run before despawn, setLoc or setName, which all use the stand it assigns.
	 */
	public void spawn() {

		stand = (ArmorStand) loc.getWorld().spawnEntity(loc,EntityType.ARMOR_STAND);
		stand.setVisible(false);
		stand.setGravity(false);
		stand.setCustomName(name);
		stand.setCustomNameVisible(true);
		stand.setBasePlate(false);

		STANDS.add(stand);

	}

	public void despawn(){

		// A second call returns here, so the stand is removed only once.
		if (isDespawn) return;

		stand.remove();
		isDespawn = true;

		STANDS.remove(stand);

	}

	public Location getLoc() {
		return loc;
	}

	public void setLoc(Location loc) {
		this.loc = loc;

		this.stand.teleport(loc);
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;

		this.stand.setCustomName(name);
	}
}
