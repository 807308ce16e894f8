/*
 * Base for chest menus: a subclass fills slots in setupMenu, and openMenu builds a fresh
 * inventory, runs that setup, opens it for the player and records the menu in a static map keyed
 * by the player's UUID. Clickable entries are also kept by slot, so the item behind a click is
 * found with getActionItem; the ready-made return and close buttons are ActionItems too.
 */
package eu.ixlalio.utils.inventory;

import eu.ixlalio.utils.inventory.item.ActionItem;
import eu.ixlalio.utils.inventory.item.StaticItem;
import eu.ixlalio.utils.item.Item;
import eu.ixlalio.utils.player.ScorpionPlayer;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public abstract class CustomInventory {

	/**
	 * One entry per player; opening any menu replaces that player's earlier one.
	 */
	public static Map<UUID, CustomInventory> cache = new HashMap<>();

	protected ScorpionPlayer player;
	private String title;
	private int lines;
	private int categories;

	private Inventory inventory;
	private Map<Integer, ActionItem> actionItems = new HashMap<>();

	public CustomInventory(ScorpionPlayer player, String title, int lines, int categories) {
		this.player = player;
		this.title = title;
		this.lines = lines;
		this.categories = categories;
	}

	public abstract void setupMenu();

	public void openMenu() {
		// Size is lines times 9, so 3 lines give 27 slots; a new inventory each time drops items
		// left from the previous opening.
		inventory = Bukkit.createInventory(null, lines * 9, title);
		// Cleared before setupMenu so only this build's clickable items are found; inventory must
		// already exist because the add methods write into it.
		actionItems.clear();
		setupMenu();
		player.getPlayer().openInventory(inventory);
		// Recorded only after the inventory is open.
		cache.put(player.getUUID(), this);
	}

	/**
	 * Fills every slot, then empties the listed ones; it needs the inventory made by openMenu, so
	 * it belongs in setupMenu.
	 */
	public void remplirInventoryWithSlotException(ItemStack stack, int... slots) {
		for (int i = 0; i < inventory.getSize(); i++)
			inventory.setItem(i, stack);
		for (int slot : slots)
			inventory.setItem(slot, null);
	}

	public void addItem(StaticItem item) {
		inventory.setItem(item.getSlot(), item.getItemStack());
	}

	public void addActionItem(ActionItem item) {
		addItem(item);
		actionItems.put(item.getSlot(), item);
	}

	/**
	 * The arrow reopens lastInv through its own openMenu, which rebuilds that menu from its
	 * setupMenu.
	 */
	public void addReturnItem(int slot, CustomInventory lastInv) {
		addActionItem(new ActionItem(slot, new Item(Material.ARROW, ChatColor.YELLOW + "Retour").toItemStack()) {

			@Override
			public void onClick(InventoryClickEvent e) {
				lastInv.openMenu();
			}
		});
	}

	public void addCloseItem(int slot) {
		addActionItem(new ActionItem(slot, new Item(Material.BARRIER, ChatColor.RED + "Fermer").toItemStack()) {

			@Override
			public void onClick(InventoryClickEvent e) {
				player.getPlayer().closeInventory();
			}
		});
	}

	/**
	 * null for a slot with no clickable item.
	 */
	public ActionItem getActionItem(int slot) {
		return actionItems.get(slot);
	}

	/**
	 * Does nothing unless a subclass overrides it.
	 */
	public void onClose() {
	}
}
