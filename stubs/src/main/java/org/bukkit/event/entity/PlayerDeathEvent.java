// Stand-in for the game server's API: a player has died.
package org.bukkit.event.entity;

import org.bukkit.entity.Player;

public class PlayerDeathEvent {
	
	private final Player player;
	private String deathMessage;
	/**
	 * Starts false here, whereas the real server takes it from the keepInventory game rule.
	 */
	private boolean keepInventory;
	
	public PlayerDeathEvent (Player player, String deathMessage) {
		this.player = player;
		this.deathMessage = deathMessage;
	}
	
	public Player getEntity () {
		return player;
	}
	
	public String getDeathMessage () {
		return deathMessage;
	}
	
	public void setDeathMessage (String deathMessage) {
		this.deathMessage = deathMessage;
	}
	
	public boolean getKeepInventory () {
		return keepInventory;
	}
	
	public void setKeepInventory (boolean keepInventory) {
		this.keepInventory = keepInventory;
	}
	
}
