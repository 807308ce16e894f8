// Stand-in for Bukkit's Command (Spigot 1.8.8).
package org.bukkit.command;

import java.util.List;

public abstract class Command {
	private final String name, description, usageMessage;

	/**
	 * Aliases are dropped; Bukkit stores them.
	 */
	protected Command(String name, String description, String usageMessage, List<String> aliases) {
		this.name = name; this.description = description; this.usageMessage = usageMessage;
	}

	public String getName() { return name; }
	public String getDescription() { return description; }
	public String getUsage() { return usageMessage; }

	public abstract boolean execute(CommandSender sender, String commandLabel, String[] args);
}
