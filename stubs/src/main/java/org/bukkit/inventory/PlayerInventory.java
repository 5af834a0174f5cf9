// Stand-in for the game server's API: a player's inventory, handing out its own item stacks.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.List;

public class PlayerInventory {
	
	private final List<ItemStack> contents = new ArrayList<ItemStack>();
	
	public ItemStack[] getContents () {
		return contents.toArray(new ItemStack[0]);
	}
	
	public void addItem (ItemStack item) {
		contents.add(item);
	}
	
	public void clear () {
		contents.clear();
	}
	
}
