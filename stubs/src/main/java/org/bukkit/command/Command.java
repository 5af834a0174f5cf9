// Stand-in for the game server's API: a command named in plugin.yml, handed to the executor that the plug-in sets.
package org.bukkit.command;

import java.util.List;

public class Command {
	
	private TabExecutor executor;
	
	public void setExecutor (TabExecutor executor) {
		this.executor = executor;
	}
	
	public boolean execute (CommandSender sender, String label, String[] args) {
		return executor.onCommand(sender, this, label, args);
	}
	
	public List<String> tabComplete (CommandSender sender, String label, String[] args) {
		return executor.onTabComplete(sender, this, label, args);
	}
	
}
