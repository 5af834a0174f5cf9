/*
 * Runs a Floor Is Void minigame as a Bukkit plugin, keeping at most one game in a static field
 * that other classes reach through the static methods. A task started in onEnable fires every
 * tick. While a game runs, it calls Game.update once every 20 ticks; update counts down the
 * preparation time and then removes saved blocks below a rising Y level. After endGame sets
 * stopping, the task calls stopUpdate on every tick to put the saved blocks back, then discards
 * the game. onEnable also starts an asynchronous version check against the SpigotMC update API.
 */
package com.norraria.floorisvoid;

import com.norraria.floorisvoid.commands.FloorIsVoidCommand;
import com.norraria.floorisvoid.listeners.PlayerDeathListener;
import com.norraria.floorisvoid.listeners.PlayerJoinListener;
import com.norraria.floorisvoid.listeners.PlayerQuitListener;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Scanner;
import java.util.UUID;
import java.util.function.Consumer;

import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.ComponentBuilder;
import net.md_5.bungee.api.chat.HoverEvent;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.WorldBorder;
import org.bukkit.block.Block;
import org.bukkit.block.BlockState;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.util.Vector;

public class FloorIsVoid extends JavaPlugin {
	
	/**
	 * Set in onEnable and cleared in onDisable; every static helper that reads config or schedules
	 * tasks needs it to be set.
	 */
	private static JavaPlugin pl;
	/**
	 * Null when no game exists; stays non-null through the restore phase until stopUpdate has
	 * passed the top layer.
	 */
	private static Game game = null;
	
	public static final String
		RESOURCE_NAME = "floor-is-void";
	public static final int
		RESOURCE_ID = 99668;
	public static final String
		RESOURCE_URL = "https://www.spigotmc.org/resources/" + RESOURCE_NAME + "." + RESOURCE_ID;	

