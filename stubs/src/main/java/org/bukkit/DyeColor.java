// Stand-in for Bukkit's DyeColor (Spigot 1.8.8).
package org.bukkit;

public enum DyeColor { BLACK, BLUE, BROWN, CYAN, GRAY, GREEN, LIGHT_BLUE, LIME, MAGENTA, ORANGE, PINK, PURPLE, RED, SILVER, WHITE, YELLOW }
