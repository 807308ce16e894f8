// Stand-in for Bukkit's BannerMeta (Spigot 1.8.8).
package org.bukkit.inventory.meta;

import java.util.*;
import org.bukkit.DyeColor;
import org.bukkit.block.banner.Pattern;

public class BannerMeta extends ItemMeta {
	private DyeColor base;
	private List<Pattern> patterns = new ArrayList<>();

	public DyeColor getBaseColor() { return base; }
	public void setBaseColor(DyeColor c) { base = c; }
	/**
	 * Only get and set exist here; Bukkit also adds, removes and indexes patterns.
	 */
	public List<Pattern> getPatterns() { return new ArrayList<>(patterns); }
	public void setPatterns(List<Pattern> p) { patterns = new ArrayList<>(p); }

	protected List<Object> key() { List<Object> k = super.key(); k.add(base); k.add(patterns); return k; }
	public BannerMeta clone() { BannerMeta m = (BannerMeta) super.clone(); m.setPatterns(patterns); return m; }
}
