// Stand-in for the game server's API: the block at one position of a world.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;

public class Block {
	
	private final World world;
	private final int x, y, z;
	
	public Block (World world, int x, int y, int z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}
	
	private Long key () {
		return ((long) x << 38) | ((z & 0x3FFFFFFL) << 12) | (y & 0xFFF);
	}
	
	public BlockState getState () {
		BlockState state = world.changedBlocks.get(key());
		// Unchanged positions follow a fixed flat layout here, not a generated world.
		return state != null ? state : new BlockState(this, y < 63 ? Material.STONE : y == 63 ? Material.GRASS : Material.AIR);
	}
	
	public Material getType () {
		return getState().getType();
	}
	
	public void setType (Material type) {
		world.changedBlocks.put(key(), new BlockState(this, type));
	}
	
	public Location getLocation () {
		return new Location(world, x, y, z);
	}
	
}
