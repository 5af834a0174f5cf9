// Stand-in for the game server's API: the main class of a plug-in, with its data folder, config.yml and commands.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;

public class JavaPlugin {
	
	private final PluginClassLoader loader = (PluginClassLoader) getClass().getClassLoader();
	private final File configFile = new File(new File("plugins", loader.description.getName()), "config.yml");
	private final Map<String, Command> commands = new HashMap<String, Command>();
	private FileConfiguration config;
	
	public JavaPlugin () {
		for (String name : loader.description.getCommands()) commands.put(name, new Command());
	}
	
	public void onEnable () {
	}
	
	public void onDisable () {
	}
	
	public PluginDescriptionFile getDescription () {
		return loader.description;
	}
	
	public Logger getLogger () {
		return Logger.getLogger(loader.description.getName());
	}
	
	public Server getServer () {
		return Bukkit.getServer();
	}
	
	public Command getCommand (String name) {
		return commands.get(name);
	}
	
	public void saveDefaultConfig () {
		if (configFile.exists()) return;
		configFile.getParentFile().mkdirs();
		try (InputStream in = loader.findResource("config.yml").openStream()) {
			Files.copy(in, configFile.toPath());
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
	
	public FileConfiguration getConfig () {
		if (config == null) reloadConfig();
		return config;
	}
	
	public void reloadConfig () {
		config = new FileConfiguration();
		try {
			// Unlike Bukkit, which logs load errors and takes defaults from the jar's config.yml,
			// this stub throws on a failed read and sets no defaults.
			if (configFile.exists()) config.load(configFile);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
	
	public void saveConfig () {
		try {
			getConfig().save(configFile);
		} catch (IOException e) {
			// Bukkit logs a failed save instead of throwing.
			throw new UncheckedIOException(e);
		}
	}
	
}
