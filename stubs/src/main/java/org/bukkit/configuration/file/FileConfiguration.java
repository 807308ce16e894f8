// Stand-in for Bukkit's FileConfiguration (Spigot 1.8.8), backed by SnakeYAML.
package org.bukkit.configuration.file;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.logging.Level;
import org.bukkit.Bukkit;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
	private final Map<String, Object> map;
	private FileConfiguration defaults;

	public FileConfiguration(Map<String, Object> m) { map = m; }

	public static FileConfiguration load(InputStream in) {
		Map<String, Object> m = null;
		if (in != null) try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
			// Keys stay as SnakeYAML types, so a numeric key misses a string path; Bukkit turns
			// keys into strings.
			m = new Yaml().load(r);
		} catch (Exception e) {
			Bukkit.getLogger().log(Level.SEVERE, "Cannot load configuration", e);
		}
		return new FileConfiguration(m == null ? new LinkedHashMap<>() : m);
	}

	public void setDefaults(FileConfiguration d) { defaults = d; }

	public Object get(String path) {
		Object o = map;
		for (String k : path.split("\\.")) o = o instanceof Map<?, ?> m ? m.get(k) : null;
		return o == null && defaults != null ? defaults.get(path) : o;
	}

	@SuppressWarnings("unchecked")
	public void set(String path, Object v) {
		String[] k = path.split("\\.");
		Map<String, Object> m = map;
		for (int i = 0; i < k.length - 1; i++) {
			Object o = m.get(k[i]);
			if (!(o instanceof Map)) m.put(k[i], o = new LinkedHashMap<String, Object>());
			m = (Map<String, Object>) o;
		}
		if (v == null) m.remove(k[k.length - 1]); else m.put(k[k.length - 1], v);
	}

	public String getString(String p) { Object o = get(p); return o == null ? null : o.toString(); }
	public int getInt(String p) { return get(p) instanceof Number n ? n.intValue() : 0; }
	public boolean getBoolean(String p) { return get(p) instanceof Boolean b && b; }

	/**
	 * Keeps only Number entries; Bukkit also converts numeric strings.
	 */
	public List<Integer> getIntegerList(String p) {
		List<Integer> r = new ArrayList<>();
		if (get(p) instanceof List<?> l) for (Object o : l) if (o instanceof Number n) r.add(n.intValue());
		return r;
	}
}
