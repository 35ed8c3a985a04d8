/* Stand-in of the Bukkit server API for running and testing the plugin here. */
package org.bukkit;

public enum GameMode {
	SURVIVAL, CREATIVE
}
