// Stand-in for Bukkit's Bukkit facade (Spigot 1.8.8).
package org.bukkit;

import java.util.*;
import java.util.logging.Logger;
import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.*;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {
	private static final Logger LOG = Logger.getLogger("Minecraft");
	private static Server server;

	public static Server getServer() { return server; }
	/**
	 * Overwrites silently; Bukkit refuses to set the server twice.
	 */
	public static void setServer(Server s) { server = s; }
	public static Logger getLogger() { return LOG; }
	public static ConsoleCommandSender getConsoleSender() { return server.getConsoleSender(); }
	public static PluginManager getPluginManager() { return server.getPluginManager(); }
	public static BukkitScheduler getScheduler() { return server.getScheduler(); }
	public static void shutdown() { server.shutdown(); }
	public static Player getPlayer(UUID id) { return server.getPlayer(id); }
	public static Collection<? extends Player> getOnlinePlayers() { return server.getOnlinePlayers(); }
	public static List<World> getWorlds() { return server.getWorlds(); }

	public static int broadcastMessage(String m) {
		Collection<? extends Player> ps = getOnlinePlayers();
		for (Player p : ps) p.sendMessage(m);
		getConsoleSender().sendMessage(m);
		return ps.size();
	}

	/**
	 * No check that size is a multiple of 9, which CraftBukkit enforces.
	 */
	public static Inventory createInventory(InventoryHolder h, int size, String title) { return new Inventory(h, InventoryType.CHEST, size, title); }
	public static Inventory createInventory(InventoryHolder h, InventoryType t) { return new Inventory(h, t); }
}
