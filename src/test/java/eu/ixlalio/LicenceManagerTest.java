/*
 * Tests a LicenceManager built with key "abc" against a local licence HTTP server. That server is
 * started on a free port before each test and stopped after it. Each test boots the plugin through
 * TestServer with that server's URL in the config, then drives loadPlugin, registerPlugin,
 * setupForPlugin or the /forceupdate console command. The assertions check the recorded requests,
 * the SEVERE messages logged and whether the server is still running.
 */
package eu.ixlalio;

import static eu.ixlalio.TestServer.logged;
import static org.junit.jupiter.api.Assertions.*;

import com.sun.net.httpserver.HttpServer;

import eu.ixlalio.licence.LicenceManager;
import eu.ixlalio.stub.LicenceServer;

import java.net.InetSocketAddress;
import java.util.logging.Level;

import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The licence manager behind the gate, and /forceupdate with one, against the refusing licence server. */
class LicenceManagerTest {

	HttpServer licences;
	CraftServer server;
	/**
	 * JUnit creates a new test instance for each test method, so every test gets a fresh manager.
	 */
	LicenceManager manager = new LicenceManager("abc");

	@BeforeEach
	void start() throws Exception {
		// Port 0 lets the OS choose a free port, which is read back from getAddress to build the
		// config URL.
		licences = LicenceServer.start(0);
		server = TestServer.start("licence:\n  url: http://127.0.0.1:" + licences.getAddress().getPort() + "\n");
		// Cleared after startup so that requests made while the plugin enabled do not count toward
		// the exact request counts asserted later.
		LicenceServer.requests.clear();
	}

	@AfterEach
	void stop() {
		licences.stop(0);
	}

	@Test
	void forceupdateAtTheConsoleRunsTheRefusedUpdate() {
		// The test relies on /forceupdate reading API.licenceManager, so this manager is installed
		// there before the command runs.
		API.licenceManager = manager;
		manager.loadPlugin(API.getInstance());
		manager.registerPlugin(API.getInstance(), "7");

		server.dispatchCommand(server.getConsoleSender(), "forceupdate");
		// Exactly one update check is sent, carrying product 7 and version 1.0; the server keeps
		// running although the update was refused.
		assertEquals("/update/check?productId=7&version=1.0", LicenceServer.requests.get(0));
		assertEquals(1, LicenceServer.requests.size());
		assertTrue(logged(Level.SEVERE, "IxlaLio \uffed Serveur mis \u00e0 jour manuellement. Red\u00e9marrage requis."));
		assertTrue(server.isRunning());
	}

	@Test
	void setupRefusesAnInvalidLicence() {
		manager.registerPlugin(API.getInstance(), "7");
		// With a product registered but key "abc" refused, setup returns false and the server is
		// expected to be stopped.
		assertFalse(manager.setupForPlugin(API.getInstance()));
		assertTrue(logged(Level.SEVERE, "vous devez sp\u00e9cifier une licence valide"));
		assertFalse(server.isRunning());
	}

	@Test
	void setupRefusesWithoutProductId() {
		// No registerPlugin call here, so setup fails on the missing productId before any request
		// reaches the licence server.
		assertFalse(manager.setupForPlugin(API.getInstance()));
		assertTrue(logged(Level.SEVERE, "vous devez sp\u00e9cifier un productId valide"));
		assertTrue(LicenceServer.requests.isEmpty());
		assertFalse(server.isRunning());
	}

	@Test
	void setupRefusesAnIpThatIsNotWhitelisted() throws Exception {
		// A separate server answers every path with a valid licence but a non-whitelisted IP,
		// which reaches the IP check.
		HttpServer notWhitelisted = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		notWhitelisted.createContext("/", ex -> {
			byte[] body = "{\"licenceValid\":true,\"whitelistedIP\":false}".getBytes();
			ex.sendResponseHeaders(200, body.length);
			ex.getResponseBody().write(body);
			ex.close();
		});
		notWhitelisted.start();
		// Points the plugin config at this server instead of the refusing one started in start().
		API.getInstance().getConfig().set("licence.url", "http://127.0.0.1:" + notWhitelisted.getAddress().getPort());
		manager.registerPlugin(API.getInstance(), "7");
		try {
			assertFalse(manager.setupForPlugin(API.getInstance()));
		} finally {
			notWhitelisted.stop(0);
		}
		assertTrue(logged(Level.SEVERE, "L'adresse IP n'est pas autoris\u00e9e"));
		assertFalse(server.isRunning());
	}

	@Test
	void nothingIsAllowedWithoutAValidLicence() {
		// Without a successful setup, neither product 7 nor the game/uhc module is allowed.
		assertFalse(manager.isProductAllowed("7"));
		assertFalse(manager.isModuleAllowed("game", "uhc"));
	}
}
