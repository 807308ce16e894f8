/*
 * Drives annotated update methods. Building a Task schedules it on the server's main thread. Each
 * run checks every UpdateType for elapsed time and reflectively invokes the methods registered for
 * that type on their listener.
 */
package eu.ixlalio.annotations.updater;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.HashSet;

import org.bukkit.plugin.java.JavaPlugin;

public class Task implements Runnable{
	
	private JavaPlugin plugin;
	public static HashMap<UpdateType, HashSet<Method>> methods = new HashMap<UpdateType, HashSet<Method>>();
	public static HashMap<Method, UpdaterListener> listener = new HashMap<Method, UpdaterListener>();

	public Task(JavaPlugin plugin) {
		this.plugin = plugin;
		// Delay 0 and period 1, so run is called every server tick.
		this.plugin.getServer().getScheduler().scheduleSyncRepeatingTask(this.plugin, this, 0L, 1L);
	}

	@Override
	public void run() {
		for(UpdateType updateType : UpdateType.values()) {
			if(updateType.Elapsed()) {
				if(methods.get(updateType) != null) {
					for (Method m : methods.get(updateType)) {
						// A failing method only prints its stack trace; the other methods still
						// run.
						try {
							m.invoke(listener.get(m));
						}catch(Exception e) {
							e.printStackTrace();
						}
					}
				}
			}
		}
	}

}
