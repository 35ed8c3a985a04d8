/* Stand-in of the Bukkit server API for running and testing the plugin here. */
package org.bukkit.inventory;

/** The crafting grid's result slot: what the player takes. */
public class CraftingInventory {
	private ItemStack result;

	public ItemStack getResult() {
		return result;
	}

	public void setResult(ItemStack result) {
		this.result = result;
	}
}
