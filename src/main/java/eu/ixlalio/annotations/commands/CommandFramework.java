/*
 * Turns the annotated public methods of an object into server commands, registers them in the
 * command map under the plugin's name, and keeps them in a list. registerHelp only adds help
 * topics for commands collected before it is called, so it must follow registerCommands.
 */
package eu.ixlalio.annotations.commands;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.command.CommandSender;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.help.GenericCommandHelpTopic;
import org.bukkit.plugin.Plugin;

public class CommandFramework {

	private Plugin plugin;
	private List<org.bukkit.command.Command> commands = new ArrayList<>();

	public CommandFramework(Plugin plugin) {
		this.plugin = plugin;
	}

	public void registerCommands(Object object) {
		// getMethods lists public methods only, inherited ones included, so an annotated
		// non-public method is skipped.
		for (Method m : object.getClass().getMethods()) {
			Command command = m.getAnnotation(Command.class);
			if (command == null)
				continue;

			org.bukkit.command.Command cmd = new org.bukkit.command.Command(command.name(), command.description(), command.usage(), new ArrayList<>()) {
				@Override
				public boolean execute(CommandSender sender, String label, String[] args) {
					try {
						// Label and arguments are dropped, and the handler must take exactly one
						// CommandArgs; otherwise invoke throws and the error is only printed.
						m.invoke(object, new CommandArgs(sender));
					} catch (Exception e) {
						e.printStackTrace();
					}
					// true is returned even when the handler threw.
					return true;
				}
			};
			((CraftServer) plugin.getServer()).getCommandMap().register(plugin.getName(), cmd);
			commands.add(cmd);
		}
	}

	public void registerHelp() {
		for (org.bukkit.command.Command cmd : commands)
			plugin.getServer().getHelpMap().addTopic(new GenericCommandHelpTopic(cmd));
	}
}
