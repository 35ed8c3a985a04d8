/* Stand-in of the Bukkit server API for running and testing the plugin here. */
package org.bukkit.event.inventory;

import org.bukkit.event.Event;
import org.bukkit.inventory.CraftingInventory;
import org.bukkit.inventory.Recipe;

/** A grid is laid out; the recipe it matches, or null, and the result the player would take. */
public class PrepareItemCraftEvent extends Event {
	private final CraftingInventory inventory;
	private final Recipe recipe;

	public PrepareItemCraftEvent(CraftingInventory inventory, Recipe recipe) {
		this.inventory = inventory;
		this.recipe = recipe;
	}

	public CraftingInventory getInventory() {
		return inventory;
	}

	public Recipe getRecipe() {
		return recipe;
	}
}
