/* Stand-in of the Bukkit server API for running and testing the plugin here. */
package org.bukkit.inventory;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.LeatherArmorMeta;

/** An item; its durability is the damage taken, counting up to the type's maximum. */
public class ItemStack implements Cloneable {
	private final Material type;
	private short durability;
	private Map<Enchantment, Integer> enchantments = new LinkedHashMap<Enchantment, Integer>();
	private ItemMeta meta;

	/**
	 * No amount is kept; Bukkit's stack made this way starts at one.
	 */
	public ItemStack(Material type) {
		this.type = type;
		if (type != Material.AIR) meta = type.name().startsWith("LEATHER_") ? new LeatherArmorMeta() : new ItemMeta();
	}

	public Material getType() {
		return type;
	}

	public short getDurability() {
		return durability;
	}

	public void setDurability(short durability) {
		this.durability = durability;
	}

	public int getEnchantmentLevel(Enchantment enchantment) {
		Integer level = enchantments.get(enchantment);
		return level == null ? 0 : level;
	}

	public void addUnsafeEnchantment(Enchantment enchantment, int level) {
		enchantments.put(enchantment, level);
	}

	/** A copy, or null for AIR; setItemMeta stores the change. */
	public ItemMeta getItemMeta() {
		return meta == null ? null : meta.clone();
	}

	/**
	 * Always true here, storing any meta even on AIR; Bukkit returns false for meta that does not
	 * fit the type.
	 */
	public boolean setItemMeta(ItemMeta meta) {
		this.meta = meta == null ? null : meta.clone();
		return true;
	}

	@Override
	public ItemStack clone() {
		try {
			ItemStack copy = (ItemStack) super.clone();
			copy.enchantments = new LinkedHashMap<Enchantment, Integer>(enchantments);
			copy.meta = getItemMeta();
			return copy;
		} catch (CloneNotSupportedException e) {
			throw new AssertionError(e);
		}
	}

	@Override
	public String toString() {
		String text = type + (type.getMaxDurability() > 0 ? " " + durability + "/" + type.getMaxDurability() : "");
		return text + (enchantments.isEmpty() ? "" : " " + enchantments) + (meta == null ? "" : meta.toString());
	}
}
