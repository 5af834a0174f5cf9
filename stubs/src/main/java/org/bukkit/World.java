// Stand-in for the game server's API: a flat world, STONE from Y 0 to 62, GRASS at Y 63 and AIR above.
package org.bukkit;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.block.BlockState;
import org.bukkit.entity.EntityType;

public class World {
	
	public final Map<Long, BlockState> changedBlocks = new HashMap<Long, BlockState>();
	private final WorldBorder border = new WorldBorder(new Location(this, 0, 0, 0));
	
	public Block getBlockAt (int x, int y, int z) {
		return new Block(this, x, y, z);
	}
	
	public WorldBorder getWorldBorder () {
		return border;
	}
	
	public Location getSpawnLocation () {
		return new Location(this, 0, 64, 0);
	}
	
	public void spawnEntity (Location loc, EntityType type) {
		System.out.println(type + " spawned at " + loc);
	}
	
}
