/*
 * Console-only command that asks the licence manager to update registered plugins. It refuses
 * players and logs an error when no licence manager exists.
 */
package eu.ixlalio.commands;

import eu.ixlalio.API;
import eu.ixlalio.annotations.commands.Command;
import eu.ixlalio.annotations.commands.CommandArgs;
import eu.ixlalio.licence.LicenceManager;

import java.util.logging.Level;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class ForceupdateCommand {

    @Command(name = "forceupdate", description = "Update licence files", usage = "/forceupdate")
    public void onCommand(CommandArgs args) {
        // Players get a chat refusal; only non-player senders, such as the console, reach the
        // update path.
        if (args.getSender() instanceof Player) {
            args.getPlayer().sendMessage("§c• §fCette commande est seulement disponible dans la console.");
        } else {
            LicenceManager lm = API.getLicenceManager();
            // A null manager means no licence or product ID was configured, so there is nothing to
            // update with.
            if (lm == null) {
                Bukkit.getLogger().log(Level.SEVERE, "Licence ￭ Aucun produit ID ou aucune licence spécifié. Vous devez spécifier un productId ou une licence valide dans le fichier : /plugins/IxlaLio-API/config.yml");
                return;
            }

            lm.updatePlugins();
            // updatePlugins shuts the server down itself when a download succeeded, so this notice
            // may follow a shutdown already under way.
            Bukkit.getLogger().log(Level.SEVERE, "IxlaLio ￭ Serveur mis à jour manuellement. Redémarrage requis.");
        }
    }

}
