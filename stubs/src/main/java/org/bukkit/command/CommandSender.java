// Stand-in for the game server's API: who runs a command; what it is sent is printed with its name.
package org.bukkit.command;

public class CommandSender {
	
	private final String name;
	
	public CommandSender (String name) {
		this.name = name;
	}
	
	public String getName () {
		return name;
	}
	
	public void sendMessage (String message) {
		System.out.println("[" + name + "] " + message);
	}
	
}
