// Stand-in for the game server: loads a plug-in from its jar or classes folder, its own classes first, so each load begins clean.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;

import org.bukkit.plugin.PluginDescriptionFile;

public class PluginClassLoader extends URLClassLoader {
	
	final PluginDescriptionFile description;
	public final JavaPlugin plugin;
	
	public PluginClassLoader (File file) throws Exception {
		super(new URL[] {file.toURI().toURL()}, PluginClassLoader.class.getClassLoader());
		try (InputStream in = findResource("plugin.yml").openStream()) {
			description = new PluginDescriptionFile(in);
		}
		plugin = (JavaPlugin) loadClass(description.getMain()).newInstance();
	}
	
	@Override
	protected Class<?> loadClass (String name, boolean resolve) throws ClassNotFoundException {
		synchronized (getClassLoadingLock(name)) {
			Class<?> c = findLoadedClass(name);
			if (c != null) return c;
			try {
				return findClass(name);
			} catch (ClassNotFoundException e) {
				return super.loadClass(name, resolve);
			}
		}
	}
	
}
