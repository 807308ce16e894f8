/*
 * Each test starts a server, registers the plugin's listeners with EventManager and wraps a new
 * player in a ScorpionPlayer. It then fires Bukkit events through the plugin manager and reads
 * whether they ended up cancelled. The menu tests open confirmation menus over a small shop menu
 * and check the 27-slot layout, messages, callbacks and the CustomInventory cache. The item tests
 * cover interact items that react to clicks and resist leaving the player, the item and
 * banner-flag builders, and loot chance and amount ranges.
 */
package eu.ixlalio.utils;

import static org.bukkit.Material.*;
import static org.junit.jupiter.api.Assertions.*;

import eu.ixlalio.API;
import eu.ixlalio.TestServer;
import eu.ixlalio.listeners.EventManager;
import eu.ixlalio.utils.inventory.CustomInventory;
import eu.ixlalio.utils.inventory.action.ConfirmationAchatMenu;
import eu.ixlalio.utils.inventory.action.ConfirmationActionMenu;
import eu.ixlalio.utils.inventory.item.InteractItem;
import eu.ixlalio.utils.item.Flags;
import eu.ixlalio.utils.item.Item;
import eu.ixlalio.utils.item.loot.Interval;
import eu.ixlalio.utils.item.loot.LootItem;
import eu.ixlalio.utils.player.ScorpionPlayer;

import java.util.*;

import org.bukkit.Bukkit;
import org.bukkit.DyeColor;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.banner.Pattern;
import org.bukkit.block.banner.PatternType;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.BannerMeta;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Confirmation menus, interact items, items, flags and loot. */
class MenuAndItemsTest {

	static int n;
	CraftServer server;
	CraftPlayer p;
	ScorpionPlayer sp;
	/**
	 * calls[0] counts onConfirm and calls[1] counts onClose.
	 */
	int[] calls = new int[2];
	List<Object> clicked = new ArrayList<>();

	@BeforeEach
	void start() throws Exception {
		server = TestServer.start(null);
		EventManager.register(API.getInstance());
		p = server.addPlayer("Menu" + ++n);
		sp = ScorpionPlayer.getScorpionPlayer(p);
	}

	<E extends Event & Cancellable> boolean cancelled(E e) {
		// Passes the event to every registered listener and returns the cancelled flag left
		// afterwards.
		server.getPluginManager().callEvent(e);
		return e.isCancelled();
	}

	/**
	 * Raw slots index the whole open view: those below the top inventory's size hit the menu, and
	 * higher ones hit the player's inventory.
	 */
	boolean click(int raw) {
		return cancelled(new InventoryClickEvent(p.getOpenInventory(), raw));
	}

	CustomInventory shop() {
		// Shop menu with an empty setupMenu, used as the parent the confirmation menus return to.
		return new CustomInventory(sp, "Boutique", 1, 1) {
			public void setupMenu() {}
		};
	}

	void assertLayout() {
		Inventory inv = p.getOpenInventory().getTopInventory();
		// Expected layout: SKULL_ITEM in 0, REDSTONE 11, the shown DIRT 13, SLIME_BALL 15, ARROW
		// 18, BARRIER 26. Slots 10, 12, 14 and 16 are empty, and every other slot holds a pane
		// with data value 7.
		Map<Integer, Material> special = Map.of(0, SKULL_ITEM, 11, REDSTONE, 13, DIRT, 15, SLIME_BALL, 18, ARROW, 26, BARRIER);
		for (int i = 0; i < 27; i++) {
			ItemStack s = inv.getItem(i);
			if (i == 10 || i == 12 || i == 14 || i == 16)
				assertNull(s);
			else if (special.containsKey(i))
				assertEquals(special.get(i), s.getType(), "slot " + i);
			else
				assertEquals(List.of(STAINED_GLASS_PANE, (short) 7), List.of(s.getType(), s.getDurability()), "slot " + i);
		}
	}

	@Test
	void purchaseMenuConfirmsCancelsAndCancelsClicks() {
		new ConfirmationAchatMenu(sp, new ItemStack(DIRT), shop()) {
			public void onConfirm() { calls[0]++; }
			public void onClose() { calls[1]++; }
		}.openMenu();
		assertLayout();
		p.getInventory().setItem(11, new ItemStack(STONE));
		// Clicks in the menu and in the player's inventory below it are cancelled, and neither
		// slot 1 nor the inventory click sends a message.
		assertTrue(click(1));
		assertTrue(click(27 + 11));
		assertTrue(p.messages.isEmpty());
		// Slot 15 confirms, sending the message and calling onConfirm.
		assertTrue(click(15));
		assertEquals(List.of("\u00a7aVous avez confirm\u00e9 l'achat."), p.messages);
		assertEquals(1, calls[0]);
		// Slot 11 cancels the purchase: it returns the player to the plain crafting view, calls
		// onClose and removes the player from the cache.
		assertTrue(click(11));
		assertEquals("\u00a7cVous avez annul\u00e9 l'achat.", p.messages.get(1));
		assertEquals(InventoryType.CRAFTING, p.getOpenInventory().getTopInventory().getType());
		assertEquals(1, calls[1]);
		assertFalse(CustomInventory.cache.containsKey(p.getUniqueId()));
	}

