/*
 * Registers two listeners, CustomInventoryEvent and InteractItemEvent, with Bukkit's plugin
 * manager for the given plugin; registerEvent is the shared step and takes any other listener too.
 */
package eu.ixlalio.listeners;

import eu.ixlalio.utils.inventory.event.CustomInventoryEvent;
import eu.ixlalio.utils.inventory.event.InteractItemEvent;

import org.bukkit.Bukkit;
import org.bukkit.event.Listener;
import org.bukkit.plugin.Plugin;

public class EventManager {

	public static void register(Plugin plugin) {
		registerEvent(new CustomInventoryEvent(), plugin);
		registerEvent(new InteractItemEvent(), plugin);
	}

	public static void registerEvent(Listener listener, Plugin plugin) {
		Bukkit.getPluginManager().registerEvents(listener, plugin);
	}
}
