// Stand-in for the game server's API: a column of 16 x 16 blocks.
package org.bukkit;

public class Chunk {
	
	private final World world;
	private final int x, z;
	
	Chunk (World world, int x, int z) {
		this.world = world;
		this.x = x;
		this.z = z;
	}
	
	public World getWorld () {
		return world;
	}
	
	public int getX () {
		return x;
	}
	
	public int getZ () {
		return z;
	}
	
}
