/* Stand-in of the Bukkit server API for running and testing the plugin here. */
package org.bukkit.inventory;

public interface Recipe {
	ItemStack getResult();
}
