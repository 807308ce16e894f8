// Stand-in for Bukkit's PluginManager (Spigot 1.8.8): calls @EventHandler methods by event type and priority.
package org.bukkit.plugin;

import java.lang.reflect.*;
import java.util.*;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Level;
import org.bukkit.Bukkit;
import org.bukkit.event.*;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
	private record Handler(Plugin plugin, Listener listener, Method method, EventPriority priority) {}

	private final Map<String, Plugin> plugins = Collections.synchronizedMap(new LinkedHashMap<>());
	private final List<Handler> handlers = new CopyOnWriteArrayList<>();

	public void addPlugin(Plugin p) { plugins.put(p.getName(), p); }
	public Plugin getPlugin(String name) { return plugins.get(name); }
	public Plugin[] getPlugins() { return plugins.values().toArray(new Plugin[0]); }

	/**
	 * Listeners are registered even for a plugin that is not enabled, while Bukkit throws
	 * IllegalPluginAccessException in that case.
	 */
	public void registerEvents(Listener l, Plugin p) {
		Set<Method> ms = new LinkedHashSet<>(List.of(l.getClass().getMethods()));
		ms.addAll(List.of(l.getClass().getDeclaredMethods()));
		for (Method m : ms) {
			EventHandler h = m.getAnnotation(EventHandler.class);
			if (h == null || m.getParameterCount() != 1 || m.isBridge()) continue;
			m.setAccessible(true);
			handlers.add(new Handler(p, l, m, h.priority()));
		}
	}

	public void callEvent(Event e) {
		List<Handler> hs = new ArrayList<>(handlers);
		hs.sort(Comparator.comparing(Handler::priority));
		for (Handler h : hs) {
			if (!h.method.getParameterTypes()[0].isInstance(e)) continue;
			try {
				h.method.invoke(h.listener, e);
			} catch (Exception x) {
				Bukkit.getLogger().log(Level.SEVERE, "Could not pass event " + e.getClass().getSimpleName() + " to " + h.plugin.getName(),
						x instanceof InvocationTargetException i ? i.getCause() : x);
			}
		}
	}

	public void enablePlugin(Plugin p) {
		if (p.isEnabled()) return;
		try {
			((JavaPlugin) p).setEnabled(true);
		} catch (Throwable t) {
			Bukkit.getLogger().log(Level.SEVERE, "Error occurred while enabling " + p.getDescription().getFullName(), t);
			disablePlugin(p);
		}
	}

	public void disablePlugin(Plugin p) {
		if (!p.isEnabled()) return;
		try {
			((JavaPlugin) p).setEnabled(false);
		} catch (Throwable t) {
			Bukkit.getLogger().log(Level.SEVERE, "Error occurred while disabling " + p.getDescription().getFullName(), t);
		}
		p.getServer().getScheduler().cancelTasks(p);
		p.getServer().getMessenger().unregister(p);
		handlers.removeIf(h -> h.plugin == p);
	}
}
