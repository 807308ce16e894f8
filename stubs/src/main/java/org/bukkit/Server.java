// Stand-in for Bukkit's Server (Spigot 1.8.8).
package org.bukkit;

import java.util.*;
import java.util.logging.Logger;
import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.help.HelpMap;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.messaging.Messenger;
import org.bukkit.scheduler.BukkitScheduler;

/**
 * Holds a small subset of Bukkit's Server methods.
 */
public interface Server {
	PluginManager getPluginManager();
	BukkitScheduler getScheduler();
	Messenger getMessenger();
	HelpMap getHelpMap();
	ConsoleCommandSender getConsoleSender();
	Logger getLogger();
	Collection<? extends Player> getOnlinePlayers();
	Player getPlayer(UUID id);
	List<World> getWorlds();
	boolean dispatchCommand(CommandSender s, String line);
	void shutdown();
}
