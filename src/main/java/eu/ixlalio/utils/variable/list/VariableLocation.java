/*
 * Location variable whose default is x 0, y 100, z 0 in the first loaded world.
 */
package eu.ixlalio.utils.variable.list;

import eu.ixlalio.utils.variable.Variable;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public class VariableLocation extends Variable {

	private Location value;

	public VariableLocation(String key, ItemStack item, Location defaultvalue) {
		super(key, item);
		this.value = defaultvalue;
	}

	public VariableLocation(String key, ItemStack item) {
		// Needs at least one loaded world, since get(0) on an empty world list throws.
		this(key, item, new Location(Bukkit.getWorlds().get(0), 0, 100, 0));
	}

	public VariableLocation(String key) {
		this(key, new ItemStack(Material.BARRIER), new Location(Bukkit.getWorlds().get(0), 0, 100, 0));
	}

	public Location getValue() {
		return value;
	}

	public void setValue(Location value) {
		this.value = value;
	}
	

}
