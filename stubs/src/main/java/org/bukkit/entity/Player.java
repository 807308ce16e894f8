// Stand-in for Bukkit's Player (Spigot 1.8.8).
package org.bukkit.entity;

import java.util.*;
import java.util.concurrent.CopyOnWriteArrayList;
import org.bukkit.*;
import org.bukkit.command.CommandSender;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.*;
import org.bukkit.inventory.*;
import org.bukkit.plugin.Plugin;
import org.bukkit.potion.*;

public class Player extends Entity implements CommandSender, InventoryHolder {
	public record BlockChange(Location location, Material type, byte data) {}

	public final List<String> messages = new CopyOnWriteArrayList<>();
	public final List<BlockChange> blockChanges = new CopyOnWriteArrayList<>();
	private final String name;
	private final PlayerInventory inv = new PlayerInventory(this);
	private final InventoryView def = new InventoryView(new Inventory(this, InventoryType.CRAFTING), inv, this);
	private InventoryView view = def;
	private ItemStack cursor;
	private final Map<PotionEffectType, PotionEffect> effects = Collections.synchronizedMap(new LinkedHashMap<>());
	private GameMode mode = GameMode.SURVIVAL;
	private double health = 20, maxHealth = 20;
	private float flySpeed = 0.1f;
	private boolean allowFlight, flying;

	public Player(Location l, net.minecraft.server.v1_8_R3.Entity h, String name, UUID id) { super(l, h); this.name = name; uuid = id; }

	public String getName() { return name; }
	/**
	 * The message is only added to the messages list, while Bukkit sends it to the player's
	 * client.
	 */
	public void sendMessage(String m) { messages.add(m); }
	public boolean isOnline() { return Bukkit.getPlayer(uuid) == this; }
	public PlayerInventory getInventory() { return inv; }
	/**
	 * Does nothing here, while Bukkit resends the whole inventory to the client.
	 */
	public void updateInventory() {}
	public InventoryView getOpenInventory() { return view; }
	public InventoryView openInventory(Inventory i) { closeInventory(); return view = new InventoryView(i, inv, this); }

	public void closeInventory() {
		InventoryView v = view;
		view = def;
		if (v != def) Bukkit.getPluginManager().callEvent(new InventoryCloseEvent(v));
	}

	public ItemStack getItemOnCursor() { return cursor; }
	public void setItemOnCursor(ItemStack s) { cursor = s; }
	public boolean addPotionEffect(PotionEffect e) { effects.put(e.getType(), e); return true; }
	public void removePotionEffect(PotionEffectType t) { effects.remove(t); }
	public boolean hasPotionEffect(PotionEffectType t) { return effects.containsKey(t); }
	public Collection<PotionEffect> getActivePotionEffects() { return new ArrayList<>(effects.values()); }
	public float getFlySpeed() { return flySpeed; }
	public void setFlySpeed(float s) { flySpeed = s; }
	public double getMaxHealth() { return maxHealth; }
	public void setMaxHealth(double m) { maxHealth = m; health = Math.min(health, m); }
	public double getHealth() { return health; }

	public void setHealth(double h) {
		if (h < 0 || h > maxHealth) throw new IllegalArgumentException("Health must be between 0 and " + maxHealth);
		health = h;
		if (h == 0 && !dead) die();
	}

	public void damage(double d) { if (!dead) setHealth(Math.max(0, health - d)); }

	private void die() {
		dead = true;
		List<ItemStack> drops = new ArrayList<>();
		for (ItemStack s : inv.getContents()) if (s != null && s.getType() != Material.AIR) drops.add(s);
		inv.clear();
		Bukkit.getPluginManager().callEvent(new PlayerDeathEvent(this, drops));
		for (ItemStack s : drops) getWorld().dropItem(loc, s);
	}

	public GameMode getGameMode() { return mode; }
	public void setGameMode(GameMode m) { mode = m; }
	public boolean getAllowFlight() { return allowFlight; }
	public void setAllowFlight(boolean b) { allowFlight = b; flying &= b; }
	public boolean isFlying() { return flying; }

	public void setFlying(boolean b) {
		if (b && !allowFlight) throw new IllegalArgumentException("Cannot make player fly if getAllowFlight() is false");
		flying = b;
	}

	/**
	 * The change is only recorded in blockChanges, while Bukkit sends a block change packet to the
	 * client.
	 */
	public void sendBlockChange(Location l, Material m, byte data) { blockChanges.add(new BlockChange(l, m, data)); }
	public void sendPluginMessage(Plugin p, String channel, byte[] m) { Bukkit.getServer().getMessenger().send(p, this, channel, m); }
}
