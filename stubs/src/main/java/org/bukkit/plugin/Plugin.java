// Stand-in for Bukkit's Plugin (Spigot 1.8.8).
package org.bukkit.plugin;

import java.io.File;
import java.util.logging.Logger;
import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;

/**
 * Declares fewer methods than Bukkit's Plugin interface.
 */
public interface Plugin {
	String getName();
	PluginDescriptionFile getDescription();
	Server getServer();
	Logger getLogger();
	File getDataFolder();
	boolean isEnabled();
	FileConfiguration getConfig();
	void onLoad();
	void onEnable();
	void onDisable();
}
