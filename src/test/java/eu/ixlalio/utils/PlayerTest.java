/*
 * Each test starts a server, takes its first world and wraps a new player in a ScorpionPlayer;
 * player() adds further players, whose names come from the static counter. Packet-level features
 * are checked through the packets recorded in order on each player's connection, and the rest
 * through entity, world and player state after ticks. The tests cover holograms, per-viewer
 * armor-stand tags resent on a period, the wrapper's health handling across leave and join, ranks,
 * freezing, teleport, spectating, utilities and travelling along a path.
 */
package eu.ixlalio.utils;

import static org.junit.jupiter.api.Assertions.*;

import eu.ixlalio.TestServer;
import eu.ixlalio.utils.objets.SymbolBank;
import eu.ixlalio.utils.objets.hologram.HologramUtil;
import eu.ixlalio.utils.objets.stand.ArmorStandEntity;
import eu.ixlalio.utils.objets.stand.ArmorStandHealth;
import eu.ixlalio.utils.player.ScorpionPlayer;
import eu.ixlalio.utils.player.utils.PlayerRank;
import eu.ixlalio.utils.player.utils.PlayerUtils;

import java.util.List;

import net.minecraft.server.v1_8_R3.*;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.ArmorStand;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Holograms and floating tags, the ScorpionPlayer wrapper and its utils. */
class PlayerTest {

	static int n;
	CraftServer server;
	World world;
	CraftPlayer p;
	ScorpionPlayer sp;

	@BeforeEach
	void start() throws Exception {
		server = TestServer.start(null);
		world = server.getWorlds().get(0);
		p = player();
		sp = ScorpionPlayer.getScorpionPlayer(p);
	}

	CraftPlayer player() {
		return server.addPlayer("Player" + ++n);
	}

	static List<Class<?>> types(CraftPlayer p) {
		// Packet classes for that player's connection, in send order.
		return p.getHandle().playerConnection.packets.stream().<Class<?>>map(Object::getClass).toList();
	}

	static Object last(CraftPlayer p) {
		List<Packet> l = p.getHandle().playerConnection.packets;
		return l.get(l.size() - 1);
	}

	/** Each viewer's destroy of the second period names the stand spawned to that viewer in the first. */
	static void assertEachPeriodDestroysTheLastSpawn(CraftPlayer... viewers) {
		for (CraftPlayer v : viewers) {
			List<Packet> l = v.getHandle().playerConnection.packets;
			// Packet 1 is the first period's spawn and packet 3 the second period's destroy, so
			// the destroy's first ID must be that spawn's entity.
			assertEquals(((PacketPlayOutSpawnEntityLiving) l.get(1)).entity.getId(), ((PacketPlayOutEntityDestroy) l.get(3)).ids[0]);
		}
	}

	@Test
	void hologramSpawnsRenamesMovesAndDespawns() {
		// Hologram at 1, 70, 1; spawning creates an invisible armor stand without gravity and with
		// a visible name.
		HologramUtil holo = new HologramUtil(world, 1, 70, 1, "Salut");
		holo.spawn();
		ArmorStand stand = (ArmorStand) world.getEntities().stream().filter(e -> e instanceof ArmorStand).findFirst().get();
		assertEquals(List.of(false, false, true, "Salut"), List.of(stand.isVisible(), stand.hasGravity(), stand.isCustomNameVisible(), stand.getCustomName()));
		holo.setName("Bye");
		assertEquals("Bye", stand.getCustomName());
		holo.setLoc(new Location(world, 5, 80, 5));
		assertEquals(80, stand.getLocation().getY());
		// Despawning twice is accepted, and the stand is gone afterwards.
		holo.despawn();
		holo.despawn();
		assertFalse(world.getEntities().contains(stand));
	}

