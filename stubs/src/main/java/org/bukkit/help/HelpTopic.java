// Stand-in for Bukkit's HelpTopic (Spigot 1.8.8).
package org.bukkit.help;

import org.bukkit.command.CommandSender;

public abstract class HelpTopic {
	protected String name, shortText, fullText;

	public String getName() { return name; }
	public String getShortText() { return shortText; }
	public String getFullText(CommandSender s) { return fullText; }
}
