/*
 * Registers shaped armor recipes chosen by config flags, and turns the plain result of one of
 * those recipes into a named item with lore. loadAllRecipes resets the server's recipe list, reads
 * three ingredient materials from config, and registers each enabled recipe under its name as a
 * NamespacedKey. getCraftResults later matches that key name to pick the display name, dye color
 * and EffectTag lore. Both rely on the static alvoNexPlugin being set first. alteredLastRecipe
 * reports whether the latest getCraftResults call changed the item. In every shape, '1' marks the
 * armor material and '2' marks the config ingredient.
 */
package com.AlvoNex;

import java.util.Random;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.Color;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.inventory.CraftingInventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;

import z_Utilities.ItemStackUtility;

public class RecipeHandler {
	/**
	 * Serves as the namespace for every recipe key and as the config source; it must be assigned
	 * before loadAllRecipes or any addRecipe call.
	 */
	static AlvoNexPlugin alvoNexPlugin;
	/**
	 * Shared by every caller. It is reset at the start of each getCraftResults call and set only
	 * when the key matched one of the known names.
	 */
	static boolean alteredLastRecipe;
	static Random random = new Random();
	
	/**
	 * This overload is an instance method while the others are static, so it needs a RecipeHandler
	 * object. Each non-space character in recipeShape must be '1', since that is the only
	 * ingredient set; a space leaves the slot empty.
	 */
	public boolean addRecipe(Material outputMaterialType, String recipeName, Material input1, String...recipeShape) {
		ItemStack outputItem = new ItemStack(outputMaterialType);
		// NamespacedKey stores the key in lower case, so "LeatherAirFilter" is read back as
		// "leatherairfilter"; that is why getCraftResults compares names with equalsIgnoreCase.
		NamespacedKey key = new NamespacedKey(alvoNexPlugin, recipeName);
		ShapedRecipe recipe = new ShapedRecipe(key, outputItem);
		recipe.shape(recipeShape);
		recipe.setIngredient('1', input1);
		Bukkit.addRecipe(recipe);
		// The result of Bukkit.addRecipe is not checked; true is returned whenever the method gets
		// this far.
		return true;
	}

	/**
	 * Adds nothing and gives false when input2 is null.
	 */
	public static boolean addRecipe(Material outputMaterialType, String recipeName, Material input1, Material input2, String... recipeShape) {
		// Only input2 is screened, and loadAllRecipes ignores the returned false, so a bad
		// ingredient name drops those recipes without any message.
		if (input2 == null) return false;
		ItemStack outputItem = new ItemStack(outputMaterialType);
		NamespacedKey key = new NamespacedKey(alvoNexPlugin, recipeName);
		ShapedRecipe recipe = new ShapedRecipe(key, outputItem);
		// Each string is one grid row, top first. For example "111","121" is a helmet: three of
		// input1 on top, then input1, input2, input1, with the bottom row free.
		recipe.shape(recipeShape);
		recipe.setIngredient('1', input1);
		recipe.setIngredient('2', input2);
		Bukkit.addRecipe(recipe);
		return true;
	}
	
	/**
	 * Unlike the two-ingredient overload, this one checks none of its inputs for null; its shape
	 * may use '1', '2' and '3'.
	 */
	public static boolean addRecipe(Material outputMaterialType, String recipeName, Material input1, Material input2, Material input3, String... recipeShape) {
		ItemStack outputItem = new ItemStack(outputMaterialType);
		NamespacedKey key = new NamespacedKey(alvoNexPlugin, recipeName);
		ShapedRecipe recipe = new ShapedRecipe(key, outputItem);
		recipe.shape(recipeShape);
		recipe.setIngredient('1', input1);
		recipe.setIngredient('2', input2);
		recipe.setIngredient('3', input3);
		Bukkit.addRecipe(recipe);
		return true;
	}

