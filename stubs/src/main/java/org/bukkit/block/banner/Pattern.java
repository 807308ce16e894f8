// Stand-in for Bukkit's banner Pattern (Spigot 1.8.8).
package org.bukkit.block.banner;

import org.bukkit.DyeColor;

public record Pattern(DyeColor color, PatternType pattern) {}
