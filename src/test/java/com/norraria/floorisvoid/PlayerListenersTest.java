/*
 * Checks how the plug-in handles player deaths, quits and joins around a game, through
 * StandInServer.run. The die action sets health to 0, fires PlayerDeathEvent, broadcasts the death
 * message if it is still set, and clears the inventory unless keepInventory was set. Each test
 * reads the output of that sequence. It covers elimination, the keepInv and clearInv options on
 * the dead player's items, the last participant winning, a participant quitting, a late joiner
 * spectating, and deaths outside any game.
 */
package com.norraria.floorisvoid;

import static com.norraria.floorisvoid.StandInServer.run;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class PlayerListenersTest {
	
	@Test
	void deathEliminatesParticipant () throws Exception {
		// Three players, so one death leaves two and no winner. clearInv false keeps the third
		// player's stone at the start, so the 0 items afterwards come from the death, with keepInv
		// off.
		String out = run("join Alice", "join Bob", "join Carol", "cmd console floorisvoid config clearInv false", "give Carol STONE 3", "cmd Alice floorisvoid", "die Carol", "player Carol");
		// The plug-in replaces the death message, with the text the die action gave as the cause.
		assertTrue(out.contains("[console] Carol has been eliminated.\nCause of death:  fell out of the world"), out);
		// The eliminated player spectates where they died, with health back at 20 although die set
		// it to 0.
		assertTrue(out.endsWith("Carol at 0.0 64.0 0.0 SPECTATOR health 20.0 items 0\n"), out);
		assertFalse(out.contains("won the game"), out);
	}
	
	@Test
	void itemsAreKeptWithKeepInvAndWithoutClearInv () throws Exception {
		// With both options set, all 3 stone survive the start and the death.
		String out = run("join Alice", "join Bob", "join Carol", "cmd console floorisvoid config keepInv true", "give Carol STONE 3", "cmd console floorisvoid config clearInv false", "cmd Alice floorisvoid", "die Carol", "player Carol");
		assertTrue(out.endsWith("SPECTATOR health 20.0 items 3\n"), out);
	}
	
	@Test
	void lastParticipantAfterADeathWinsAndNobodyStaysSpectator () throws Exception {
		// With two players, one death leaves a winner; the 20 ticks let the end of the game run
		// before both players are printed.
		String out = run("join Alice", "join Carol", "cmd Alice floorisvoid", "die Alice", "tick 20", "player Alice", "player Carol");
		// The firework is spawned at the winner's position, spawn 0,64,0.
		assertTrue(out.contains("[Alice] title:  | Carol won the game!\n[Carol] title:  | You won the game!\nFIREWORK spawned at 0.0 64.0 0.0"), out);
		assertTrue(out.endsWith("Alice at 0.5 64.0 0.5 SURVIVAL health 20.0 items 0\nCarol at 0.5 64.0 0.5 SURVIVAL health 20.0 items 0\n"), out);
	}
	
	@Test
	void participantWhoQuitsLeavesTheGame () throws Exception {
		// After the quit only two participants remain, so the third player's death leaves the one
		// who started as the winner.
		String out = run("join Alice", "join Bob", "join Carol", "cmd Alice floorisvoid", "quit Bob", "die Carol");
		assertTrue(out.contains("[Alice] title:  | You won the game!"), out);
	}
	
	@Test
	void lateJoinerSpectates () throws Exception {
		String out = run("join Alice", "cmd Alice floorisvoid", "join Dave", "player Dave");
		assertTrue(out.endsWith("[Dave] A Floor Is Void game is currently in progress\nDave at 0.0 64.0 0.0 SPECTATOR health 20.0 items 0\n"), out);
	}
	
	@Test
	void deathsOutsideTheGameAreLeftToTheServer () throws Exception {
		// The first death comes before any game and the second is a late joiner's, so the plug-in
		// leaves the server's message, and both health values stay at 0.
		String out = run("join Alice", "die Alice", "cmd Alice floorisvoid", "join Dave", "die Dave", "player Alice", "player Dave");
		assertTrue(out.contains("[console] Alice fell out of the world"), out);
		assertTrue(out.contains("[console] Dave fell out of the world"), out);
		assertTrue(out.endsWith("Alice at 0.0 64.0 0.0 SURVIVAL health 0.0 items 0\nDave at 0.0 64.0 0.0 SPECTATOR health 0.0 items 0\n"), out);
	}
	
}
