/*
 * When a participant disconnects during a running game, removes them from the participant list and
 * teleports them away from the board to their bed spawn or the world spawn.
 */
package com.norraria.floorisvoid.listeners;

import com.norraria.floorisvoid.FloorIsVoid;

import java.util.ArrayList;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

public class PlayerQuitListener implements Listener {
	
	@EventHandler
	public void onPlayerQuit(PlayerQuitEvent event) {
		if (!FloorIsVoid.gameRunning()) {
			return;
		}
		
		Player player = event.getPlayer();
        UUID uuid = player.getUniqueId();
        
        ArrayList<UUID> participants = FloorIsVoid.getParticipants();
        
        if (participants.contains(uuid)) {
        	FloorIsVoid.removeParticipant(uuid);
        	
        	// Without a bed spawn, the spawn of the world the player is currently in is used.
        	Location loc = player.getBedSpawnLocation();
        	if (loc == null) {
        		loc = player.getLocation().getWorld().getSpawnLocation();
        	}
        	player.teleport(loc);
        }
	}
	
}
