// Stand-in for the game server's API.
package org.bukkit.command;

import java.util.List;

public interface TabExecutor {
	
	boolean onCommand (CommandSender sender, Command cmd, String label, String[] args);
	
	List<String> onTabComplete (CommandSender sender, Command cmd, String label, String[] args);
	
}
