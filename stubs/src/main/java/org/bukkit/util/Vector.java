// Stand-in for the game server's API.
package org.bukkit.util;

public class Vector {
	
	public final double x, y, z;
	
	public Vector (double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}
	
}
