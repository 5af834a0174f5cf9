// Stand-in for the game server's API: a snapshot of a block's type.
package org.bukkit.block;

import org.bukkit.Material;

public class BlockState {
	
	private final Block block;
	private final Material type;
	
	BlockState (Block block, Material type) {
		this.block = block;
		this.type = type;
	}
	
	public Material getType () {
		return type;
	}
	
	public boolean update (boolean force) {
		block.setType(type);
		return true;
	}
	
}
