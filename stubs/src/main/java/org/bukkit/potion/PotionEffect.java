// Stand-in for Bukkit's PotionEffect (Spigot 1.8.8).
package org.bukkit.potion;

/**
 * Drops duration and flags, which Bukkit keeps.
 */
public class PotionEffect {
	private final PotionEffectType type;
	private final int amplifier;

	public PotionEffect(PotionEffectType type, int duration, int amplifier, boolean ambient, boolean particles) { this.type = type; this.amplifier = amplifier; }

	public PotionEffectType getType() { return type; }
	public int getAmplifier() { return amplifier; }
}
