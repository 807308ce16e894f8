// Stand-in for Bukkit's Material (Spigot 1.8.8).
package org.bukkit;

public enum Material { AIR, ARROW, BANNER, BARRIER, DIRT, REDSTONE, SKULL_ITEM, SLIME_BALL, STAINED_GLASS_PANE, STONE, WATER, WEB }
