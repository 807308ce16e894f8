/*
 * Checks player data kept in Redis hashes named supplayer:<uuid>. It covers reading with defaults,
 * writing back and publishing, the pub/sub receiver, the periodic cache clean-up, and loading on
 * login and dropping on quit. up() starts one server for all tests, loads RedisManager and
 * subscribes DataPub to sql-spigot. It also registers the login/quit listener and this class,
 * which records the UUID of each DeleteDataEvent. A separate cluster client seeds hashes and
 * remembers each seeded UUID so down() can delete them.
 */
package eu.ixlalio.database;

import static eu.ixlalio.TestServer.await;
import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.JsonObject;

import eu.ixlalio.API;
import eu.ixlalio.TestServer;
import eu.ixlalio.database.manager.DataPub;
import eu.ixlalio.database.manager.RedisManager;
import eu.ixlalio.database.pubsub.PubSub;
import eu.ixlalio.listeners.EventManager;

import java.util.*;
import java.util.concurrent.CopyOnWriteArrayList;

import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.junit.jupiter.api.*;

import redis.clients.jedis.*;

/** Player data on Redis, pub/sub, login/quit loading. */
public class RedisDataTest implements Listener {

	/**
	 * Direct cluster client used to seed, publish and inspect Redis without going through
	 * RedisManager.
	 */
	static JedisCluster r = new JedisCluster(new HostAndPort("127.0.0.1", 7000), 2000, 2000, 2, "ixlalio", new JedisPoolConfig());
	/**
	 * Copy-on-write lists, because event handlers and pub/sub callbacks may write from other
	 * threads while await polls them.
	 */
	static List<UUID> deleted = new CopyOnWriteArrayList<>(), keys = new CopyOnWriteArrayList<>();
	static CraftServer server;

	@EventHandler
	public void on(DeleteDataEvent e) {
		deleted.add(e.getUUID());
	}

	@BeforeAll
	static void up() throws Exception {
		// Port 1 is given alongside a cluster list; the first test shows the cluster list is what
		// connects, by later switching to port 7000 with an empty list.
		server = TestServer.start("database:\n  host: 127.0.0.1\n  port: 1\n  cluster: [7000]\n  password: ixlalio\n");
		RedisManager.load();
		RedisManager.pubsub = new PubSub();
		RedisManager.pubsub.subscribe("sql-spigot", new DataPub());
		EventManager.registerEvent(new LoginQuitEvent(), API.getInstance());
		server.getPluginManager().registerEvents(new RedisDataTest(), API.getInstance());
	}

	@AfterAll
	static void down() {
		keys.forEach(u -> r.del("supplayer:" + u));
		r.close();
	}

	/**
	 * Records the UUID for cleanup before writing, so down() deletes the hash even if the test
	 * fails afterwards.
	 */
	static UUID seed(UUID u, String name) {
		keys.add(u);
		r.hset("supplayer:" + u, "USERNAME", name);
		return u;
	}

	/**
	 * Username from the plugin's cache, or null when the UUID is not cached.
	 */
	static String name(UUID u) {
		Data d = RedisManager.cache.get(u);
		return d == null ? null : d.getUsername();
	}

	static CraftPlayer join() throws Exception {
		// The UUID is derived from "OfflinePlayer:" plus the name, so it matches the UUID of the
		// player joined under that name. Its hash is seeded before joining so that login loads
		// this name.
		String n = "P" + System.nanoTime() % 100000000;
		UUID u = seed(UUID.nameUUIDFromBytes(("OfflinePlayer:" + n).getBytes(UTF_8)), n);
		CraftPlayer p = server.addPlayer(n);
		// Waits until login has put the seeded name into the cache.
		await(() -> n.equals(name(u)));
		return p;
	}

	@Test
	void loadConnectsWithTheClusterListOrTheSinglePort() throws Exception {
		String k = "supplayer:" + seed(UUID.randomUUID(), "a");
		assertEquals("a", RedisManager.getJedis("t").hget(k, "USERNAME"));
		// With an empty cluster list and port 7000, load() must still reach the same data.
		API.getInstance().getConfig().set("database.cluster", List.of());
		API.getInstance().getConfig().set("database.port", 7000);
		RedisManager.load();
		assertEquals("a", RedisManager.getJedis("t").hget(k, "USERNAME"));
	}