	public static void loadAllRecipes() {
		// Restores the server's default recipe set, removing recipes registered earlier, including
		// this plugin's own from a previous call, so a reload re-registers everything from
		// scratch.
		Bukkit.resetRecipes();
		// The config values must be Material constant names such as "IRON_INGOT". A name that does
		// not match gives null, and the recipes that would take it as ingredient '2' are skipped.
		Material airFilterMaterial = Material.getMaterial(alvoNexPlugin.getConfig().getString("AIR_FILTER_RECIPE_INGREDIENT"));
		Material sunMaskMaterial = Material.getMaterial(alvoNexPlugin.getConfig().getString("SUN_MASK_RECIPE_INGREDIENT"));
		Material neutralizerMaterial = Material.getMaterial(alvoNexPlugin.getConfig().getString("NEUTRALIZER_RECIPE_INGREDIENT"));
		
		// A flag that getBoolean cannot find reads as false, so its recipe stays out. The first
		// ingredient sets the output's tier: leather gives a leather helmet, iron gives an iron
		// helmet, and so on.
		if (alvoNexPlugin.getConfig().getBoolean("ADD_AIR_FILTER_RECIPE_LEATHER")) {
			addRecipe(Material.LEATHER_HELMET, "LeatherAirFilter", Material.LEATHER, airFilterMaterial, "111", "121");
		}
		if (alvoNexPlugin.getConfig().getBoolean("ADD_AIR_FILTER_RECIPE_IRON")) {
			addRecipe(Material.IRON_HELMET, "IronAirFilter", Material.IRON_INGOT, airFilterMaterial, "111", "121");
		}
		if (alvoNexPlugin.getConfig().getBoolean("ADD_AIR_FILTER_RECIPE_GOLD")) {
			addRecipe(Material.GOLDEN_HELMET, "GoldAirFilter", Material.GOLD_INGOT, airFilterMaterial, "111", "121");
		}
		if (alvoNexPlugin.getConfig().getBoolean("ADD_AIR_FILTER_RECIPE_DIAMOND")) {
			addRecipe(Material.DIAMOND_HELMET, "DiamondAirFilter", Material.DIAMOND, airFilterMaterial, "111", "121");
		}
		// Sun masks use the same helmet grid as air filters and differ only in the '2' ingredient
		// read from SUN_MASK_RECIPE_INGREDIENT.
		if (alvoNexPlugin.getConfig().getBoolean("ADD_SUN_MASK_RECIPE_LEATHER")) {
			addRecipe(Material.LEATHER_HELMET, "LeatherSunMask", Material.LEATHER, sunMaskMaterial, "111", "121");
		}
		if (alvoNexPlugin.getConfig().getBoolean("ADD_SUN_MASK_RECIPE_IRON")) {
			addRecipe(Material.IRON_HELMET, "IronSunMask", Material.IRON_INGOT, sunMaskMaterial, "111", "121");
		}
		if (alvoNexPlugin.getConfig().getBoolean("ADD_SUN_MASK_RECIPE_GOLD")) {
			addRecipe(Material.GOLDEN_HELMET, "GoldSunMask", Material.GOLD_INGOT, sunMaskMaterial, "111", "121");
		}
		if (alvoNexPlugin.getConfig().getBoolean("ADD_SUN_MASK_RECIPE_DIAMOND")) {
			addRecipe(Material.DIAMOND_HELMET, "DiamondSunMask", Material.DIAMOND, sunMaskMaterial, "111", "121");
		}

		// Each neutralizer flag enables all four pieces at once. Per piece, the material count is
		// 5 for the helmet ("111","121"), 8 for the chestplate ("121","111","111"), 7 for the
		// leggings ("111","121","1 1") and 4 for the boots ("121","1 1"), plus one neutralizer
		// ingredient in each.
		if (alvoNexPlugin.getConfig().getBoolean("ADD_NEUTRALIZER_RECIPES_LEATHER")) {
			addRecipe(Material.LEATHER_HELMET, "LeatherHelmetNeutralizer", Material.LEATHER, neutralizerMaterial, "111", "121");
			addRecipe(Material.LEATHER_CHESTPLATE, "LeatherChestplateNeutralizer", Material.LEATHER, neutralizerMaterial, "121", "111", "111");
			addRecipe(Material.LEATHER_LEGGINGS, "LeatherLeggingsNeutralizer", Material.LEATHER, neutralizerMaterial, "111", "121", "1 1");
			addRecipe(Material.LEATHER_BOOTS, "LeatherBootsNeutralizer", Material.LEATHER, neutralizerMaterial, "121", "1 1");
		}
		if (alvoNexPlugin.getConfig().getBoolean("ADD_NEUTRALIZER_RECIPES_IRON")) {
			addRecipe(Material.IRON_HELMET, "IronHelmetNeutralizer", Material.IRON_INGOT, neutralizerMaterial, "111", "121");
			addRecipe(Material.IRON_CHESTPLATE, "IronChestplateNeutralizer", Material.IRON_INGOT, neutralizerMaterial, "121", "111", "111");
			addRecipe(Material.IRON_LEGGINGS, "IronLeggingsNeutralizer", Material.IRON_INGOT, neutralizerMaterial, "111", "121", "1 1");
			addRecipe(Material.IRON_BOOTS, "IronBootsNeutralizer", Material.IRON_INGOT, neutralizerMaterial, "121", "1 1");
		}
		if (alvoNexPlugin.getConfig().getBoolean("ADD_NEUTRALIZER_RECIPES_GOLD")) {
			addRecipe(Material.GOLDEN_HELMET, "GoldHelmetNeutralizer", Material.GOLD_INGOT, neutralizerMaterial, "111", "121");
			addRecipe(Material.GOLDEN_CHESTPLATE, "GoldChestplateNeutralizer", Material.GOLD_INGOT, neutralizerMaterial, "121", "111", "111");
			addRecipe(Material.GOLDEN_LEGGINGS, "GoldLeggingsNeutralizer", Material.GOLD_INGOT, neutralizerMaterial, "111", "121", "1 1");
			addRecipe(Material.GOLDEN_BOOTS, "GoldBootsNeutralizer", Material.GOLD_INGOT, neutralizerMaterial, "121", "1 1");
		}
		if (alvoNexPlugin.getConfig().getBoolean("ADD_NEUTRALIZER_RECIPES_DIAMOND")) {
			addRecipe(Material.DIAMOND_HELMET, "DiamondHelmetNeutralizer", Material.DIAMOND, neutralizerMaterial, "111", "121");
			addRecipe(Material.DIAMOND_CHESTPLATE, "DiamondChestplateNeutralizer", Material.DIAMOND, neutralizerMaterial, "121", "111", "111");
			addRecipe(Material.DIAMOND_LEGGINGS, "DiamondLeggingsNeutralizer", Material.DIAMOND, neutralizerMaterial, "111", "121", "1 1");
			addRecipe(Material.DIAMOND_BOOTS, "DiamondBootsNeutralizer", Material.DIAMOND, neutralizerMaterial, "121", "1 1");
		}
	}
	/**
	 * The name of the recipe's key selects how the result is rebuilt. If no name matches, the
	 * unchanged recipe result comes back and alteredLastRecipe stays false. The inventory argument
	 * is not read.
	 */
	public static ItemStack getCraftResults(ShapedRecipe recipe, CraftingInventory inventory) {
		String recipeKey = recipe.getKey().getKey();
		ItemStack output = recipe.getResult();
		// Cleared before matching so that a caller reading the flag after this call sees this
		// call's outcome, not a leftover from an earlier craft.
		alteredLastRecipe = false;
		// The checks are separate ifs rather than else-ifs, so every test runs; at most one can
		// match because each name is distinct ignoring case.
		if (recipeKey.equalsIgnoreCase("LeatherAirFilter")) {
			alteredLastRecipe = true;
			// Leather branches go through createLeatherArmor with a dye color, here white (255,
			// 255, 255). The iron, gold and diamond branches use createItemStack with no color,
			// since only leather armor takes dye.
			ItemStackUtility.createLeatherArmor(output, ChatColor.AQUA +"Leather Air Filter", null, null, null, Color.fromRGB(255, 255, 255));
			// Every altered item gets two lore lines: the EffectTag string, which names its
			// effect, and a short description.
			ItemStackUtility.addLore(output, EffectTag.AIR_FILTER.toString());
			ItemStackUtility.addLore(output, "Removes toxins from the air.");
		}
		if (recipeKey.equalsIgnoreCase("IronAirFilter")) {
			alteredLastRecipe = true;
			ItemStackUtility.createItemStack(output, ChatColor.AQUA +"Iron Air Filter", null, null, null);
			ItemStackUtility.addLore(output, EffectTag.AIR_FILTER.toString());
			ItemStackUtility.addLore(output, "Removes toxins from the air.");
		}
		if (recipeKey.equalsIgnoreCase("GoldAirFilter")) {
			alteredLastRecipe = true;
			ItemStackUtility.createItemStack(output, ChatColor.AQUA +"Gold Air Filter", null, null, null);
			ItemStackUtility.addLore(output, EffectTag.AIR_FILTER.toString());
			ItemStackUtility.addLore(output, "Removes toxins from the air.");
		}
		if (recipeKey.equalsIgnoreCase("DiamondAirFilter")) {
			alteredLastRecipe = true;
			ItemStackUtility.createItemStack(output, ChatColor.AQUA +"Diamond Air Filter", null, null, null);
			ItemStackUtility.addLore(output, EffectTag.AIR_FILTER.toString());
			ItemStackUtility.addLore(output, "Removes toxins from the air.");
		}
		
		// The leather mask is dyed near-black (20, 20, 20). Its display name has no material word,
		// unlike the iron, gold and diamond masks.
		if (recipeKey.equalsIgnoreCase("LeatherSunMask")) {
			alteredLastRecipe = true;
			ItemStackUtility.createLeatherArmor(output, ChatColor.AQUA +"Sun Mask", null, null, null, Color.fromRGB(20, 20, 20));
			ItemStackUtility.addLore(output, EffectTag.SUN_MASK.toString());
			ItemStackUtility.addLore(output, "Protection from blinding sunlight.");
		}
		if (recipeKey.equalsIgnoreCase("IronSunMask")) {
			alteredLastRecipe = true;
			ItemStackUtility.createItemStack(output, ChatColor.AQUA +"Iron Sun Mask", null, null, null);
			ItemStackUtility.addLore(output, EffectTag.SUN_MASK.toString());
			ItemStackUtility.addLore(output, "Protection from blinding sunlight.");
		}
		if (recipeKey.equalsIgnoreCase("GoldSunMask")) {
			alteredLastRecipe = true;
			ItemStackUtility.createItemStack(output, ChatColor.AQUA +"Gold Sun Mask", null, null, null);
			ItemStackUtility.addLore(output, EffectTag.SUN_MASK.toString());
			ItemStackUtility.addLore(output, "Protection from blinding sunlight.");
		}
		if (recipeKey.equalsIgnoreCase("DiamondSunMask")) {
			alteredLastRecipe = true;
			ItemStackUtility.createItemStack(output, ChatColor.AQUA +"Diamond Sun Mask", null, null, null);
			ItemStackUtility.addLore(output, EffectTag.SUN_MASK.toString());
			ItemStackUtility.addLore(output, "Protection from blinding sunlight.");
		}

		// All four leather neutralizer pieces share one dye, (80, 120, 255), and the
		// ACID_NEUTRALIZER tag, so they look alike apart from the piece type.
		if (recipeKey.equalsIgnoreCase("LeatherHelmetNeutralizer")) {
			alteredLastRecipe = true;
			ItemStackUtility.createLeatherArmor(output, ChatColor.AQUA +"Neutralizing Leather Helmet", null, null, null, Color.fromRGB(80, 120, 255));
			ItemStackUtility.addLore(output, EffectTag.ACID_NEUTRALIZER.toString());
			ItemStackUtility.addLore(output, "Balances Acids.");
		}
		if (recipeKey.equalsIgnoreCase("LeatherChestplateNeutralizer")) {
			alteredLastRecipe = true;
			ItemStackUtility.createLeatherArmor(output, ChatColor.AQUA +"Neutralizing Leather Chestplate", null, null, null, Color.fromRGB(80, 120, 255));
			ItemStackUtility.addLore(output, EffectTag.ACID_NEUTRALIZER.toString());
			ItemStackUtility.addLore(output, "Balances Acids.");
		}
		if (recipeKey.equalsIgnoreCase("LeatherLeggingsNeutralizer")) {
			alteredLastRecipe = true;
			ItemStackUtility.createLeatherArmor(output, ChatColor.AQUA +"Neutralizing Leather Leggings", null, null, null, Color.fromRGB(80, 120, 255));
			ItemStackUtility.addLore(output, EffectTag.ACID_NEUTRALIZER.toString());
			ItemStackUtility.addLore(output, "Balances Acids.");
		}
		if (recipeKey.equalsIgnoreCase("LeatherBootsNeutralizer")) {
			alteredLastRecipe = true;
			ItemStackUtility.createLeatherArmor(output, ChatColor.AQUA +"Neutralizing Leather Boots", null, null, null, Color.fromRGB(80, 120, 255));
			ItemStackUtility.addLore(output, EffectTag.ACID_NEUTRALIZER.toString());
			ItemStackUtility.addLore(output, "Balances Acids.");
		}
		if (recipeKey.equalsIgnoreCase("IronHelmetNeutralizer")) {
			alteredLastRecipe = true;
			ItemStackUtility.createItemStack(output, ChatColor.AQUA +"Neutralizing Iron Helmet", null, null, null);
			ItemStackUtility.addLore(output, EffectTag.ACID_NEUTRALIZER.toString());
			ItemStackUtility.addLore(output, "Balances Acids.");
		}
		if (recipeKey.equalsIgnoreCase("IronChestplateNeutralizer")) {
			alteredLastRecipe = true;
			ItemStackUtility.createItemStack(output, ChatColor.AQUA +"Neutralizing Iron Chestplate", null, null, null);
			ItemStackUtility.addLore(output, EffectTag.ACID_NEUTRALIZER.toString());
			ItemStackUtility.addLore(output, "Balances Acids.");
		}
		if (recipeKey.equalsIgnoreCase("IronLeggingsNeutralizer")) {
			alteredLastRecipe = true;
			ItemStackUtility.createItemStack(output, ChatColor.AQUA +"Neutralizing Iron Leggings", null, null, null);
			ItemStackUtility.addLore(output, EffectTag.ACID_NEUTRALIZER.toString());
			ItemStackUtility.addLore(output, "Balances Acids.");
		}
		if (recipeKey.equalsIgnoreCase("IronBootsNeutralizer")) {
			alteredLastRecipe = true;
			ItemStackUtility.createItemStack(output, ChatColor.AQUA +"Neutralizing Iron Boots", null, null, null);
			ItemStackUtility.addLore(output, EffectTag.ACID_NEUTRALIZER.toString());
			ItemStackUtility.addLore(output, "Balances Acids.");
		}
		// The recipe keys say "Gold" while the display names say "Golden"; only the key is used
		// for matching.
		if (recipeKey.equalsIgnoreCase("GoldHelmetNeutralizer")) {
			alteredLastRecipe = true;
			ItemStackUtility.createItemStack(output, ChatColor.AQUA +"Neutralizing Golden Helmet", null, null, null);
			ItemStackUtility.addLore(output, EffectTag.ACID_NEUTRALIZER.toString());
			ItemStackUtility.addLore(output, "Balances Acids.");
		}
		if (recipeKey.equalsIgnoreCase("GoldChestplateNeutralizer")) {
			alteredLastRecipe = true;
			ItemStackUtility.createItemStack(output, ChatColor.AQUA +"Neutralizing Golden Chestplate", null, null, null);
			ItemStackUtility.addLore(output, EffectTag.ACID_NEUTRALIZER.toString());
			ItemStackUtility.addLore(output, "Balances Acids.");
		}
		if (recipeKey.equalsIgnoreCase("GoldLeggingsNeutralizer")) {
			alteredLastRecipe = true;
			ItemStackUtility.createItemStack(output, ChatColor.AQUA +"Neutralizing Golden Leggings", null, null, null);
			ItemStackUtility.addLore(output, EffectTag.ACID_NEUTRALIZER.toString());
			ItemStackUtility.addLore(output, "Balances Acids.");
		}
		if (recipeKey.equalsIgnoreCase("GoldBootsNeutralizer")) {
			alteredLastRecipe = true;
			ItemStackUtility.createItemStack(output, ChatColor.AQUA +"Neutralizing Golden Boots", null, null, null);
			ItemStackUtility.addLore(output, EffectTag.ACID_NEUTRALIZER.toString());
			ItemStackUtility.addLore(output, "Balances Acids.");
		}
		if (recipeKey.equalsIgnoreCase("DiamondHelmetNeutralizer")) {
			alteredLastRecipe = true;
			ItemStackUtility.createItemStack(output, ChatColor.AQUA +"Neutralizing Diamond Helmet", null, null, null);
			ItemStackUtility.addLore(output, EffectTag.ACID_NEUTRALIZER.toString());
			ItemStackUtility.addLore(output, "Balances Acids.");
		}
		if (recipeKey.equalsIgnoreCase("DiamondChestplateNeutralizer")) {
			alteredLastRecipe = true;
			ItemStackUtility.createItemStack(output, ChatColor.AQUA +"Neutralizing Diamond Chestplate", null, null, null);
			ItemStackUtility.addLore(output, EffectTag.ACID_NEUTRALIZER.toString());
			ItemStackUtility.addLore(output, "Balances Acids.");
		}
		if (recipeKey.equalsIgnoreCase("DiamondLeggingsNeutralizer")) {
			alteredLastRecipe = true;
			ItemStackUtility.createItemStack(output, ChatColor.AQUA +"Neutralizing Diamond Leggings", null, null, null);
			ItemStackUtility.addLore(output, EffectTag.ACID_NEUTRALIZER.toString());
			ItemStackUtility.addLore(output, "Balances Acids.");
		}
		if (recipeKey.equalsIgnoreCase("DiamondBootsNeutralizer")) {
			alteredLastRecipe = true;
			ItemStackUtility.createItemStack(output, ChatColor.AQUA +"Neutralizing Diamond Boots", null, null, null);
			ItemStackUtility.addLore(output, EffectTag.ACID_NEUTRALIZER.toString());
			ItemStackUtility.addLore(output, "Balances Acids.");
		}
		// The item is returned with any changes made above, or as the recipe produced it if none
		// applied.
		return output;
	}
}
