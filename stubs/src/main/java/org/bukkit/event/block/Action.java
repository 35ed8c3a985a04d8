/* Stand-in of the Bukkit server API for running and testing the plugin here. */
package org.bukkit.event.block;

public enum Action {
	RIGHT_CLICK_BLOCK
}
