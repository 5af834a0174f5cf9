// Stand-in for the game server's API: a stack of items; amount 0 is an empty stack.
package org.bukkit.inventory;

import org.bukkit.Material;

public class ItemStack {
	
	private int amount;
	
	public ItemStack (Material type, int amount) {
		this.amount = amount;
	}
	
	public int getAmount () {
		return amount;
	}
	
	public void setAmount (int amount) {
		this.amount = amount;
	}
	
}
