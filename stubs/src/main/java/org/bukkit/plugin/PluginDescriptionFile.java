// Stand-in for the game server's API: what a plug-in's plugin.yml says.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.Map;
import java.util.Set;

import org.yaml.snakeyaml.Yaml;

public class PluginDescriptionFile {
	
	private final Map<String, Object> yml;
	
	public PluginDescriptionFile (InputStream in) {
		yml = new Yaml().load(in);
	}
	
	public String getName () {
		return String.valueOf(yml.get("name"));
	}
	
	public String getVersion () {
		return String.valueOf(yml.get("version"));
	}
	
	public String getMain () {
		return String.valueOf(yml.get("main"));
	}
	
	@SuppressWarnings("unchecked")
	public Set<String> getCommands () {
		// Gives only command names; Bukkit's version returns each command's map of settings.
		return ((Map<String, Object>) yml.get("commands")).keySet();
	}
	
}
