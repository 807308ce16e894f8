// Stand-in for Bukkit's JavaPlugin (Spigot 1.8.8).
package org.bukkit.plugin.java;

import java.io.*;
import java.net.*;
import java.nio.file.Files;
import java.util.logging.*;
import org.bukkit.*;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.*;

public abstract class JavaPlugin implements Plugin {
	private Server server;
	private PluginDescriptionFile description;
	private File dataFolder;
	private URLClassLoader loader;
	private Logger logger;
	private boolean enabled;
	private FileConfiguration config;

	public final void init(Server s, PluginDescriptionFile d, File folder, URLClassLoader l) {
		server = s; description = d; dataFolder = folder; loader = l;
		logger = new Logger(d.getName(), null) {
			public void log(LogRecord r) { r.setMessage("[" + d.getName() + "] " + r.getMessage()); super.log(r); }
		};
		logger.setParent(Bukkit.getLogger());
	}

	public Server getServer() { return server; }
	public PluginDescriptionFile getDescription() { return description; }
	public String getName() { return description.getName(); }
	public File getDataFolder() { return dataFolder; }
	public Logger getLogger() { return logger; }
	public boolean isEnabled() { return enabled; }

	public final void setEnabled(boolean b) {
		if (enabled == b) return;
		enabled = b;
		logger.info((b ? "Enabling " : "Disabling ") + description.getFullName());
		if (b) onEnable(); else onDisable();
	}

	public void onLoad() {}
	public void onEnable() {}
	public void onDisable() {}

	public InputStream getResource(String name) {
		try {
			URLConnection c = loader.findResource(name).openConnection();
			c.setUseCaches(false);
			return c.getInputStream();
		} catch (Exception e) {
			return null;
		}
	}

	public FileConfiguration getConfig() {
		if (config == null) reloadConfig();
		return config;
	}

	public void reloadConfig() {
		File f = new File(dataFolder, "config.yml");
		try (InputStream in = f.exists() ? new FileInputStream(f) : null) {
			config = FileConfiguration.load(in);
		} catch (IOException e) {
			config = FileConfiguration.load(null);
		}
		InputStream d = getResource("config.yml");
		if (d != null) config.setDefaults(FileConfiguration.load(d));
	}

	public void saveDefaultConfig() {
		File f = new File(dataFolder, "config.yml");
		if (f.exists()) return;
		// A missing embedded config.yml makes the copy fail, and that failure is only logged,
		// while Bukkit throws IllegalArgumentException.
		try (InputStream in = getResource("config.yml")) {
			dataFolder.mkdirs();
			Files.copy(in, f.toPath());
		} catch (Exception e) {
			logger.log(Level.SEVERE, "Could not save config.yml to " + f, e);
		}
	}
}
