// Stand-in for the game server's API: an online player; what the player sees is printed with the player's name.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class Player extends CommandSender {
	
	private final UUID uuid = UUID.randomUUID();
	private final PlayerInventory inventory = new PlayerInventory();
	private Location location;
	private GameMode gameMode = GameMode.SURVIVAL;
	private double health = 20;
	
	public Player (String name, Location location) {
		super(name);
		this.location = location;
	}
	
	public UUID getUniqueId () {
		return uuid;
	}
	
	public String getDisplayName () {
		return getName();
	}
	
	public Location getLocation () {
		return location.clone();
	}
	
	/**
	 * Always null here, as for a player with no bed; the real server gives the bed spawn that was
	 * set.
	 */
	public Location getBedSpawnLocation () {
		return null;
	}
	
	public void teleport (Location location) {
		this.location = location.clone();
	}
	
	public void teleport (Player player) {
		teleport(player.location);
	}
	
	public void setGameMode (GameMode gameMode) {
		this.gameMode = gameMode;
	}
	
	public void setHealth (double health) {
		this.health = health;
	}
	
	public PlayerInventory getInventory () {
		return inventory;
	}
	
	public void sendTitle (String title, String subtitle) {
		sendMessage("title: " + title + " | " + subtitle);
	}
	
	/**
	 * Location, volume and pitch are ignored; only the sound's name is printed.
	 */
	public void playSound (Location location, Sound sound, float volume, float pitch) {
		sendMessage("sound: " + sound);
	}
	
	@Override
	public String toString () {
		int items = 0;
		for (ItemStack item : inventory.getContents()) items += item.getAmount();
		return getName() + " at " + location + " " + gameMode + " health " + health + " items " + items;
	}
	
}
