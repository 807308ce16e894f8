/*
 * Each test starts a fresh server through TestServer and exercises one game utility against it.
 * These are NPC registration and its update timer, variable lookup by key, bounded numeric and
 * multi-boolean variables, tick-driven countdowns and cooldowns, BungeeCord plugin messages, and
 * colour lookups. The static counter n is added to keys and player names so they differ between
 * tests.
 */
package eu.ixlalio.utils;

import static org.junit.jupiter.api.Assertions.*;

import eu.ixlalio.API;
import eu.ixlalio.TestServer;
import eu.ixlalio.utils.bungee.BungeeChannel;
import eu.ixlalio.utils.bungee.BungeeSubChannel;
import eu.ixlalio.utils.npc.NPC;
import eu.ixlalio.utils.npc.NPCInterface;
import eu.ixlalio.utils.npc.NPCManager;
import eu.ixlalio.utils.objets.Colors;
import eu.ixlalio.utils.objets.MultiBoolean;
import eu.ixlalio.utils.task.Cooldown;
import eu.ixlalio.utils.task.Countdown;
import eu.ixlalio.utils.variable.Variable;
import eu.ixlalio.utils.variable.list.*;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.*;
import java.util.concurrent.atomic.AtomicInteger;

import org.bukkit.DyeColor;
import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.messaging.Messenger;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** NPC manager, variables, countdowns, BungeeCord channels, colours and multi-booleans. */
class GameTest {

	static int n;
	CraftServer server;
	API api;

	@BeforeEach
	void start() throws Exception {
		server = TestServer.start(null);
		api = API.getInstance();
	}

	/**
	 * NPC that only counts create, delete and update calls; the manager refuses a second NPC with
	 * the same type().
	 */
	class Npc implements NPCInterface {
		String type;
		AtomicInteger created = new AtomicInteger(), deleted = new AtomicInteger(), updated = new AtomicInteger();
		Npc(String type) { this.type = type; }
		public void create() { created.incrementAndGet(); }
		public void delete() { deleted.incrementAndGet(); }
		public void updateNPC() { updated.incrementAndGet(); }
		public NPC getNPC(Player player) { return null; }
		public String type() { return type; }
	}

