/*
 * During a running game, turns a participant's death into an elimination: the cause of death is
 * announced with the player's name removed, and the player becomes a spectator and leaves the
 * participant list.
 */
package com.norraria.floorisvoid.listeners;

import com.norraria.floorisvoid.FloorIsVoid;

import java.util.ArrayList;
import java.util.UUID;

import org.bukkit.GameMode;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;

public class PlayerDeathListener implements Listener {
	
	@EventHandler
	public void onPlayerDeath(PlayerDeathEvent event) {
		if (!FloorIsVoid.gameRunning()) {
			return;
		}
		
		Player player = event.getEntity();
        UUID uuid = player.getUniqueId();
        
        ArrayList<UUID> participants = FloorIsVoid.getParticipants();
        
        if (participants.contains(uuid)) {
        	// Whether items are kept follows the keepInv setting at the moment of death.
        	event.setKeepInventory(FloorIsVoid.config().getBoolean("keepInv"));
			// replaceFirst removes only the first occurrence of the name from the original
			// message, leaving the cause text.
			event.setDeathMessage(FloorIsVoid.getPrefix() + FloorIsVoid.color("&1" + player.getDisplayName() + " &fhas been &0&leliminated&f.\n"
					+ "&fCause of death: " + event.getDeathMessage().replaceFirst(player.getName(), "")));

			player.setGameMode(GameMode.SPECTATOR);
			player.setHealth(20);
			FloorIsVoid.removeParticipant(uuid);
        }
	}
	
}
