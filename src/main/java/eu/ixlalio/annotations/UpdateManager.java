/*
 * Holds the plugin. register starts the repeating update task bound to that plugin, then adds a
 * UtilLag instance's annotated methods to the update registry.
 */
package eu.ixlalio.annotations;

import eu.ixlalio.annotations.updater.Task;
import eu.ixlalio.annotations.updater.UpdateRegister;
import eu.ixlalio.utils.UtilLag;

import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

public class UpdateManager {
	
	private JavaPlugin plugin;

	public UpdateManager(JavaPlugin javaPlugin) {
		this.plugin = javaPlugin;
	}
	
	public void register() {
		// Each call creates and schedules another task, so register is meant to run once.
		new Task(this.plugin);
		UpdateRegister.register(new UtilLag());
	}
	

	
	//Getter
	
	public Plugin getPlugin() {
		return this.plugin;
	}

}
