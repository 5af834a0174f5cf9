// Stand-in for the game server's API: the top-level keys of a YAML file.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
	
	private Map<String, Object> values = new LinkedHashMap<String, Object>();
	
	public void load (File file) throws IOException {
		try (Reader in = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
			Map<String, Object> loaded = new Yaml().load(in);
			if (loaded != null) values = loaded;
		}
	}
	
	public void save (File file) throws IOException {
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		try (Writer out = Files.newBufferedWriter(file.toPath(), StandardCharsets.UTF_8)) {
			new Yaml(options).dump(values, out);
		}
	}
	
	/**
	 * Keys are flat here, so a dotted path is one key, whereas Bukkit's configuration walks nested
	 * sections.
	 */
	public boolean contains (String path) {
		return values.containsKey(path);
	}
	
	public boolean isBoolean (String path) {
		return values.get(path) instanceof Boolean;
	}
	
	public boolean isInt (String path) {
		return values.get(path) instanceof Integer;
	}
	
	public boolean getBoolean (String path) {
		return isBoolean(path) && (Boolean) values.get(path);
	}
	
	public int getInt (String path) {
		Object value = values.get(path);
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}
	
	public String getString (String path) {
		return getString(path, null);
	}
	
	public String getString (String path, String def) {
		return contains(path) ? String.valueOf(values.get(path)) : def;
	}
	
	public void set (String path, Object value) {
		values.put(path, value);
	}
	
}
