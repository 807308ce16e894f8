// Stand-in for Bukkit's PluginDescriptionFile (Spigot 1.8.8), read from plugin.yml.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.Map;
import org.yaml.snakeyaml.Yaml;

public class PluginDescriptionFile {
	private final String name, main, version;

	public PluginDescriptionFile(InputStream in) {
		Map<String, Object> m = new Yaml().load(in);
		// A missing key becomes the text "null" here, while Bukkit throws
		// InvalidDescriptionException.
		name = String.valueOf(m.get("name"));
		main = String.valueOf(m.get("main"));
		version = String.valueOf(m.get("version"));
	}

	public String getName() { return name; }
	public String getMain() { return main; }
	public String getVersion() { return version; }
	public String getFullName() { return name + " v" + version; }
}
