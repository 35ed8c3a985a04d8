/* Stand-in of the Bukkit server API for running and testing the plugin here. */
package org.bukkit.inventory;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.NamespacedKey;

/** One to three rows of symbols, a space for an empty slot; each symbol stands for a material. */
public class ShapedRecipe implements Recipe {
	private final NamespacedKey key;
	private final ItemStack result;
	private String[] rows;
	private final Map<Character, Material> ingredients = new HashMap<Character, Material>();

	public ShapedRecipe(NamespacedKey key, ItemStack result) {
		this.key = key;
		this.result = result.clone();
	}

	public NamespacedKey getKey() {
		return key;
	}

	/** A copy: changing it leaves the recipe as it is. */
	@Override
	public ItemStack getResult() {
		return result.clone();
	}

	public ShapedRecipe shape(String... shape) {
		rows = shape.clone();
		ingredients.clear();
		return this;
	}

	public ShapedRecipe setIngredient(char symbol, Material ingredient) {
		if (rows == null || !String.join("", rows).contains(String.valueOf(symbol))) throw new IllegalArgumentException("Symbol does not appear in the shape: " + symbol);
		if (ingredient == null) throw new IllegalArgumentException("No ingredient given for symbol " + symbol);
		ingredients.put(symbol, ingredient);
		return this;
	}

	/** Whether a 3x3 grid, row by row with AIR for an empty slot, holds the shape at any offset. */
	public boolean matches(Material[] grid) {
		int height = rows.length, width = rows[0].length();
		for (int top = 0; top + height <= 3; top++) {
			for (int left = 0; left + width <= 3; left++) {
				boolean match = true;
				for (int i = 0; i < 9; i++) {
					int row = i / 3 - top, column = i % 3 - left;
					char symbol = row >= 0 && row < height && column >= 0 && column < width ? rows[row].charAt(column) : ' ';
					match &= grid[i] == (symbol == ' ' ? Material.AIR : ingredients.get(symbol));
				}
				if (match) return true;
			}
		}
		return false;
	}
}
