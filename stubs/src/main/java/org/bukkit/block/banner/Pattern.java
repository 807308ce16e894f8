// Stand-in for Bukkit's banner Pattern (Spigot 1.8.8).
package org.bukkit.block.banner;

import java.util.Objects;

import org.bukkit.DyeColor;

/**
 * Lacks Bukkit's getColor and getPattern getters.
 */
public class Pattern {
	private final DyeColor color;
	private final PatternType pattern;

	public Pattern(DyeColor color, PatternType pattern) { this.color = color; this.pattern = pattern; }

	public boolean equals(Object o) { return o instanceof Pattern p && p.color == color && p.pattern == pattern; }
	public int hashCode() { return Objects.hash(color, pattern); }
}
