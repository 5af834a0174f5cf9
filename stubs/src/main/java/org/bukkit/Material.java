// Stand-in for the game server's API: the block and item types of the stand-in's world.
package org.bukkit;

public enum Material {
	AIR, STONE, GRASS
}
