// Stand-in for Bukkit's HelpMap (Spigot 1.8.8).
package org.bukkit.help;

import java.util.*;

/**
 * A class here; Bukkit's HelpMap is an interface.
 */
public class HelpMap {
	private final Map<String, HelpTopic> topics = Collections.synchronizedMap(new TreeMap<>(String.CASE_INSENSITIVE_ORDER));

	public void addTopic(HelpTopic t) { topics.putIfAbsent(t.getName(), t); }
	public HelpTopic getHelpTopic(String name) { return topics.get(name); }
	public Collection<HelpTopic> getHelpTopics() { return new ArrayList<>(topics.values()); }
}