	/**
	 * Counts live threads whose names start with "Timer-", the default name for java.util.Timer
	 * threads, to see whether the manager's timer has ended.
	 */
	static long timers() {
		return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().startsWith("Timer-")).count();
	}

	@Test
	void npcManagerRegistersOncePerTypeUpdatesAndUnregisters() throws Exception {
		long before = timers();
		NPCManager manager = new NPCManager(api);
		Npc guard = new Npc("guard"), other = new Npc("guard"), shop = new Npc("shop");
		assertTrue(manager.registerNPC(guard));
		// Same type as guard, so registration is refused and other is never created.
		assertFalse(manager.registerNPC(other));
		assertEquals(List.of(1, 0), List.of(guard.created.get(), other.created.get()));
		// Half a second passes with no update, then a single server tick triggers one, so updates
		// follow ticks.
		Thread.sleep(500);
		assertEquals(0, guard.updated.get());
		server.tick();
		assertEquals(1, guard.updated.get());
		assertTrue(manager.unregisterNPC(guard));
		// A second unregister of the same NPC returns false.
		assertFalse(manager.unregisterNPC(guard));
		assertEquals(1, guard.deleted.get());
		manager.registerNPC(shop);
		// unregAll deletes the remaining NPC, and the Timer thread count returns to its starting
		// value; registering afterwards succeeds again.
		manager.unregAll();
		assertEquals(1, shop.deleted.get());
		TestServer.await(() -> timers() == before);
		assertTrue(manager.registerNPC(shop));
	}

	@Test
	void everyVariableKindIsFoundByItsKey() {
		// Keys are created in lower case and looked up with "VAR", and each lookup still finds its
		// variable.
		String k = "var" + ++n + "-";
		List<Variable> all = List.of(new VariableBoolean(k + 0), new VariableDouble(k + 1), new VariableInteger(k + 2), new VariableLong(k + 3),
				new VariableItemStack(k + 4), new VariableList<String>(k + 5), new VariableLocation(k + 6), new VariableMultiBoolean(k + 7));
		for (int i = 0; i < all.size(); i++)
			assertSame(all.get(i), api.getVariableFromKey("VAR" + n + "-" + i));
		assertNull(api.getVariableFromKey(k + "none"));
	}

	@Test
	void boundedVariablesClampAtTheirBounds() {
		ItemStack item = new ItemStack(Material.DIRT);
		// Value 5, bounds 0 to 10, and green, yellow and red steps of 1, 2 and 3.
		VariableInteger v = new VariableInteger("bounded" + ++n, item, 5, 0, 10, 1, 2, 3);
		// 5 + 4 = 9 stays in range and returns true; 9 + 2 = 11 clamps to 10 and returns false.
		assertTrue(v.incrementValue(4));
		assertFalse(v.incrementValue(2));
		assertEquals(10, v.getValue());
		// 10 − 11 = −1 clamps to 0 and returns false.
		assertFalse(v.incrementValue(-11));
		assertEquals(0, v.getValue());
		// From 0, green, yellow and red add 1 + 2 + 3 = 6.
		assertTrue(v.addGreen() && v.addYellow() && v.addRed());
		assertEquals(6, v.getValue());
		// 6 − 3 − 1 = 2; one more red would give −1, which clamps to 0 and returns false.
		assertTrue(v.removeRed() && v.removeGreen());
		assertEquals(2, v.getValue());
		assertFalse(v.removeRed());
		assertEquals(0, v.getValue());
		// 0 + 11 clamps to the maximum, 10.
		assertFalse(v.addValue(11));
		assertEquals(10, v.getValue());

		VariableDouble d = new VariableDouble("boundedD" + n, item, 0.5, 0, 1);
		// 0.5 + 1 clamps to 1 for the double, and 5 − 6 clamps to 0 for the long.
		assertFalse(d.addValue(1));
		assertEquals(1, d.getValue());
		VariableLong l = new VariableLong("boundedL" + n, item, 5, 0, 10);
		assertFalse(l.removeValue(6));
		assertEquals(0, l.getValue());
	}

	@Test
	void multiBooleanCyclesWithWrapAndBounds() {
		// Valid values are 0 to 2, starting at 0, so previous wraps to 2 and next runs 1, 2, 0.
		VariableMultiBoolean v = new VariableMultiBoolean("multi" + ++n, new ItemStack(Material.DIRT), new MultiBoolean(0, 3));
		assertEquals(2, v.getPrevious());
		assertEquals(List.of(1, 2, 0), List.of(v.changeNext(), v.changeNext(), v.changeNext()));
		assertEquals(2, v.changePrevious());
		v.changeValue(1);
		assertEquals(1, v.getValue());
		// Out-of-range values throw and leave the value at 1.
		assertThrows(IndexOutOfBoundsException.class, () -> v.changeValue(3));
		assertThrows(IndexOutOfBoundsException.class, () -> v.changeValue(-1));
		assertEquals(1, v.getValue());
	}

	@Test
	void countdownCallsEachSecondThenFinishesAndCooldownWaits() {
		CraftPlayer p = server.addPlayer("Count" + ++n);
		List<Integer> secs = new ArrayList<>();
		int[] finished = new int[2];
		// A 3-second countdown keyed "start" for this player, which the lookup also finds under
		// "START".
		Countdown c = new Countdown("start", "Jeu", 3, p) {
			public void onSec(int sec) { secs.add(sec); }
			public void onFinish() { finished[0]++; }
		};
		assertSame(c, api.getCountdownByKey("START", p.getUniqueId()));
		c.start();
		// The first 20 ticks give onSec(3) and 40 more give 2 and 1. onFinish runs on the next
		// tick, which also removes the countdown, and later ticks call nothing.
		TestServer.tick(server, 20);
		assertEquals(List.of(3), secs);
		TestServer.tick(server, 40);
		assertEquals(List.of(3, 2, 1), secs);
		assertTrue(api.haveCountdownByKey("start", p.getUniqueId()));
		assertEquals(0, finished[0]);
		server.tick();
		assertEquals(1, finished[0]);
		assertFalse(api.haveCountdownByKey("start", p.getUniqueId()));
		assertFalse(api.getCountdowns().contains(c));
		TestServer.tick(server, 40);
		assertEquals(List.of(3, 2, 1), secs);

		// A 1-second cooldown runs without an explicit start and finishes on the 20th tick, not
		// the 19th.
		new Cooldown(1) {
			public void onFinish() { finished[1]++; }
		};
		TestServer.tick(server, 19);
		assertEquals(0, finished[1]);
		server.tick();
		assertEquals(1, finished[1]);
	}

	@Test
	void bungeeMessageGoesThroughTheGivenOrFirstPlayer() throws Exception {
		Messenger m = server.getMessenger();
		BungeeChannel.BUNGEECORD.registerIncomingChannel(api, (ch, pl, msg) -> {});
		BungeeChannel.BUNGEECORD.registerOutgoingChannel(api);
		assertTrue(m.isIncomingChannelRegistered(api, "BungeeCord") && m.isOutgoingChannelRegistered(api, "BungeeCord"));
		// With no player given and none online, nothing is sent.
		BungeeChannel.BUNGEECORD.sendStringMessageChannel(api, null, BungeeSubChannel.MESSAGE, "x");
		assertTrue(m.sent.isEmpty());
		CraftPlayer first = server.addPlayer("Bungee" + ++n), second = server.addPlayer("Bungee" + ++n);
		// The given player carries the first message; with null, the first online player carries
		// the second.
		BungeeChannel.BUNGEECORD.sendStringMessageChannel(api, second, BungeeSubChannel.MESSAGE, "a", "b");
		BungeeChannel.BUNGEECORD.sendStringMessageChannel(api, null, BungeeSubChannel.MESSAGE, "c");
		assertEquals(List.of(second, first), m.sent.stream().map(Messenger.Message::player).toList());
		assertEquals("BungeeCord", m.sent.get(0).channel());
		DataInputStream in = new DataInputStream(new ByteArrayInputStream(m.sent.get(0).data()));
		// The payload is "Message" followed by each argument as writeUTF strings, with nothing
		// after them.
		assertEquals(List.of("Message", "a", "b"), List.of(in.readUTF(), in.readUTF(), in.readUTF()));
		assertEquals(0, in.available());
	}

	@Test
	void colorsByBlockAndDye() {
		// Block data 14 maps to RED and 13 to DARK_GREEN, while 99 also gives RED.
		assertEquals(Colors.RED, Colors.getColorWithBlock((short) 14));
		assertEquals(Colors.DARK_GREEN, Colors.getColorWithBlock((short) 13));
		assertEquals(Colors.RED, Colors.getColorWithBlock((short) 99));
		assertEquals(Colors.GREEN, Colors.getColorWithSheep(DyeColor.LIME));
		assertEquals("\u00a7a", Colors.GREEN.getText());
	}
}
