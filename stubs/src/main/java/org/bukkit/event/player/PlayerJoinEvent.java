// Stand-in for the game server's API: a player has joined and is online.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerJoinEvent extends PlayerEvent {
	
	public PlayerJoinEvent (Player player) {
		super(player);
	}
	
}
