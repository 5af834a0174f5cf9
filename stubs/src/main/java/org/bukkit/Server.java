// Stand-in for the game server: its world, players, plug-in manager and scheduler.
package org.bukkit;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import net.md_5.bungee.api.chat.BaseComponent;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public class Server {
	
	final List<Player> players = new CopyOnWriteArrayList<Player>();
	final World world = new World();
	final CommandSender console = new CommandSender("console");
	final PluginManager pluginManager = new PluginManager();
	final BukkitScheduler scheduler = new BukkitScheduler();
	
	Server () {
		Bukkit.server = this;
	}
	
	public PluginManager getPluginManager () {
		return pluginManager;
	}
	
	void broadcastMessage (String message) {
		console.sendMessage(message);
		for (Player p : players) p.sendMessage(message);
	}
	
	public class Spigot {
		
		public void broadcast (BaseComponent component) {
			// Prints plain text with the click and hover values, where the real server sends the
			// component itself.
			broadcastMessage(component.toPlainText() + "\n(click: " + component.getClickEvent().getValue() + ")\n(hover: " + BaseComponent.toPlainText(component.getHoverEvent().getValue()) + ")");
		}
		
	}
	
}
