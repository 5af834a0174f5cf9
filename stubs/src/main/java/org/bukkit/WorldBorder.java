// Stand-in for the game server's API: a world's border.
package org.bukkit;

public class WorldBorder {
	
	private Location center;
	private double size = 60000000;
	
	WorldBorder (Location center) {
		this.center = center;
	}
	
	public Location getCenter () {
		// Keeps the Y that was set, unlike the server, which gives Y 0.
		return center.clone();
	}
	
	public void setCenter (Location center) {
		this.center = center.clone();
	}
	
	public double getSize () {
		return size;
	}
	
	public void setSize (double size) {
		this.size = size;
	}
	
	@Override
	public String toString () {
		return "border " + center + " size " + size;
	}
	
}
