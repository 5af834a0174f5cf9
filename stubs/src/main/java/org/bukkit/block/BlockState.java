// Stand-in for the game server's API: a snapshot of a block's type and data.
package org.bukkit.block;

import org.bukkit.Material;

public class BlockState {
	
	private final Material type;
	private final byte data;
	
	BlockState (Material type, byte data) {
		this.type = type;
		this.data = data;
	}
	
	public Material getType () {
		return type;
	}
	
	public byte getRawData () {
		return data;
	}
	
}
