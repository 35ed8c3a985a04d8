/* Stand-in of the Bukkit server API for running and testing the plugin here. */
package org.bukkit.enchantments;

/** OXYGEN is Respiration, DURABILITY is Unbreaking. */
public enum Enchantment {
	OXYGEN, DURABILITY
}
