package com.norraria.floorisvoid;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

import org.bukkit.Console;

/**
 * Runs the stand-in server's console on the actions, the plug-in loaded from target/classes with the
 * default config.yml; returns what was printed, without colour codes and prefix.
 */
class StandInServer {
	
	static String run (String... actions) throws Exception {
		new File("plugins/FloorIsVoid/config.yml").delete();
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setIn(new ByteArrayInputStream(String.join("\n", actions).getBytes("UTF-8")));
		System.setOut(new PrintStream(printed, true, "UTF-8"));
		try {
			Console.main(new String[] {"target/classes"});
		} finally {
			System.setOut(out);
		}
		return printed.toString("UTF-8").replaceAll("\u00A7.", "").replace("[Floor Is Void] ", "");
	}
	
}
