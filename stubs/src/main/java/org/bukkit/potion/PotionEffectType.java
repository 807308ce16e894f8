// Stand-in for Bukkit's PotionEffectType (Spigot 1.8.8).
package org.bukkit.potion;

public class PotionEffectType {
	/**
	 * Only these two types exist here.
	 */
	public static final PotionEffectType SLOW = new PotionEffectType("SLOW"), JUMP = new PotionEffectType("JUMP");

	private final String name;

	private PotionEffectType(String name) { this.name = name; }

	public String getName() { return name; }
}
