/*
 * Sample listener whose SEC-typed method broadcasts a chat message each time that type elapses.
 */
package eu.ixlalio.annotations.updater;

import org.bukkit.Bukkit;

public class ExampleUpdater implements UpdaterListener {
	
	@Updater(type = UpdateType.SEC)
	public void onUpdate() {
		Bukkit.broadcastMessage("Je m'\u00e9xecute toutes les une seconde");
	}
}
