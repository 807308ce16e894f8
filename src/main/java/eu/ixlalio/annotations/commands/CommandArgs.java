/*
 * Carries the sender of an annotated command to its handler, either as a sender or as a player.
 */
package eu.ixlalio.annotations.commands;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandArgs {

	private CommandSender sender;

	public CommandArgs(CommandSender sender) {
		this.sender = sender;
	}

	public CommandSender getSender() {
		return sender;
	}

	public Player getPlayer() {
		// null for the console or any other sender that is not a Player.
		return sender instanceof Player ? (Player) sender : null;
	}
}
