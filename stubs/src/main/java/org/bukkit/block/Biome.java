/* Stand-in of the Bukkit server API for running and testing the plugin here. */
package org.bukkit.block;

public enum Biome {
	PLAINS, NETHER_WASTES, THE_END, DESERT, SAVANNA, BADLANDS
}
