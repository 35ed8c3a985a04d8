/* Stand-in of the Bukkit server API for running and testing the plugin here. */
package org.bukkit.potion;

public enum PotionEffectType {
	POISON, BLINDNESS, SPEED, WITHER
}