	@Test
	void entityTagIsResentEachPeriodAndDestroyedOnCancel() {
		CraftPlayer target = player(), viewer = player(), other = player();
		ArmorStandEntity tag = new ArmorStandEntity(target, "Boss");
		tag.addSeePlayer(viewer);
		tag.addSeePlayer(other);
		// After sendArmorStand and one tick, each viewer has received a destroy, a spawn and a
		// velocity packet, and the spawn carries the name.
		tag.sendArmorStand();
		server.tick();
		List<Class<?>> once = List.of(PacketPlayOutEntityDestroy.class, PacketPlayOutSpawnEntityLiving.class, PacketPlayOutEntityVelocity.class);
		assertEquals(once, types(viewer));
		assertEquals("Boss", ((PacketPlayOutSpawnEntityLiving) viewer.getHandle().playerConnection.packets.get(1)).entity.getCustomName());
		// Two more ticks send nothing and the third sends the next set, so the resend period is
		// three ticks.
		TestServer.tick(server, 2);
		assertEquals(3, types(viewer).size());
		server.tick();
		assertEquals(6, types(viewer).size());
		assertEachPeriodDestroysTheLastSpawn(viewer, other);
		// cancel sends a final destroy at once, and six more ticks add nothing, giving 6 + 1 = 7
		// packets.
		tag.cancel();
		assertEquals(PacketPlayOutEntityDestroy.class, last(viewer).getClass());
		TestServer.tick(server, 6);
		assertEquals(7, types(viewer).size());
	}

	@Test
	void healthTagShowsHeartsToViewersButSpectators() {
		CraftPlayer viewer = player(), spectator = player(), other = player();
		spectator.setGameMode(GameMode.SPECTATOR);
		ArmorStandHealth tag = new ArmorStandHealth(p);
		tag.addSeePlayer(viewer);
		tag.addSeePlayer(other);
		tag.addSeePlayer(spectator);
		tag.sendArmorStand();
		server.tick();
		PacketPlayOutSpawnEntityLiving spawn = (PacketPlayOutSpawnEntityLiving) viewer.getHandle().playerConnection.packets.get(1);
		// The name contains "10 " followed by SymbolBank.HEARTH.
		assertTrue(spawn.entity.getCustomName().contains("10 " + SymbolBank.HEARTH), spawn.entity.getCustomName());
		server.tick();
		assertEquals(6, types(viewer).size());
		assertEachPeriodDestroysTheLastSpawn(viewer, other);
		// The spectator was added as a viewer but receives no packets.
		assertTrue(types(spectator).isEmpty());
		tag.cancel();
		assertEquals(PacketPlayOutEntityDestroy.class, last(viewer).getClass());
	}

	@Test
	void oneWrapperPerPlayerRestoresHealthOnJoinAndKillsWhoLeftDead() {
		// The wrapper for a given player is the same object each time.
		assertSame(sp, ScorpionPlayer.getScorpionPlayer(p));
		p.setHealth(13);
		sp.leave();
		// The offline health set after leave, 10, is what join restores, replacing the current 5.
		sp.getOffline().set_offline_health(10);
		p.setHealth(5);
		sp.join(p);
		assertEquals(10, p.getHealth());

		// Leaving dead and rejoining under the same name reuses the wrapper and rebinds it to the
		// new CraftPlayer. The player is then killed on the 20th tick after join, not the 19th.
		p.setHealth(0);
		sp.leave();
		server.removePlayer(p);
		CraftPlayer back = server.addPlayer(p.getName());
		assertSame(sp, ScorpionPlayer.getScorpionPlayer(back));
		assertSame(back, sp.getPlayer());
		sp.join(back);
		TestServer.tick(server, 19);
		assertFalse(back.isDead());
		server.tick();
		assertTrue(back.isDead());
	}

	@Test
	void ranks() {
		// Each setter replaces the rank; the colour variant takes prefix, suffix, colour, tab
		// prefix, name and time in that order.
		sp.setPlayerRank("[A]", "a", "A", "Admin");
		assertEquals("Admin", sp.getPlayerRank().getName());
		sp.setPlayerRankTime("[V]", "v", "V", "Vip", "30j");
		assertEquals(List.of("Vip", "30j"), List.of(sp.getPlayerRank().getName(), sp.getPlayerRank().getTime()));
		sp.setPlayerRankColor("[M]", "m", "&b", "M", "Modo", "7j");
		PlayerRank rank = sp.getPlayerRank();
		assertEquals(List.of("[M]", "m", "&b", "M", "Modo", "7j"), List.of(rank.getPrefix(), rank.getSuffix(), rank.getColor(), rank.getPrefixtab(), rank.getName(), rank.getTime()));
	}