	@Test
	void getDataReadsTheHashWithDefaults() {
		UUID u = seed(UUID.randomUUID(), "Bob");
		r.hset("supplayer:" + u, Map.of("LASTIP", "1.2.3.4", "FLAGS", "EN", "TWITTER", "@b", "K", "v", "B", "1", "J", "{\"a\":2}"));
		Data d = RedisManager.getData(u);
		// A second getData for the same UUID returns the cached object.
		assertSame(d, RedisManager.getData(u));
		assertEquals(List.of("Bob", "1.2.3.4", "EN", "@b", "v"), List.of(d.getUsername(), d.getLastIP(), d.getLang(), d.getTwitter(), d.getCustom("K")));
		assertTrue(d.getBool("B"));
		// getBool is false for the non-boolean value "v".
		assertFalse(d.getBool("K"));
		assertEquals(2, d.getData("J").get("a").getAsInt());
		assertNull(d.getData("X"));
		Data e = RedisManager.getData(UUID.randomUUID());
		assertEquals(List.of("null", "0.0.0.0", "FR", "Unknown"), List.of(e.getUsername(), e.getLastIP(), e.getLang(), e.getTwitter()));
		assertNull(e.getCustom("K"));
		assertFalse(e.getBool("B"));
	}

	@Test
	void updateWritesTheHashAndPublishesOnBungee() throws Exception {
		UUID u = seed(UUID.randomUUID(), "Bob");
		List<String> got = new CopyOnWriteArrayList<>();
		JedisPubSub sub = new JedisPubSub() {
			public void onMessage(String c, String m) { got.add(c + " " + m); }
		};
		// subscribe blocks, so it runs on its own thread, and await waits for the subscription
		// before anything is published.
		new Thread(() -> r.subscribe(sub, "sql-bungee")).start();
		await(sub::isSubscribed);
		Data d = RedisManager.getData(u);
		d.setCustom("K", "v");
		JsonObject j = new JsonObject();
		j.addProperty("a", 1);
		d.setJson("J", j);
		d.update();
		await(() -> got.contains("sql-bungee update " + u));
		sub.unsubscribe();
		// The hash ends up with exactly the seeded USERNAME plus K and J, with J written as
		// compact JSON.
		assertEquals(Map.of("USERNAME", "Bob", "K", "v", "J", "{\"a\":1}"), r.hgetAll("supplayer:" + u));
	}

	@Test
	void periodicTaskDropsOnlyOfflinePlayers() throws Exception {
		CraftPlayer p = join();
		UUID off = UUID.randomUUID();
		RedisManager.getData(off);
		// After 100 ticks, polls until the offline UUID leaves the cache, while the online
		// player's entry stays.
		TestServer.tick(server, 100);
		await(() -> !RedisManager.cache.containsKey(off));
		assertTrue(RedisManager.cache.containsKey(p.getUniqueId()));
		server.removePlayer(p);
	}

	@Test
	void pubSubDeliversToTheSubscribedReceiver() throws Exception {
		String ch = "t" + UUID.randomUUID();
		List<String> got = new CopyOnWriteArrayList<>();
		RedisManager.pubsub.subscribe(ch, (c, m) -> got.add(c + " " + m));
		// Republishes on each poll, because Redis drops messages published before a subscription
		// is active.
		await(() -> {
			RedisManager.pubsub.send(ch, "hi");
			return got.contains(ch + " hi");
		});
	}

	@Test
	void dataPubReloadsOnlinePlayersAndDeletes() throws Exception {
		CraftPlayer p = join();
		UUID u = p.getUniqueId(), off = seed(UUID.randomUUID(), "Off"), g = UUID.randomUUID();
		// A delete for an online player's UUID is ignored: the entry stays cached and no
		// DeleteDataEvent fires.
		new DataPub().receive("other", "delete " + u);
		assertTrue(RedisManager.cache.containsKey(u) && !deleted.contains(u));
		r.hset("supplayer:" + u, "USERNAME", "New");
		// The update for the uncached offline UUID must not add it to the cache, while the online
		// player's entry is reloaded with the new name.
		await(() -> {
			r.publish("sql-spigot", "update " + off);
			r.publish("sql-spigot", "update " + u);
			return "New".equals(name(u));
		});
		assertFalse(RedisManager.cache.containsKey(off));
		// Caches g, an offline UUID, so that the delete has an entry to remove and fires the
		// event.
		RedisManager.getData(g);
		await(() -> {
			r.publish("sql-spigot", "delete " + g);
			return deleted.contains(g);
		});
		assertFalse(RedisManager.cache.containsKey(g));
		server.removePlayer(p);
	}

	@Test
	void loginLoadsTheDataAndQuitDropsIt() throws Exception {
		CraftPlayer p = join();
		// Quitting removes the cached data and fires a DeleteDataEvent for that UUID.
		server.removePlayer(p);
		assertFalse(RedisManager.cache.containsKey(p.getUniqueId()));
		assertTrue(deleted.contains(p.getUniqueId()));
	}
}
