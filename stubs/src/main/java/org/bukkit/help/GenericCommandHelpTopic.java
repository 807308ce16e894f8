// Stand-in for Bukkit's GenericCommandHelpTopic (Spigot 1.8.8).
package org.bukkit.help;

import org.bukkit.command.Command;

public class GenericCommandHelpTopic extends HelpTopic {
	public GenericCommandHelpTopic(Command c) {
		name = "/" + c.getName();
		shortText = c.getDescription();
		fullText = "Description: " + c.getDescription() + "\nUsage: " + c.getUsage().replace("<command>", c.getName());
	}
}