	public void onEnable () {
		pl = this;
		
		saveDefaultConfig();
		
		getCommand("floorisvoid").setExecutor(new FloorIsVoidCommand());
		
		PluginManager mgr = getServer().getPluginManager();
		mgr.registerEvents(new PlayerDeathListener(), this);
		mgr.registerEvents(new PlayerQuitListener(), this);
		mgr.registerEvents(new PlayerJoinListener(), this);
		
		// The callback runs on the scheduler's asynchronous thread, and only when the fetched
		// version string differs from the plugin's own.
		checkUpdate(version -> {
			if (version.isDifferent) {
				TextComponent msg = new TextComponent(getPrefix()+
						color("&aNew version available! [Hover Me!]\n")+
						getPrefix()+
						color("&aCurrent version: "+getDescription().getVersion()+"\n")+
						getPrefix()+
						color("&aNewer version: "+version.version));
				
				msg.setClickEvent(new ClickEvent(ClickEvent.Action.OPEN_URL, RESOURCE_URL));
				msg.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder(color("&f&lFloor Is Void\n\n&a&lNew Version\n&a&lClick me to download version &b&l"+version.version+"&a&l!")).create()));
				
				Bukkit.spigot().broadcast(msg);
				
				pl.getLogger().info("New version available! (Version "+version.version+")");
				pl.getLogger().info(RESOURCE_URL);
			}
		});
		
		// A delay of 1 and a period of 1 make this run every tick; ticks resets after reaching 20,
		// so sec is true on every 20th call.
		Bukkit.getScheduler().runTaskTimer(this, new Runnable() {

			private int ticks = 0;
			
			@Override
			public void run () {
				
				ticks++;
				
				// game logic advances once per second; area restoration runs every tick
				boolean sec = ticks >= 20;
				
				if (game != null) {
					if (game.stopping) {
						game.stopUpdate();
						// The game is only discarded once restoration has passed the top layer.
						// With stopY rising by 20 per tick from 0, that takes 13 ticks, the last
						// restoring Y 240 to 259, ending at stopY 260.
						if (game.stopY >= 256) {
							game = null;
							
							Bukkit.broadcastMessage(getPrefix()+"The game area has been reset to its original state!");
						}
					} else if (sec) {
						game.update();
					}
				}
				
				if (sec) ticks = 0;
				
			}
			
			
			
		}, 1, 1);
		
	}
	
	public void onDisable () {
		pl = null;
		if (game != null) {
			// Setting stopY to 256 makes this single stopUpdate call restore every saved block
			// below Y 276 at once, because the repeating task stops when the plugin is disabled.
			game.stopY = 256;
			game.stopUpdate();
		}
	}
	
	
	private static class ApiVersion {
		
		private String version;
		private boolean isDifferent;
		
		private ApiVersion (String version) {
			this.version = version;
			// Any string mismatch counts as different, so a local version newer than the published
			// one is reported too.
			this.isDifferent = !pl.getDescription().getVersion().equals(version);
		}
		
	}
	
	public static void checkUpdate (Consumer<ApiVersion> consumer) {
		Bukkit.getScheduler().runTaskAsynchronously(pl, new Runnable() {

			@Override
			public void run () {
				
				// Only the first whitespace-separated token of the response is taken as the
				// version; an empty response leads to no callback, and I/O failures are only
				// printed.
				try (InputStream in = new URL("https://api.spigotmc.org/legacy/update.php?resource="+RESOURCE_ID).openStream(); Scanner ver = new Scanner(in)) {
					
					if (ver.hasNext()) {
						consumer.accept(new ApiVersion(ver.next()));
					}
					
				} catch (IOException e) {
					e.printStackTrace();
				}
				
			}
			
		});
	}
	
	/**
	 * Snapshot of one block; a null state means the block is set to air on restore.
	 */
	public static class BlockData {
		private Location location;
		private BlockState state;
		public BlockData (Location location, BlockState state) {
			this.location = location;
			this.state = state;
		}
	}
	
	private static class Game {
		
		private ArrayList<UUID> participants;
		/**
		 * Seconds until the next rise, counted only once prepTime is zero; starting at 61 puts the
		 * first rise 61 seconds after prep ends and later rises 60 seconds apart.
		 */
		private int timer = 61;
		private BlockData[] oldBlocks;
		private Location oldBorderMiddle;
		private double oldBorderSize;
		private int y = 0;
		/**
		 * Read once when the game is created, so a config reload does not change a running game's
		 * prep time.
		 */
		private int prepTime = config().getInt("prepTime");
		private boolean stopping = false;
		private int stopY = 0;
		
		Game (BlockData[] oldBlocks, Location oldBorderMiddle, double oldBorderSize) {
			this.oldBlocks = oldBlocks;
			this.oldBorderMiddle = oldBorderMiddle;
			this.oldBorderSize = oldBorderSize;
			this.participants = new ArrayList<UUID>();
			// Every player online at start becomes a participant; this constructor adds no one who
			// joins later.
			for (Player p : Bukkit.getOnlinePlayers()) {
				participants.add(p.getUniqueId());
			}
		}

		void endGame () {
			Bukkit.broadcastMessage(getPrefix()+"Resetting game area back to its original state...");

			stopping = true;
			
			// Uses the world of the first saved block, so oldBlocks must hold at least one entry.
			WorldBorder b = oldBlocks[0].location.getWorld().getWorldBorder();
			b.setCenter(oldBorderMiddle);
			b.setSize(oldBorderSize);
			
			for (Player p : Bukkit.getOnlinePlayers()) {
				p.sendTitle(getTitle(), color("The game of &2Floor &3Is &0Void &fhas ended!"));
				p.playSound(p.getLocation(), Sound.BLOCK_ANVIL_BREAK, 1, 1);
				p.setGameMode(GameMode.SURVIVAL);
				
				Location loc = p.getBedSpawnLocation();
				if (loc == null) {
					loc = p.getLocation().getWorld().getSpawnLocation();
				}
				// Adding 0.5 on X and Z centers the player on the block.
				p.teleport(loc.add(new Vector(0.5,0,0.5)));
			}
			
		}
		
		// restores saved blocks below stopY + 20, raising stopY by 20 layers per call
		void stopUpdate () {
			
			for (BlockData bd : oldBlocks) {
				
				Location loc = bd.location;
				// The test is cumulative rather than a band, so each call also re-applies every
				// lower layer restored earlier; at stopY 40, all saved blocks below Y 60 are
				// restored.
				if (loc.getBlockY() < stopY + 20) {
					Block b = loc.getBlock();
					BlockState state = bd.state;
					if (state == null) {
						b.setType(Material.AIR);
					} else {
						// A forced update writes the saved state back even if the block's type has
						// changed since.
						state.update(true);
					}
				}
			}
			stopY += 20;
		}
		
		private boolean announcedRiseStop = false;
		
		void update () {
			
			// Once y reaches 250, every later call returns here, and the stop message is sent only
			// once.
			if (y >= 250) {
				if (!announcedRiseStop) {
					Bukkit.broadcastMessage(getPrefix()+color("&fThe &0Void &fhas stopped growing"));
					announcedRiseStop = true;
				}
				return;
			}
			
			if (prepTime > 0) {
				// With prepTime 60, this announces at 60, 40 and 20 seconds left, then sends the
				// over message on the call that reaches zero; timer is not decremented on that
				// call.
				if (prepTime % 20 == 0) Bukkit.broadcastMessage(getPrefix()+color("Prep time left: &l"+prepTime+"s"));
				prepTime--;
				if (prepTime == 0) Bukkit.broadcastMessage(getPrefix()+color("Prep time is &c&lover&r."));
				return;
			}
			
			timer--;
			// Warns 15 seconds before the rise. With voidIncremental 10 and y 0, players see Y10,
			// the same value the rise then applies if the config is not reloaded in between.
			if (timer == 15) {
				
				for (Player p : Bukkit.getOnlinePlayers()) {
					int newY = nextYLevel();
					// A negative target, which only a negative voidIncremental can produce, ends
					// this call without warning the remaining players.
					if (newY < 0) return;
					p.sendTitle(getTitle(), color("&cThe &0Void &cis rising to Y"+newY));
					p.playSound(p.getLocation(), Sound.UI_TOAST_IN, 2, 1);	
				}
				
			} else if (timer <= 0) {
				y = nextYLevel();
				// Only blocks recorded in oldBlocks are cleared.
				for (BlockData bd : oldBlocks) if (bd.location.getBlockY() < y) bd.location.getBlock().setType(Material.AIR);
				timer = 60;
				
			}
			
		}
		
		private int nextYLevel () {
			// Read from config on every call, so a reload changes the step for the next rise.
			return y + config().getInt("voidIncremental");
		}
		
	}
	
	/**
	 * Requires a game to exist. When exactly one UUID remains, that player is announced as the
	 * winner and the game ends.
	 */
	public static void removeParticipant (UUID uuid) {
		ArrayList<UUID> participants = game.participants;
		participants.remove(uuid);
		if (participants.size() == 1) {
			UUID uid = participants.get(0);
			Player participant = Bukkit.getPlayer(uid);
			String dispName = participant.getDisplayName();
			for (Player p : Bukkit.getOnlinePlayers()) { if (!p.getUniqueId().equals(uid)) {
				p.sendTitle(getTitle(), dispName+" won the game!");
			}}
			participant.sendTitle(getTitle(), "You won the game!");
			Location loc = participant.getLocation();
			loc.getWorld().spawnEntity(loc, EntityType.FIREWORK);
			endGame();
		}
		// After a win, endGame has already run with one participant left, so this fires only when
		// the list empties without a winner, as in a single-player game.
		if (participants.size() == 0) endGame();
	}
	
	public static int getVoidWidth () {
		return 4;
	}
	
	public static FileConfiguration config () {
		return pl.getConfig();
	}
	
	public static void reloadConf () {
		pl.reloadConfig();
	}
	
	public static void saveConf () {
		pl.saveConfig();
	}
	
	public static ArrayList<UUID> getParticipants () {
		return game.participants;
	}
	
	public static void startGame (BlockData[] oldBlocks, Location oldBorderMiddle, double oldBorderSize) {
		game = new Game(oldBlocks, oldBorderMiddle, oldBorderSize);
		// When clearInv is true, each non-null stack in every online player's inventory gets
		// amount zero.
		if (config().getBoolean("clearInv")) for (Player p : Bukkit.getOnlinePlayers()) for (ItemStack itemstack : p.getInventory().getContents()) if (itemstack != null) itemstack.setAmount(0);
	}

	public static void endGame () {
		game.endGame();
	}
	
	public static boolean gameRunning () {
		// A game in its restore phase counts as not running, while stopping() reports true for it.
		if (game == null || game.stopping) {
			return false;
		}
		return true;
	}
	
	public static boolean stopping () {
		return game != null && game.stopping;
	}
	
	public static String getPrefix () {
		return color(config().getString("prefix"));
	}
	
	public static String getTitle () {
		// Falls back to the colored prefix when no title is configured.
		return color(config().getString("title", getPrefix()));
	}
	
	public static String color (String msg) {
		return ChatColor.translateAlternateColorCodes('&', msg);
	}
	
}