	@Test
	void freezeTeleportAndPotions() throws Exception {
		sp.getPlayerMoveUtils().freeze();
		// freeze applies SLOW amplifier 255 and JUMP 128 and sets fly speed 0; unfreeze clears the
		// effects and restores 0.2.
		assertEquals(List.of("SLOW 255", "JUMP 128"), p.getActivePotionEffects().stream().map(e -> e.getType().getName() + " " + e.getAmplifier()).toList());
		assertEquals(0f, p.getFlySpeed());
		sp.getPlayerMoveUtils().unfreeze();
		assertTrue(p.getActivePotionEffects().isEmpty());
		assertEquals(0.2f, p.getFlySpeed());
		sp.getPlayerMoveUtils().freeze();
		sp.getPlayerUtils().removeAllPotionsEffect();
		assertTrue(p.getActivePotionEffects().isEmpty());

		// The player does not move during 200 ms of waiting, only on the next server tick.
		sp.getPlayerMoveUtils().asyncteleport(new Location(world, 100, 70, -3));
		Thread.sleep(200);
		assertNotEquals(100, p.getLocation().getX());
		server.tick();
		assertEquals(100, p.getLocation().getX());
	}

	@Test
	void spectateSwitchesCameraAndGameModeBack() {
		CraftPlayer target = player();
		p.setGameMode(GameMode.CREATIVE);
		// Spectating switches to spectator mode with a camera packet on the target; removing it
		// sends a camera packet on the player itself and restores CREATIVE.
		sp.getPlayerSpectate().setSpectator(target.getHandle());
		assertEquals(GameMode.SPECTATOR, p.getGameMode());
		assertSame(target.getHandle(), ((PacketPlayOutCamera) last(p)).entity);
		sp.getPlayerSpectate().removeSpectator();
		assertSame(p.getHandle(), ((PacketPlayOutCamera) last(p)).entity);
		assertEquals(GameMode.CREATIVE, p.getGameMode());
	}

	@Test
	void playerUtils() {
		PlayerUtils u = sp.getPlayerUtils();
		ItemStack skull = u.getSkullInfosItem();
		assertEquals(List.of(Material.SKULL_ITEM, (short) 3, p.getName()), List.of(skull.getType(), skull.getDurability(), ((SkullMeta) skull.getItemMeta()).getOwner()));
		u.setAbsorptionHearths(4);
		assertEquals(4f, u.getAbsorptionHearths());

		assertFalse(u.isInWater() || u.isInWeb());
		// Placing water at 0, 65, 0 and web at 0, 63, 0 makes both checks true.
		world.getBlockAt(0, 65, 0).setType(Material.WATER);
		world.getBlockAt(0, 63, 0).setType(Material.WEB);
		assertTrue(u.isInWater() && u.isInWeb());

		u.resendChunk(new Location(world, 40, 64, -20));
		// x 40 and z −20 lie in chunk 2, −2 (40 >> 4 = 2, −20 >> 4 = −2), which is queued for
		// resending.
		assertTrue(p.getHandle().chunkCoordIntPairQueue.contains(new ChunkCoordIntPair(2, -2)));
		u.resendBlock(new Location(world, 0, 63, 0));
		assertEquals(Material.WEB, p.blockChanges.get(0).type());
	}

	@Test
	void travelingMovesThePlayerAlongThePathThenLands() {
		// Travel from x 0 to 20 with speed argument 1 starts flight. After 10 ticks x is strictly
		// between 0 and 20; after 11 more, flying and allow-flight are off and x has grown
		// further.
		sp.getPlayerUtils().makeTraveling(new Location(world, 0, 64, 0), new Location(world, 20, 64, 0), 1);
		assertTrue(p.isFlying());
		TestServer.tick(server, 10);
		double x = p.getLocation().getX();
		assertTrue(x > 0 && x < 20, "x " + x);
		TestServer.tick(server, 11);
		assertFalse(p.isFlying() || p.getAllowFlight());
		assertTrue(p.getLocation().getX() > x);
	}
}
