// Stand-in for Bukkit's CommandSender (Spigot 1.8.8).
package org.bukkit.command;

public interface CommandSender {
	void sendMessage(String message);
	String getName();
}
