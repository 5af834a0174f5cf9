/*
 * Handles the plugin's one command: "reload" and "config" change and save settings, and any other
 * use by a player toggles the game. Starting a game centres a world border and a square board on
 * the player's chunk, snapshots every block in that square from height 0 to 255, passes the
 * snapshot and the previous border to FloorIsVoid.startGame, then moves all online players to the
 * board centre.
 */
package com.norraria.floorisvoid.commands;

import com.norraria.floorisvoid.FloorIsVoid;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Chunk;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.WorldBorder;
import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabExecutor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class FloorIsVoidCommand implements TabExecutor {
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (args.length >= 1) {
			String firstArg = args[0];
			if (firstArg.equalsIgnoreCase("reload")) {
				FloorIsVoid.reloadConf();
				sender.sendMessage(FloorIsVoid.getPrefix() + "Successfully reloaded!");
				return true;
			} else if (firstArg.equalsIgnoreCase("config")) {
				if (args.length < 2) {
					sender.sendMessage(FloorIsVoid.getPrefix() + FloorIsVoid.color("&cAvailable config options: clearInv, keepInv, voidIncremental, prepTime"));
					// Returning false makes Bukkit also show the command's usage text after this
					// message.
					return false;
				}
				String configOption = args[1];

				FileConfiguration config = FloorIsVoid.config();
				// The option is looked up exactly as typed, so it must match the key's case in
				// config.yml.
				if (!config.contains(configOption)) {
					sender.sendMessage(FloorIsVoid.getPrefix() + FloorIsVoid.color("&f" + configOption + " &cdoesn't exist in config.yml"));
					return false;
				}

				if (config.isBoolean(configOption)) {

					boolean value = config.getBoolean(configOption);

					// A given value goes through Boolean.parseBoolean, so anything other than
					// "true" in any case means false; with no value the current setting is
					// flipped.
					if (args.length > 2) {
						value = Boolean.parseBoolean(args[2]);
					} else {
						value = !value;
					}

					config.set(configOption, value);

					sender.sendMessage(FloorIsVoid.getPrefix() + configOption +  " has been set to " + value);
					FloorIsVoid.saveConf();
					return true;

				} else if (config.isInt(configOption)) {
					if (args.length < 3) {
						sender.sendMessage(FloorIsVoid.getPrefix() + FloorIsVoid.color("&fPlease enter an integer to set &1" + configOption + " &fto."));
						return false;
					}

					int value = 0;
					try {
						value = Integer.parseInt(args[2]);
					} catch (NumberFormatException exception) {
						sender.sendMessage(FloorIsVoid.getPrefix() + FloorIsVoid.color("&c&l" + args[2] + " &r&cisn't a valid integer!"));
						return false;
					}

					// Zero is accepted; only negative numbers are rejected.
					if (value < 0) {
						sender.sendMessage(FloorIsVoid.getPrefix() + FloorIsVoid.color("&c&l" + configOption + " &r&cis less than 0!"));
						return false;
					}

					config.set(configOption, value);

					sender.sendMessage(FloorIsVoid.getPrefix() + configOption + " has been set to " + value);
					FloorIsVoid.saveConf();
					return true;
				}
				// Keys that are neither boolean nor integer cannot be set through this command.
				sender.sendMessage(FloorIsVoid.getPrefix() + FloorIsVoid.color("&cAvailable config options: clearInv, keepInv, voidIncremental, prepTime"));
				return false;
			}
		}

		// An unknown first argument also reaches this point and toggles the game.
		if (!(sender instanceof Player)) {
			sender.sendMessage(FloorIsVoid.getPrefix() + FloorIsVoid.color("&cYou must be a player to run this command."));
			return false;
		}

		Player player = (Player) sender;

		// A running game ends on any toggle; a new game starts only once the area is no longer
		// being reset.
		if (FloorIsVoid.gameRunning()) {
			FloorIsVoid.endGame();
		} else if (FloorIsVoid.stopping()) {
			sender.sendMessage(FloorIsVoid.getPrefix() + FloorIsVoid.color("&cThe game area is still being reset."));
		} else {
			/*
			Positioning the void platform around the player's current chunk.
			Teleports all online players to the center of the void platform
			 */

			Chunk chunk = player.getLocation().getChunk();

			// Calculate board origin
			int voidWidth = FloorIsVoid.getVoidWidth() * 16;

			// Example: a width of 3 chunks gives voidWidth 48 and widthMiddle 24; for chunk x 2,
			// boardX is 32 - 24 = 8, so the board spans x 8 to 55 and is centred on x 32, the
			// chunk's lowest-x edge rather than its middle.
			int widthMiddle = voidWidth/2;

	        int boardX = chunk.getX() * 16 - widthMiddle;
	        int boardY = 256;
	        int boardZ = chunk.getZ() * 16 - widthMiddle;
	        
	        World world = chunk.getWorld();

	        Location boardCenter = new Location(world, boardX + widthMiddle, boardY, boardZ + widthMiddle);

			// Find the correct y level to place players on
			int x = boardCenter.getBlockX();
			int z = boardCenter.getBlockZ();
			// Scans down from 256 to the first non-air block below y, so players stand on top of
			// it; if the whole column is air, y ends at 0.
			int y = boardY;
			for (; y > 0; y--) {
				Material mat = world.getBlockAt(x, y - 1, z).getType();

				if (mat != Material.AIR) {
					break;
				}
			}
			boardCenter.setY(y);

			WorldBorder border = world.getWorldBorder();

			// The old border centre and size are read before they are overwritten, so startGame
			// receives the values from before the game.
			Location oldBorderMiddle = border.getCenter();
			double oldBorderSize = border.getSize();

			border.setCenter(boardCenter);
			border.setSize(voidWidth);


	        // Contains the current blocks of the board
	        ArrayList<FloorIsVoid.BlockData> blockDatas = new ArrayList<FloorIsVoid.BlockData>();
	        
	        // Record blocks
	        for (int bx = boardX; bx < (boardX + voidWidth); bx++) { // board x
	            // A 48-wide board records 48*48*256 = 589,824 entries.
	            for (int oy = 0; oy < 256; oy++) { // board y
	                for (int bz = boardZ; bz < (boardZ + voidWidth); bz++) { // board z

	                    Block block = world.getBlockAt(bx, oy, bz);

	                    // Air is stored with a null state, marking positions that held no block.
	                    blockDatas.add(new FloorIsVoid.BlockData(block.getLocation(), block.getType() == Material.AIR ? null : block.getState()));
	                }
	            }
	        }

	        FloorIsVoid.startGame(blockDatas.toArray(new FloorIsVoid.BlockData[blockDatas.size()]), oldBorderMiddle, oldBorderSize);

			// Teleport players
			for (Player p : Bukkit.getOnlinePlayers()) {
				p.teleport(boardCenter);
			}
		}
        
        return true;
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command cmd, String label, String[] args) {

		// The subcommands are offered while the first word is being typed; option names are
		// offered only after "config".
		if (args.length == 1) {
			return Arrays.asList("reload", "config");
		} else if (args.length == 2 && args[0].equalsIgnoreCase("config")) {
			return Arrays.asList("clearInv", "keepInv", "voidIncremental", "prepTime");
		}

        // Every other position gets a single space instead of an empty list.
        return Arrays.asList(" ");
    }
	
}
