// Stand-in for CraftBukkit's CraftServer (1.8.8, v1_8_R3): loads plugins, ticks, runs commands.
package org.bukkit.craftbukkit.v1_8_R3;

import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.concurrent.*;
import java.util.logging.*;
import org.bukkit.*;
import org.bukkit.command.*;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.player.*;
import org.bukkit.help.*;
import org.bukkit.plugin.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.plugin.messaging.Messenger;
import org.bukkit.scheduler.BukkitScheduler;

public class CraftServer implements Server {
	public final Queue<String> consoleLines = new ConcurrentLinkedQueue<>();
	private final File dir;
	private final List<World> worlds = new CopyOnWriteArrayList<>(List.of(new CraftWorld()));
	private final Map<UUID, CraftPlayer> players = Collections.synchronizedMap(new LinkedHashMap<>());
	private final PluginManager pluginManager = new PluginManager();
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final Messenger messenger = new Messenger();
	private final HelpMap helpMap = new HelpMap();
	private final SimpleCommandMap commandMap = new SimpleCommandMap();
	private final ConsoleCommandSender console = new ConsoleCommandSender();
	private volatile boolean running = true;

	public CraftServer(File dir) { this.dir = dir; Bukkit.setServer(this); }

	public PluginManager getPluginManager() { return pluginManager; }
	public BukkitScheduler getScheduler() { return scheduler; }
	public Messenger getMessenger() { return messenger; }
	public HelpMap getHelpMap() { return helpMap; }
	public SimpleCommandMap getCommandMap() { return commandMap; }
	public ConsoleCommandSender getConsoleSender() { return console; }
	public Logger getLogger() { return Bukkit.getLogger(); }
	public Collection<CraftPlayer> getOnlinePlayers() { return new ArrayList<>(players.values()); }
	public CraftPlayer getPlayer(UUID id) { return players.get(id); }
	public List<World> getWorlds() { return worlds; }
	public boolean isRunning() { return running; }

	public Plugin loadPlugin(File f) throws Exception {
		URLClassLoader l = new URLClassLoader(new URL[] { f.toURI().toURL() }, CraftServer.class.getClassLoader());
		URL u = l.findResource("plugin.yml");
		if (u == null) throw new FileNotFoundException(f + " does not contain plugin.yml");
		URLConnection c = u.openConnection();
		c.setUseCaches(false);
		PluginDescriptionFile d;
		try (InputStream in = c.getInputStream()) { d = new PluginDescriptionFile(in); }
		JavaPlugin p = (JavaPlugin) Class.forName(d.getMain(), true, l).getDeclaredConstructor().newInstance();
		p.init(this, d, new File(new File(dir, "plugins"), d.getName()), l);
		pluginManager.addPlugin(p);
		p.getLogger().info("Loading " + d.getFullName());
		p.onLoad();
		return p;
	}

	public void loadPlugins() {
		File[] fs = new File(dir, "plugins").listFiles((d, n) -> n.endsWith(".jar"));
		if (fs == null) return;
		// File-name order; CraftBukkit orders plugins by their declared dependencies.
		Arrays.sort(fs);
		for (File f : fs) try {
			loadPlugin(f);
		} catch (Throwable t) {
			getLogger().log(Level.SEVERE, "Could not load '" + f + "' in folder 'plugins'", t);
		}
	}

	public void enablePlugins() { for (Plugin p : pluginManager.getPlugins()) if (running) pluginManager.enablePlugin(p); }

	public void tick() {
		scheduler.tick();
		for (String l; (l = consoleLines.poll()) != null;) dispatchCommand(console, l.startsWith("/") ? l.substring(1) : l);
	}

	public CraftPlayer addPlayer(String name) {
		UUID id = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
		// Only the pre-login event fires and its result is ignored; CraftBukkit also fires login
		// and join events and honours a disallow.
		pluginManager.callEvent(new AsyncPlayerPreLoginEvent(name, id));
		// Fixed spawn point in the first world, not the world spawn or a saved position.
		CraftPlayer p = new CraftPlayer(new Location(worlds.get(0), 0.5, 64, 0.5), name, id);
		p.getWorld().getEntities().add(p);
		players.put(id, p);
		return p;
	}

	public void removePlayer(Player p) {
		p.closeInventory();
		pluginManager.callEvent(new PlayerQuitEvent(p));
		players.remove(p.getUniqueId());
		p.getWorld().getEntities().remove(p);
	}

	public boolean dispatchCommand(CommandSender s, String line) {
		String[] a = line.trim().split(" +", 2);
		try {
			if (a[0].equalsIgnoreCase("stop")) shutdown();
			else if (a[0].equalsIgnoreCase("help")) help(s, a.length > 1 ? a[1].trim() : null);
			else if (!commandMap.dispatch(s, line.trim())) {
				s.sendMessage("Unknown command. Type \"/help\" for help.");
				return false;
			}
		} catch (Throwable t) {
			getLogger().log(Level.SEVERE, "Unhandled exception executing command '" + line + "'", t);
			s.sendMessage("An internal error occurred while attempting to perform this command");
		}
		return true;
	}

	private void help(CommandSender s, String topic) {
		if (topic == null) {
			for (HelpTopic t : helpMap.getHelpTopics()) s.sendMessage(t.getName() + ": " + t.getShortText());
			return;
		}
		HelpTopic t = helpMap.getHelpTopic("/" + topic);
		if (t == null) t = helpMap.getHelpTopic(topic);
		s.sendMessage(t == null ? "No help for " + topic : t.getFullText(s));
	}

	public void shutdown() {
		if (!running) return;
		running = false;
		for (Plugin p : pluginManager.getPlugins()) pluginManager.disablePlugin(p);
		scheduler.shutdown();
	}
}
