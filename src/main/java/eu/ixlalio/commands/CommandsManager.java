/*
 * Builds one CommandFramework for the given plugin. It registers the forceupdate command on it,
 * then registers help.
 */
package eu.ixlalio.commands;

import eu.ixlalio.annotations.commands.CommandFramework;

import org.bukkit.plugin.Plugin;

public class CommandsManager {

    public static void register(Plugin plugin) {
        CommandFramework commandFramework = new CommandFramework(plugin);
        commandFramework.registerCommands(new ForceupdateCommand());
        commandFramework.registerHelp();
    }
}
