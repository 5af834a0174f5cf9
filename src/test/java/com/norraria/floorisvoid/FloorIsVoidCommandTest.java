/*
 * Drives the plug-in's floorisvoid command through StandInServer.run, which deletes config.yml and
 * starts a fresh console with the default config. It feeds the console the given action lines and
 * returns what was printed, with colour codes and the message prefix removed. The tests check that
 * text, and one also checks the saved config.yml. They cover reload, the config subcommand on
 * valid and invalid input, tab completion, and a console sender trying to start a game.
 */
package com.norraria.floorisvoid;

import static com.norraria.floorisvoid.StandInServer.run;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.jupiter.api.Test;

class FloorIsVoidCommandTest {
	
	@Test
	void reloadReadsConfigAgain () throws Exception {
		// Sent by the console sender, so CommandSender prints each reply behind "[console]".
		String out = run("cmd console floorisvoid reload");
		assertTrue(out.contains("[console] Successfully reloaded!"), out);
	}
	
	@Test
	void configFlipsAndSetsBooleansAndSetsIntegers () throws Exception {
		// Three ways of changing an option in one run: keepInv with no value, clearInv with an
		// explicit boolean, and prepTime with a number.
		String out = run("cmd console floorisvoid config keepInv",
				"cmd console floorisvoid config clearInv false",
				"cmd console floorisvoid config prepTime 30");
		assertTrue(out.contains("keepInv has been set to true"), out);
		assertTrue(out.contains("clearInv has been set to false"), out);
		assertTrue(out.contains("prepTime has been set to 30"), out);
		// run deleted this file before starting, so what is read here was written during this run,
		// and it stays on disk after run returns.
		String saved = new String(Files.readAllBytes(Paths.get("plugins/FloorIsVoid/config.yml")), "UTF-8");
		// The config is saved in YAML block style, so each top-level option shows up as a "key:
		// value" line.
		assertTrue(saved.contains("keepInv: true") && saved.contains("clearInv: false") && saved.contains("prepTime: 30"), saved);
	}
	
	@Test
	void configRefusesMissingUnknownAndInvalidValues () throws Exception {
		// Five bad inputs in one run: no option, an unknown option, a missing integer, a
		// non-numeric value and a negative value.
		String out = run("cmd console floorisvoid config",
				"cmd console floorisvoid config nothing",
				"cmd console floorisvoid config prepTime",
				"cmd console floorisvoid config prepTime ten",
				"cmd console floorisvoid config prepTime -1");
		assertTrue(out.contains("Available config options: clearInv, keepInv, voidIncremental, prepTime"), out);
		assertTrue(out.contains("nothing doesn't exist in config.yml"), out);
		assertTrue(out.contains("Please enter an integer to set prepTime to."), out);
		assertTrue(out.contains("ten isn't a valid integer!"), out);
		assertTrue(out.contains("prepTime is less than 0!"), out);
		// None of the five may change a value, so no success reply may appear anywhere in the
		// output.
		assertFalse(out.contains("has been set"), out);
	}
	
	@Test
	void tabCompletesSubcommandsAndOptions () throws Exception {
		// The trailing space matters: tab splits with limit -1, so "floorisvoid " becomes one
		// empty argument, and completion is asked for the first argument and then for the second.
		String out = run("join Alice", "tab Alice floorisvoid ", "tab Alice floorisvoid config ");
		assertTrue(out.contains("[reload, config]\n[clearInv, keepInv, voidIncremental, prepTime]"), out);
	}
	
	@Test
	void consoleCannotStartAGame () throws Exception {
		String out = run("join Alice", "cmd console floorisvoid", "border");
		assertTrue(out.contains("[console] You must be a player to run this command."), out);
		// The border is still at its initial centre 0,0,0 with size 60000000 (printed as 6.0E7),
		// so no game began.
		assertTrue(out.contains("border 0.0 0.0 0.0 size 6.0E7"), out);
	}
	
}
