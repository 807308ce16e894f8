/*
 * Boots the plugin through TestServer with different config.yml contents and checks how the
 * licence gate reacts at startup. A missing key or product ID disables the plugin but leaves the
 * server up. A refused licence or an unreachable licence API stops the server. The first test also
 * runs /forceupdate from the console and from a player, and reads its help entry, while the plugin
 * is disabled.
 */
package eu.ixlalio;

import static eu.ixlalio.TestServer.logged;
import static org.junit.jupiter.api.Assertions.*;

import com.sun.net.httpserver.HttpServer;

import eu.ixlalio.stub.LicenceServer;

import java.io.File;
import java.util.logging.Level;

import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.plugin.Plugin;
import org.junit.jupiter.api.Test;

/** The start as the host does it, the licence gate, /forceupdate and its help. */
class StartTest {

	@Test
	void startWithoutLicenceDisablesThePluginAndKeepsItsCommand() throws Exception {
		// A null config writes no config.yml, yet the test expects the plugin to have created one
		// in its data folder.
		CraftServer server = TestServer.start(null);
		Plugin plugin = server.getPluginManager().getPlugin("IxlaLio-API");
		assertTrue(new File(plugin.getDataFolder(), "config.yml").isFile());
		assertTrue(logged(Level.INFO, "[H] Loading API"));
		assertTrue(logged(Level.SEVERE, "Licence \uffed Aucune licence sp\u00e9cifi\u00e9."));
		assertFalse(plugin.isEnabled());
		assertTrue(server.isRunning());

		// Clearing the static manager makes /forceupdate report that no product ID or licence is
		// set.
		API.licenceManager = null;
		server.dispatchCommand(server.getConsoleSender(), "forceupdate");
		assertTrue(logged(Level.SEVERE, "Aucun produit ID ou aucune licence sp\u00e9cifi\u00e9"));

		// From a player the command is refused, and the console-only message goes to that player's
		// messages.
		CraftPlayer player = server.addPlayer("Steve");
		server.dispatchCommand(player, "forceupdate");
		assertTrue(player.messages.contains("\u00a7c\u2022 \u00a7fCette commande est seulement disponible dans la console."));

		// The help entry shows the command's description and usage, expected here to be "Update
		// licence files" and "/forceupdate".
		server.dispatchCommand(server.getConsoleSender(), "help forceupdate");
		assertTrue(logged(Level.INFO, "Update licence files"));
		assertTrue(logged(Level.INFO, "/forceupdate"));

		server.dispatchCommand(server.getConsoleSender(), "stop");
		assertFalse(server.isRunning());
	}

	@Test
	void keyWithoutProductIdDisablesThePlugin() throws Exception {
		CraftServer server = TestServer.start("licence:\n  key: abc\n");
		assertTrue(logged(Level.SEVERE, "Aucun ID de produit sp\u00e9cifi\u00e9"));
		assertFalse(server.getPluginManager().getPlugin("IxlaLio-API").isEnabled());
		assertTrue(server.isRunning());
	}

	@Test
	void refusedLicenceShutsTheServerDown() throws Exception {
		HttpServer licences = LicenceServer.start(0);
		try {
			// productId is quoted so that YAML reads it as a string, not a number.
			CraftServer server = TestServer.start("licence:\n  key: abc\n  productId: '7'\n  url: http://127.0.0.1:" + licences.getAddress().getPort() + "\n");
			assertTrue(logged(Level.SEVERE, "vous devez sp\u00e9cifier une licence valide"));
			assertFalse(server.isRunning());
			// The validate request carries key abc, a mac parameter whose value is not checked,
			// and productId=7 last.
			assertTrue(LicenceServer.requests.stream().anyMatch(r -> r.startsWith("/licence/validate?key=abc&mac=") && r.endsWith("&productId=7")));
		} finally {
			licences.stop(0);
		}
	}

	@Test
	void unreachableLicenceServerShutsTheServerDown() throws Exception {
		// Nothing is expected to listen on localhost port 1, which produces the unreachable-API
		// path.
		CraftServer server = TestServer.start("licence:\n  key: abc\n  productId: '7'\n  url: http://127.0.0.1:1\n");
		assertTrue(logged(Level.SEVERE, "Licence \uffed Impossible de contacter l'API."));
		assertFalse(server.isRunning());
	}
}
