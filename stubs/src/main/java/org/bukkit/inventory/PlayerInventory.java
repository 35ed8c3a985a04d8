/* Stand-in of the Bukkit server API for running and testing the plugin here. */
package org.bukkit.inventory;

import org.bukkit.Material;

/** Armour slots give null when empty, the hands an AIR stack; setting AIR empties a slot. */
public class PlayerInventory {
	private ItemStack helmet, chestplate, leggings, boots;
	private ItemStack mainHand = new ItemStack(Material.AIR), offHand = new ItemStack(Material.AIR);

	private static ItemStack armour(ItemStack item) {
		return item == null || item.getType() == Material.AIR ? null : item;
	}

	private static ItemStack hand(ItemStack item) {
		return item == null ? new ItemStack(Material.AIR) : item;
	}

	public ItemStack getHelmet() {
		return helmet;
	}

	public void setHelmet(ItemStack item) {
		helmet = armour(item);
	}

	public ItemStack getChestplate() {
		return chestplate;
	}

	public void setChestplate(ItemStack item) {
		chestplate = armour(item);
	}

	public ItemStack getLeggings() {
		return leggings;
	}

	public void setLeggings(ItemStack item) {
		leggings = armour(item);
	}

	public ItemStack getBoots() {
		return boots;
	}

	public void setBoots(ItemStack item) {
		boots = armour(item);
	}

	public ItemStack getItemInMainHand() {
		return mainHand;
	}

	public void setItemInMainHand(ItemStack item) {
		mainHand = hand(item);
	}

	public ItemStack getItemInOffHand() {
		return offHand;
	}

	public void setItemInOffHand(ItemStack item) {
		offHand = hand(item);
	}
}
