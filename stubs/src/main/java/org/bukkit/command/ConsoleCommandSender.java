// Stand-in for Bukkit's ConsoleCommandSender (Spigot 1.8.8): logs what it is sent.
package org.bukkit.command;

import org.bukkit.Bukkit;

public class ConsoleCommandSender implements CommandSender {
	public void sendMessage(String m) { Bukkit.getLogger().info(m); }
	public String getName() { return "CONSOLE"; }
}
