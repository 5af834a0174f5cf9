/*
 * Plays whole games of the plug-in through StandInServer.run and checks printed messages, blocks
 * of the flat world (stone below Y63, grass at Y63, air above), the border and player states.
 * QUICK_GAME sets prepTime to 0, so the void starts its timings right after the start command
 * instead of after the countdown. Each tick action advances the scheduler by one tick, and the
 * tick counts used bracket the warning and rise moments these tests pin down. Enable, disable and
 * the update-check broadcast, driven by the latest.version property, are covered too.
 */
package com.norraria.floorisvoid;

import static com.norraria.floorisvoid.StandInServer.run;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.World;
import org.junit.jupiter.api.Test;

class FloorIsVoidTest {
	
	private static final String
		QUICK_GAME = "cmd console floorisvoid config prepTime 0";
	
	@Test
	void enableSavesDefaultConfig () throws Exception {
		// stop ends the action loop at once, so only onEnable and onDisable run; because run
		// deleted config.yml first, a file found here was written by the plug-in.
		run("stop");
		assertTrue(new File("plugins/FloorIsVoid/config.yml").isFile());
	}
	
	@Test
	void newerVersionIsBroadcastAndSameVersionIsNot () throws Exception {
		try {
			// UpdateSite answers the update request with this property's value, and 9.9 is newer
			// than the plug-in's 1.0.
			System.setProperty("latest.version", "9.9");
			String out = run("stop");
			// Server.Spigot.broadcast flattens the clickable message into its text, followed by a
			// click line and a hover line.
			assertTrue(out.contains("[console] New version available! [Hover Me!]\nCurrent version: 1.0\nNewer version: 9.9"), out);
			assertTrue(out.contains("(click: " + FloorIsVoid.RESOURCE_URL + ")"), out);
			// An equal version must not be announced.
			System.setProperty("latest.version", "1.0");
			assertFalse(run("stop").contains("New version"));
		} finally {
			// Without the property, later runs' update requests fail, because UpdateSite then
			// throws UnknownHostException.
			System.clearProperty("latest.version");
		}
	}
	
	@Test
	void startSetsBorderAndGathersPlayersWithEmptyInventories () throws Exception {
		String out = run("join Alice", "join Bob", "give Bob STONE 5", "cmd Alice floorisvoid", "border", "player Bob");
		// The border is centred on spawn (0, 64, 0) with size 64, and the second player, given
		// five stone, is at the same spot with an empty inventory.
		assertTrue(out.endsWith("border 0.0 64.0 0.0 size 64.0\nBob at 0.0 64.0 0.0 SURVIVAL health 20.0 items 0\n"), out);
	}
	
	@Test
	void voidRisesClearingBlocksStrictlyBelowTheNewLevel () throws Exception {
		// With no prep time, 1220 ticks pass the first rise to Y5: Y4 becomes air while Y5 stays
		// stone. A 64-wide border on 0 spans -32 to 32, so x 31, z -32 is cleared while x 32 stays
		// stone.
		String out = run("join Alice", QUICK_GAME, "cmd Alice floorisvoid", "tick 1220", "block 0 4 0", "block 0 5 0", "block 31 0 -32", "block 32 0 0");
		assertTrue(out.contains("[Alice] title:  | The Void is rising to Y5"), out);
		assertTrue(out.endsWith("AIR\nSTONE\nAIR\nSTONE\n"), out);
	}
	
	@Test
	void prepTimeIsAnnouncedEveryTwentySecondsThenOver () throws Exception {
		// Default prep time here, without QUICK_GAME: 1200 ticks is 60 s at 20 ticks a second, the
		// countdown length announced, and block 0 0 0 is still stone right after.
		String out = run("join Alice", "cmd Alice floorisvoid", "tick 1200", "block 0 0 0");
		assertTrue(out.contains("[console] Prep time left: 60s") && out.contains("left: 40s") && out.contains("left: 20s"), out);
		// split gives one more piece than there are matches, so 4 means exactly three countdown
		// messages (60s, 40s, 20s).
		assertEquals(4, out.split("console\\] Prep time left").length, out);
		assertTrue(out.endsWith("[console] Prep time is over.\n[Alice] Prep time is over.\nSTONE\n"), out);
	}
	
	@Test
	void riseIsWarnedFifteenSecondsBefore () throws Exception {
		// Stone after 919 ticks; the 920th brings the warning title and sound; stone still after
		// 299 more; the 1220th tick clears Y0. That is 300 ticks, 15 s, from warning to rise.
		String out = run("join Alice", QUICK_GAME, "cmd Alice floorisvoid", "tick 919", "block 0 0 0", "tick 1", "tick 299", "block 0 0 0", "tick 1", "block 0 0 0");
		assertTrue(out.endsWith("STONE\n[Alice] title:  | The Void is rising to Y5\n[Alice] sound: UI_TOAST_IN\nSTONE\nAIR\n"), out);
	}
	
	@Test
	void voidStopsAtTwoHundredFiftyAnnouncedOnce () throws Exception {
		// With an increment of 250 the void reaches its cap early, and 2 pieces from split mean
		// the stop message was broadcast exactly once in 1300 ticks.
		String out = run("join Alice", QUICK_GAME, "cmd console floorisvoid config voidIncremental 250", "cmd Alice floorisvoid", "tick 1300");
		assertEquals(2, out.split("console\\] The Void has stopped growing").length, out);
	}
	
	@Test
	void endRestoresBorderPlayersAndTheWholeArea () throws Exception {
		// After the rise the Y63 grass is air; stone is then placed at Y250 and floorisvoid is run
		// again to end the game. Twelve ticks later that stone is still there, and by the next
		// tick the reset has finished.
		String out = run("join Alice", "join Bob", QUICK_GAME, "cmd console floorisvoid config voidIncremental 250", "cmd Alice floorisvoid", "tick 1220",
				"block 0 63 0", "set 0 250 0 STONE", "cmd Alice floorisvoid", "tick 12", "block 0 250 0", "tick 1", "border", "player Alice", "player Bob", "block 0 63 0", "block 0 250 0");
		assertTrue(out.contains("AIR\n[console] Resetting game area"), out);
		assertTrue(out.contains("[Bob] title:  | The game of Floor Is Void has ended!\n[Bob] sound: BLOCK_ANVIL_BREAK"), out);
		assertTrue(out.contains("STONE\n[console] The game area has been reset to its original state!"), out);
		// Border back to 0,0,0 with size 6.0E7; both players at 0.5 64 0.5 in survival with no
		// items; grass at Y63 and air at Y250 restored.
		assertTrue(out.endsWith("border 0.0 0.0 0.0 size 6.0E7\nAlice at 0.5 64.0 0.5 SURVIVAL health 20.0 items 0\nBob at 0.5 64.0 0.5 SURVIVAL health 20.0 items 0\nGRASS\nAIR\n"), out);
	}
	
	@Test
	void disableRestoresTheAreaAtOnce () throws Exception {
		// Bukkit.server still points at this run's Server after onDisable, so this reads the world
		// the plug-in left. Stone at Y4, cleared by the rise, shows disable restored the area
		// without any further tick.
		run("join Alice", QUICK_GAME, "cmd Alice floorisvoid", "tick 1220");
		World world = Bukkit.getOnlinePlayers().iterator().next().getLocation().getWorld();
		assertEquals(Material.STONE, world.getBlockAt(0, 4, 0).getType());
	}
	
}
