// Stand-in for the game server's API: static calls on the running server.
package org.bukkit;

import java.util.Collection;
import java.util.UUID;

import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {
	
	static Server server;
	
	public static Server getServer () {
		return server;
	}
	
	public static Collection<? extends Player> getOnlinePlayers () {
		return server.players;
	}
	
	public static Player getPlayer (UUID uuid) {
		for (Player p : server.players) if (p.getUniqueId().equals(uuid)) return p;
		return null;
	}
	
	/**
	 * Returns nothing here, unlike Bukkit, which returns how many received the message.
	 */
	public static void broadcastMessage (String message) {
		server.broadcastMessage(message);
	}
	
	public static Server.Spigot spigot () {
		return server.new Spigot();
	}
	
	public static BukkitScheduler getScheduler () {
		return server.scheduler;
	}
	
}
