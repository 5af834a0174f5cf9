// Stand-in for the game server's console: loads and enables the plug-in given as the first argument
// (its jar or classes folder), then reads actions from standard input, one a line (see README.md).
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Arrays;

import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.plugin.java.PluginClassLoader;

public final class Console {
	
	private static Server server;
	
	public static void main (String[] args) throws Exception {
		UpdateSite.install();
		server = new Server();
		JavaPlugin plugin = new PluginClassLoader(new File(args[0])).plugin;
		plugin.onEnable();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		String line;
		while ((line = in.readLine()) != null && !line.equals("stop")) {
			String[] a = line.split(" ");
			try {
				switch (a[0]) {
				case "join":
					Player joined = new Player(a[1], server.world.getSpawnLocation());
					server.players.add(joined);
					server.pluginManager.callEvent(new PlayerJoinEvent(joined));
					break;
				case "quit":
					Player quitting = player(a[1]);
					server.pluginManager.callEvent(new PlayerQuitEvent(quitting));
					server.players.remove(quitting);
					break;
				case "die":
					Player dead = player(a[1]);
					PlayerDeathEvent death = new PlayerDeathEvent(dead, a[1] + " fell out of the world");
					dead.setHealth(0);
					server.pluginManager.callEvent(death);
					if (death.getDeathMessage() != null) server.broadcastMessage(death.getDeathMessage());
					// Items are only cleared here; the real server also drops them into the world.
					if (!death.getKeepInventory()) dead.getInventory().clear();
					break;
				case "give":
					player(a[1]).getInventory().addItem(new ItemStack(Material.valueOf(a[2]), Integer.parseInt(a[3])));
					break;
				case "cmd":
				case "tab":
					CommandSender sender = a[1].equals("console") ? server.console : player(a[1]);
					String[] words = line.split(" ", 3)[2].split(" ", a[0].equals("tab") ? -1 : 0);
					Command command = plugin.getCommand(words[0]);
					String[] cmdArgs = Arrays.copyOfRange(words, 1, words.length);
					if (command == null) System.out.println("Unknown command " + words[0]);
					else if (a[0].equals("tab")) System.out.println(command.tabComplete(sender, words[0], cmdArgs));
					else command.execute(sender, words[0], cmdArgs);
					break;
				case "tick":
					for (int i = Integer.parseInt(a[1]); i > 0; i--) server.scheduler.tick();
					break;
				case "block":
					System.out.println(block(a).getType());
					break;
				case "set":
					block(a).setType(Material.valueOf(a[4]));
					break;
				case "player":
					System.out.println(player(a[1]));
					break;
				case "border":
					System.out.println(server.world.getWorldBorder());
					break;
				default:
					System.out.println("Unknown action " + a[0]);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		server.scheduler.awaitAsyncTasks();
		plugin.onDisable();
	}
	
	private static Player player (String name) {
		for (Player p : server.players) if (p.getName().equals(name)) return p;
		throw new IllegalArgumentException("No player " + name);
	}
	
	private static Block block (String[] a) {
		return server.world.getBlockAt(Integer.parseInt(a[1]), Integer.parseInt(a[2]), Integer.parseInt(a[3]));
	}
	
}
