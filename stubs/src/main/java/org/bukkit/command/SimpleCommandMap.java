// Stand-in for Bukkit's SimpleCommandMap (Spigot 1.8.8).
package org.bukkit.command;

import java.util.*;
import java.util.concurrent.ConcurrentHashMap;

public class SimpleCommandMap {
	private final Map<String, Command> known = new ConcurrentHashMap<>();

	/**
	 * Aliases are not registered here, unlike Bukkit's command map.
	 */
	public boolean register(String prefix, Command c) {
		String n = c.getName().toLowerCase();
		known.put(prefix.toLowerCase() + ":" + n, c);
		return known.putIfAbsent(n, c) == null;
	}

	public Command getCommand(String name) { return known.get(name.toLowerCase()); }

	public boolean dispatch(CommandSender s, String line) {
		String[] a = line.split(" ");
		Command c = getCommand(a[0]);
		if (c == null) return false;
		c.execute(s, a[0], Arrays.copyOfRange(a, 1, a.length));
		return true;
	}
}