	@Test
	void actionMenuConfirmsGoesBackAndCloses() {
		CustomInventory shop = shop();
		CustomInventory menu = new ConfirmationActionMenu(sp, new ItemStack(DIRT), shop) {
			public void onConfirm() { calls[0]++; }
			public void onClose() { calls[1]++; }
		};
		menu.openMenu();
		assertLayout();
		click(15);
		assertEquals(List.of("\u00a7aVous avez confirm\u00e9 l'action."), p.messages);
		assertEquals(1, calls[0]);
		// The arrow in 18 calls onClose and reopens the parent shop, which becomes the cached
		// menu.
		assertTrue(click(18));
		assertEquals(1, calls[1]);
		assertSame(shop, CustomInventory.cache.get(p.getUniqueId()));
		assertEquals("Boutique", p.getOpenInventory().getTopInventory().getTitle());
		menu.openMenu();
		// The barrier in 26 closes entirely and clears the cache entry; clicks in the crafting
		// view afterwards are not cancelled.
		click(26);
		assertEquals(2, calls[1]);
		assertNull(CustomInventory.cache.get(p.getUniqueId()));
		assertEquals(InventoryType.CRAFTING, p.getOpenInventory().getTopInventory().getType());
		p.getInventory().setItem(0, new ItemStack(STONE));
		assertFalse(click(5));
	}

	InteractItem item(String name, boolean drop) {
		// Interact item built from a named stone, whose onClick records the player, action and
		// block.
		return new InteractItem(new Item(STONE, name).toItemStack(), drop) {
			public void onClick(ScorpionPlayer player, Action action, Block block) {
				clicked.addAll(List.of(player.getPlayer(), action, block));
			}
		};
	}

	@Test
	void interactItemRunsItsClickAndIsCancelled() {
		InteractItem wand = item("wand" + n, false);
		sp.getPlayerInventory().addInteractItem(wand);
		Block block = p.getWorld().getBlockAt(1, 63, 0);
		// Right-clicking a block with the item in hand runs onClick and cancels the event; a plain
		// dirt item leaves both untouched.
		assertTrue(cancelled(new PlayerInteractEvent(p, Action.RIGHT_CLICK_BLOCK, p.getInventory().getItem(0), block)));
		assertEquals(List.of(p, Action.RIGHT_CLICK_BLOCK, block), clicked);
		assertFalse(cancelled(new PlayerInteractEvent(p, Action.RIGHT_CLICK_AIR, new ItemStack(DIRT), null)));
		assertEquals(3, clicked.size());
	}

	@Test
	void interactItemStaysWithThePlayerUnlessItMayDrop() {
		InteractItem kept = item("kept" + n, false), free = item("free" + n, true);
		// kept is created with drop false and free with drop true.
		sp.getPlayerInventory().setInteractItem(0, kept);
		sp.getPlayerInventory().setInteractItem(1, free);
		p.openInventory(Bukkit.createInventory(null, InventoryType.ENDER_CHEST));
		p.getOpenInventory().getTopInventory().setItem(2, kept.getItemStack());
		// In the ender chest view, raw slot 27 is expected to be cancelled and 28 not. The copy of
		// kept placed in the chest's slot 2 is also clickable, and raw 27 is cancelled again in a
		// plain 27-slot chest.
		assertTrue(click(27));
		assertFalse(click(28));
		assertFalse(click(2));
		p.openInventory(Bukkit.createInventory(null, 27, "Coffre"));
		assertTrue(click(27));

		// Holding kept on the cursor cancels the click, while holding free does not.
		p.setItemOnCursor(kept.getItemStack());
		assertTrue(click(28));
		p.setItemOnCursor(free.getItemStack());
		assertFalse(click(28));
		p.setItemOnCursor(null);

		// Lethal damage leaves only free as an item entity in the world; drop events are cancelled
		// for kept and pass for free.
		p.damage(20);
		assertEquals(List.of(free.getItemStack()), p.getWorld().getEntities().stream()
				.filter(e -> e instanceof org.bukkit.entity.Item).map(e -> ((org.bukkit.entity.Item) e).getItemStack()).toList());
		assertTrue(cancelled(new PlayerDropItemEvent(p, p.getWorld().dropItem(p.getLocation(), kept.getItemStack()))));
		assertFalse(cancelled(new PlayerDropItemEvent(p, p.getWorld().dropItem(p.getLocation(), free.getItemStack()))));
	}

	@Test
	void itemsFlagsAndLoot() {
		// The builder sets type, data value and display name.
		ItemStack pane = new Item(STAINED_GLASS_PANE, (short) 7, "vitre").toItemStack();
		assertEquals(List.of(STAINED_GLASS_PANE, (short) 7, "vitre"), List.of(pane.getType(), pane.getDurability(), pane.getItemMeta().getDisplayName()));

		// FR gives a white banner with blue left and red right stripes; an unknown code returns
		// null, and EC returns ECUADOR.
		ItemStack flag = Flags.get("FR").getItem();
		BannerMeta meta = (BannerMeta) flag.getItemMeta();
		assertEquals(BANNER, flag.getType());
		assertEquals(DyeColor.WHITE, meta.getBaseColor());
		assertEquals(List.of(new Pattern(DyeColor.BLUE, PatternType.STRIPE_LEFT), new Pattern(DyeColor.RED, PatternType.STRIPE_RIGHT)), meta.getPatterns());
		assertEquals("\u00a76France", meta.getDisplayName());
		assertNull(Flags.get("XX"));
		assertEquals(Flags.ECUADOR, Flags.get("EC"));

		// Chance 100 yields an item on each of 30 draws with an amount from 2 to 4 inclusive;
		// chance 0 yields null on all 1000 draws.
		LootItem loot = new LootItem(new ItemStack(DIRT), 100, new Interval<>(2, 4));
		for (int i = 0; i < 30; i++) {
			int amount = loot.getLootItem().getAmount();
			assertTrue(amount >= 2 && amount <= 4, "amount " + amount);
		}
		LootItem never = new LootItem(new ItemStack(DIRT), 0, new Interval<>(2, 4));
		for (int i = 0; i < 1000; i++) assertNull(never.getLootItem());
	}
}
