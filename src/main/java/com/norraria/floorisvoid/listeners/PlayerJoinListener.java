/*
 * While a game runs, every joining player, participant or not, is told a game is in progress and
 * made a spectator.
 */
package com.norraria.floorisvoid.listeners;

import com.norraria.floorisvoid.FloorIsVoid;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class PlayerJoinListener implements Listener {
	
	@EventHandler
	public void onPlayerJoin(PlayerJoinEvent event) {
		if (!FloorIsVoid.gameRunning()) {
			return;
		}
		
		Player player = event.getPlayer();
		
		player.sendMessage(FloorIsVoid.getPrefix() + "A Floor Is Void game is currently in progress");
		player.setGameMode(GameMode.SPECTATOR);
		// The joiner is sent to whichever player the online-player collection yields first.
		player.teleport(Bukkit.getOnlinePlayers().iterator().next());
	}
	
}
