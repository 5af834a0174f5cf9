// Stand-in for the game server's API.
package org.bukkit;

public enum Sound {
	BLOCK_ANVIL_BREAK, UI_TOAST_IN
}
