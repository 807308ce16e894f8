// Stand-in for Bukkit's ChatColor (Spigot 1.8.8).
package org.bukkit;

public enum ChatColor {
	/**
	 * Only six of Bukkit's color and format constants exist here.
	 */
	AQUA('b'), BOLD('l'), GOLD('6'), GREEN('a'), RED('c'), YELLOW('e');

	private final char code;

	ChatColor(char c) { code = c; }

	public String toString() { return "§" + code; }

	public static String translateAlternateColorCodes(char alt, String s) {
		char[] b = s.toCharArray();
		for (int i = 0; i < b.length - 1; i++)
			if (b[i] == alt && "0123456789abcdefklmnor".indexOf(Character.toLowerCase(b[i + 1])) >= 0) {
				b[i] = '§';
				b[i + 1] = Character.toLowerCase(b[i + 1]);
			}
		return new String(b);
	}
}
