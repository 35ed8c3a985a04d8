/*
 * Adds survival hazards to a Bukkit server. It loads tuning values from config.yml, then runs a
 * repeating timer every checkRate ticks. On each run it reads each online player's worn and held
 * items for lore effect tags and applies poison, blindness, speed, fire and wither according to
 * height, sunlight, water and storms, while wearing down protective armor. Per-player state lives
 * in the playerData map keyed by UUID: playerJoined fills it, playerQuit and onDisable write
 * entries back into config.yml as comma-separated strings, and every timed check reads it. Within
 * a check, runGear clears each player's effect flags and rebuilds them from lore before
 * applyStatusEffects consults them, so gear changes count from the next check.
 */
package com.AlvoNex;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Biome;
import org.bukkit.block.Block;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scheduler.BukkitRunnable;

import z_Utilities.BiomeCategory;
import z_Utilities.BurgerPlugins;
import z_Utilities.ChatColorUtility;
import z_Utilities.SharedPluginData;

/**
 * Holds every config-driven tuning value as a plain field; onEnable overwrites each one from
 * config.yml, so the field initializers only apply until onEnable runs.
 */
public class AlvoNexPlugin extends JavaPlugin 
{
	/**
	 * Identity this plugin passes to SharedPluginData for registration, debug switching and player
	 * messages.
	 */
	BurgerPlugins pluginEnum = BurgerPlugins.TOXIC_OVERWORLD;
	
	/**
	 * One generator shared by every dice roll below: poison, wither, gear wear and grass
	 * destruction.
	 */
	Random random = new Random();

	/**
	 * Prefix for broadcasts and player messages: a gray tag followed by yellow text.
	 */
	String commandChatName = ChatColor.GRAY + "[AlvoNex] " + ChatColor.YELLOW;

	AlvoNexCommands commands = new AlvoNexCommands();
	/**
	 * The blocked-equip list is read through getConfig while the plugin object is being
	 * constructed, which is before onEnable has created or reloaded config.yml.
	 */
	AlvoNexListener listener = new AlvoNexListener(getConfig().getStringList("armorEquip_blocked"));

	/**
	 * Live per-player state keyed by UUID. playerJoined adds entries and playerQuit and onDisable
	 * remove them. runGear skips players without one, and every effect method below looks the
	 * player up here.
	 */
	Map<UUID, PlayerData> playerData = new HashMap<UUID, PlayerData>();

	String worldName = new String();

	//Configurable stuff
		//Defaults for variables listed below here

		int checkRate = 20;

		/**
		 * Three overworld height bands, each with its own odds. runToxicAir tests them in order
		 * with strict bounds against head height, so the defaults poison heads above 61 and below
		 * 120 at 1 in 10, above 121 and below 200 at 1 in 3, and above 201 on every check.
		 */
		boolean toxicAir_Overworld = true;
		int poisonElevationMin_Overworld_bandOne = 61; 			
		int poisonElevationMax_Overworld_bandOne = 120; 			
		int airPoisonOdds_Overworld_bandOne = 10; 		
		int poisonElevationMin_Overworld_bandTwo = 121; 			
		int poisonElevationMax_Overworld_bandTwo = 200; 			
		int airPoisonOdds_Overworld_bandTwo = 3; 		
		int poisonElevationMin_Overworld_bandThree = 201; 			
		int poisonElevationMax_Overworld_bandThree = 100000; 			
		int airPoisonOdds_Overworld_bandThree = 1; 		

		/**
		 * For the Nether and the End, a max of zero or below removes the upper limit in
		 * runToxicAir, so the End defaults poison from head height 120 upward when enabled.
		 */
		boolean toxicAir_Nether = false;
		int poisonElevationMin_Nether = -1;
		int poisonElevationMax_Nether = 60;
		int airPoisonOdds_Nether = 1;

		boolean toxicAir_End = false;
		int poisonElevationMin_End = 120;
		int poisonElevationMax_End = -1;
		int airPoisonOdds_End = 1;

		/**
		 * Radiation is the sun meter kept in PlayerData. runBurningSun adds radiationGainRate per
		 * check in full light, the timer passes radiationDecayRate to doDecay, and blindAtPercent
		 * is compared directly against the meter value.
		 */
		boolean burningSun = true;
		boolean blindingSun = true;
		int blindAtPercent = 10;
		double radiationGainRate = 1, radiationDecayRate = 1;

		/**
		 * The _ODDS values are die sizes for random.nextInt, so 1 hits on every roll and larger
		 * values make the effect rarer.
		 */
		boolean acidWater = true;
		boolean acidRain = true;
		int waterWitherOdds = 1;
		int rainWitherOdds = 1;

		/**
		 * rainDestructionLevel is how many spots runAcidRain samples per check;
		 * rainDestructionClusterSize limits the random walk of extra blocks turned after a hit.
		 */
		boolean waterDestroysFarmland = true;
		boolean rainDestroysFarmland = true;
		boolean rainDestroysGrass = true;
		int rainDestructionLevel = 5;
		int rainDestructionClusterSize = 5;
		
		/**
		 * Per-food radiation amounts loaded from the RADIATION_ keys; the defaults include
		 * negative values, for example bread and puffer fish.
		 */
		boolean foodGivesRadiation = true;
		int foodBaseRadiation = 5;
		int radiationApple = 3;
		int radiationMushroomStew = 0;
		int radiationBread = -5;
		int radiationRawPorkchop = 33;
		int radiationCookedPorkchop = 18;
		int radiationGoldenApple = 3;
		int radiationEnchantedGoldenApple = -15;
		int radiationRawCod = 20;
		int radiationRawSalmon = 18;
		int radiationTropicalFish = 10;
		int radiationPufferFish = -25;
		int radiationCookedCod = 9;
		int radiationCookedSalmon = 8;
		int radiationCake = 2;
		int radiationCookie = 6;
		int radiationMelonSlice = 4;
		int radiationDriedKelp = -3;
		int radiationRawBeef = 45;
		int radiationCookedBeef = 25;
		int radiationRawChicken = 15;
		int radiationCookedChicken = 10;
		int radiationRottenFlesh = 18;
		int radiationSpiderEye = -10;
		int radiationCarrot = 4;
		int radiationPotato = 6;
		int radiationBakedPotato = 3;
		int radiationPoisonousPotato = 33;
		int radiationPumpkinPie = 9;
		int radiationRawRabbit = 16;
		int radiationCookedRabbit = 7;
		int radiationRabbitStew = 0;
		int radiationRawMutton = 36;
		int radiationCookedMutton = 20;
		int radiationBeetroot = -3;
		int radiationBeetrootSoup = -17;
		int radiationSweetBerries = 3;
		int radiationHoneyBottle = -15;

	//Config setup

		public void onEnable()
		{
			// Registers this plugin's enum with the shared registry before the debug state is set
			// for the same enum further down.
			SharedPluginData.register(pluginEnum);

			// Check if the config file exists
			File file = new File(getDataFolder() + File.separator + "config.yml");

			// A missing file gets every default written by restoreConfig. An existing file is
			// saved and then reloaded, keeping the keys already in it, including stored player
			// entries.
			if(!file.exists())
			{
				restoreConfig();
			}
			else
			{
				saveConfig();
				reloadConfig();
			}

			getServer().getPluginManager().registerEvents(listener, this);

			// Debug output for this plugin is switched on or off in SharedPluginData from the
			// debug key.
			boolean debug = getConfig().getBoolean("debug");
			if(debug) SharedPluginData.debugOn(pluginEnum); else SharedPluginData.debugOff(pluginEnum);

			// Both commands share one executor; each name must also be declared in plugin.yml, or
			// getCommand returns null.
			getCommand("debugAlvoNex").setExecutor(commands);
			getCommand("radDisplay").setExecutor(commands);

			// The timer period is fixed when the repeating task is scheduled below, so this clamp
			// has to run before that.
			checkRate = getConfig().getInt("CHECK_RATE");
			if(checkRate < 20) //tested for, but not set in the file
			{
				// The warning is sent through the scheduler 30 ticks later instead of during
				// enable.
				new BukkitRunnable() { public void run() { Bukkit.broadcastMessage(commandChatName + ChatColor.RED + "Config File: CHECK_RATE below minimum of 20 (or not found). CHECK_RATE has been set to 20."); } }.runTaskLater(this, 30);

				checkRate = 20;
			}

			// This colour becomes the marker that tallyLoreEffects searches for; any lore line
			// containing its code counts as an effect line.
			EffectTag.setColorCode(ChatColorUtility.colorFromString(getConfig().getString("EFFECT_LABEL_COLOR_CODE")));

			toxicAir_Overworld = getConfig().getBoolean("TOXIC_AIR_OVERWORLD");
			poisonElevationMin_Overworld_bandOne = getConfig().getInt("POISON_ELEVATION_MIN_OVERWORLD_BAND_ONE"); //not tested for, we assume if it's there it's not too low
			poisonElevationMax_Overworld_bandOne = getConfig().getInt("POISON_ELEVATION_MAX_OVERWORLD_BAND_ONE");
			airPoisonOdds_Overworld_bandOne = getConfig().getInt("AIR_POISON_ODDS_OVERWORLD_BAND_ONE");
			poisonElevationMin_Overworld_bandTwo = getConfig().getInt("POISON_ELEVATION_MIN_OVERWORLD_BAND_TWO");
			poisonElevationMax_Overworld_bandTwo = getConfig().getInt("POISON_ELEVATION_MAX_OVERWORLD_BAND_TWO");
			airPoisonOdds_Overworld_bandTwo = getConfig().getInt("AIR_POISON_ODDS_OVERWORLD_BAND_TWO");
			poisonElevationMin_Overworld_bandThree = getConfig().getInt("POISON_ELEVATION_MIN_OVERWORLD_BAND_THREE");
			poisonElevationMax_Overworld_bandThree = getConfig().getInt("POISON_ELEVATION_MAX_OVERWORLD_BAND_THREE");
			airPoisonOdds_Overworld_bandThree = getConfig().getInt("AIR_POISON_ODDS_OVERWORLD_BAND_THREE");

			toxicAir_Nether = getConfig().getBoolean("TOXIC_AIR_NETHER");
			poisonElevationMin_Nether = getConfig().getInt("POISON_ELEVATION_MIN_NETHER");
			poisonElevationMax_Nether = getConfig().getInt("POISON_ELEVATION_MAX_NETHER");
			airPoisonOdds_Nether = getConfig().getInt("AIR_POISON_ODDS_NETHER");

			toxicAir_End = getConfig().getBoolean("TOXIC_AIR_END");
			poisonElevationMin_End = getConfig().getInt("POISON_ELEVATION_MIN_END");
			poisonElevationMax_End = getConfig().getInt("POISON_ELEVATION_MAX_END");
			airPoisonOdds_End = getConfig().getInt("AIR_POISON_ODDS_END");

			// Sun and radiation settings; RADIATION_GAIN_RATE and RADIATION_DECAY_RATE are read as
			// doubles, so fractional rates are allowed.
			burningSun = getConfig().getBoolean("BURNING_SUN");
			blindingSun = getConfig().getBoolean("BLINDING_SUN");
			blindAtPercent = getConfig().getInt("BLIND_AT_PERCENT");
			radiationGainRate = getConfig().getDouble("RADIATION_GAIN_RATE");
			radiationDecayRate = getConfig().getDouble("RADIATION_DECAY_RATE");

			// Water and rain wither settings; the _ODDS values are die sizes used in runAcidWater
			// and runAcidRain.
			acidWater = getConfig().getBoolean("ACID_WATER");
			acidRain = getConfig().getBoolean("ACID_RAIN");
			waterWitherOdds = getConfig().getInt("WATER_WITHER_ODDS");
			rainWitherOdds = getConfig().getInt("RAIN_WITHER_ODDS");

			waterDestroysFarmland = getConfig().getBoolean("WATER_DESTROYS_FARMLAND");
			rainDestroysFarmland = getConfig().getBoolean("RAIN_DESTROYS_FARMLAND");
			rainDestroysGrass = getConfig().getBoolean("RAIN_DESTROYS_GRASS");
			rainDestructionLevel = getConfig().getInt("RAIN_DESTRUCTION_LEVEL");
			rainDestructionClusterSize = getConfig().getInt("RAIN_DESTRUCTION_CLUSTER_SIZE");

			foodGivesRadiation = getConfig().getBoolean("FOOD_GIVES_RADIATION");
			foodBaseRadiation = getConfig().getInt("FOOD_BASE_RADIATION");
			radiationApple = getConfig().getInt("RADIATION_APPLE");
			radiationMushroomStew = getConfig().getInt("RADIATION_MUSHROOM_STEW");
			radiationBread = getConfig().getInt("RADIATION_BREAD");
			radiationRawPorkchop = getConfig().getInt("RADIATION_RAW_PORKCHOP");
			radiationCookedPorkchop = getConfig().getInt("RADIATION_COOKED_PORKCHOP");
			radiationGoldenApple = getConfig().getInt("RADIATION_GOLDEN_APPLE");
			radiationEnchantedGoldenApple = getConfig().getInt("RADIATION_ENCHANTED_GOLDEN_APPLE");
			radiationRawCod = getConfig().getInt("RADIATION_RAW_COD");
			radiationRawSalmon = getConfig().getInt("RADIATION_RAW_SALMON");
			radiationTropicalFish = getConfig().getInt("RADIATION_TROPICAL_FISH");
			radiationPufferFish = getConfig().getInt("RADIATION_PUFFER_FISH");
			radiationCookedCod = getConfig().getInt("RADIATION_COOKED_COD");
			radiationCookedSalmon = getConfig().getInt("RADIATION_COOKED_SALMON");
			radiationCake = getConfig().getInt("RADIATION_CAKE");
			radiationCookie = getConfig().getInt("RADIATION_COOKIE");
			radiationMelonSlice = getConfig().getInt("RADIATION_MELON_SLICE");
			radiationDriedKelp = getConfig().getInt("RADIATION_DRIED_KELP");
			radiationRawBeef = getConfig().getInt("RADIATION_RAW_BEEF");
			radiationCookedBeef = getConfig().getInt("RADIATION_COOKED_BEEF");
			radiationRawChicken = getConfig().getInt("RADIATION_RAW_CHICKEN");
			radiationCookedChicken = getConfig().getInt("RADIATION_COOKED_CHICKEN");
			radiationRottenFlesh = getConfig().getInt("RADIATION_ROTTEN_FLESH");
			radiationSpiderEye = getConfig().getInt("RADIATION_SPIDER_EYE");
			radiationCarrot = getConfig().getInt("RADIATION_CARROT");
			radiationPotato = getConfig().getInt("RADIATION_POTATO");
			radiationBakedPotato = getConfig().getInt("RADIATION_BAKED_POTATO");
			radiationPoisonousPotato = getConfig().getInt("RADIATION_POISONOUS_POTATO");
			radiationPumpkinPie = getConfig().getInt("RADIATION_PUMPKIN_PIE");
			radiationRawRabbit = getConfig().getInt("RADIATION_RAW_RABBIT");
			radiationCookedRabbit = getConfig().getInt("RADIATION_COOKED_RABBIT");
			radiationRabbitStew = getConfig().getInt("RADIATION_RABBIT_STEW");
			radiationRawMutton = getConfig().getInt("RADIATION_RAW_MUTTON");
			radiationCookedMutton = getConfig().getInt("RADIATION_COOKED_MUTTON");
			radiationBeetroot = getConfig().getInt("RADIATION_BEETROOT");
			radiationBeetrootSoup = getConfig().getInt("RADIATION_BEETROOT_SOUP");
			radiationSweetBerries = getConfig().getInt("RADIATION_SWEET_BERRIES");
			radiationHoneyBottle = getConfig().getInt("RADIATION_HONEY_BOTTLE");

			// Added as an in-memory default only after every value has been read, so it does not
			// change the debug value read earlier.
			getConfig().addDefault("debug", false);

			// Runs every checkRate ticks from the first tick. runGear applies gear and hazard
			// effects, then each tracked player's radiation decays and the meter is redrawn, so
			// sun gain and decay for a check happen in the same pass. With CHECK_RATE 20 this is
			// once per second.
			new BukkitRunnable() 
			{
				public void run() 
				{
					runGear();

					for(Player player : Bukkit.getOnlinePlayers())
					{
						PlayerData pd = playerData.get(player.getUniqueId());

						if(pd != null)
						{
						  	pd.doDecay(radiationDecayRate);
						  	pd.updateRadiationMeter();
						  	continue;
						}

						// Online players without an entry get no effects from runGear. At
						// checkRate 20 this 1 in 60 roll sends the reminder about once a minute.
						if(random.nextInt(60) == 0) player.sendMessage(commandChatName + "This message should only fire if a moderator used the Reload function on the live server, which is not advisable. Please re-log to repair.");
					}
				}
			}.runTaskTimer(this, 0L, checkRate);

			// The back references are assigned before the delayed task below, which runs
			// playerJoined and loadAllRecipes after all three are set.
			commands.alvoNexPlugin = this;
			listener.alvoNexPlugin = this;
			RecipeHandler.alvoNexPlugin = this;
			// Five ticks after enable, every player already online gets an entry and the recipes
			// are loaded.
			new BukkitRunnable() { public void run() {for(Player p : Bukkit.getOnlinePlayers()) playerJoined(p); RecipeHandler.loadAllRecipes();} }.runTaskLater(this, 5);
		}

		/**
		 * Writes each tracked player into config.yml, saving the file once per player, before the
		 * map is emptied. savePlayerDataToFile reads from the map, so clearing it first would save
		 * nothing.
		 */
		public void onDisable()
		{
			for(UUID playerUUID : playerData.keySet())
			{
				savePlayerDataToFile(playerUUID);
			}

			playerData.clear();
		}

		/**
		 * Starts from a fresh PlayerData and swaps in the saved one when config.yml has an entry
		 * for this UUID. put replaces any existing map entry for the same UUID.
		 */
		public void playerJoined(Player p)
		{
			PlayerData pd = new PlayerData(p);
			PlayerData loading = loadPlayerDataFromFile(p.getUniqueId());
			if(loading != null) 
			{
				pd = loading;

				// A saved visible meter is restored by clearing the flag and calling
				// toggleRadiationMeter, not by keeping the flag alone.
				if(pd.displayRadiationMeter)
				{
					pd.displayRadiationMeter = false;
					pd.toggleRadiationMeter();
				}
			}
			playerData.put(p.getUniqueId(), pd);
		}

		/**
		 * The save must come before the remove, because savePlayerDataToFile pulls the data from
		 * the map and skips players who are not in it.
		 */
		public void playerQuit(Player p)
		{
			savePlayerDataToFile(p.getUniqueId());
			playerData.remove(p.getUniqueId());
		}

		/**
		 * Writes the full default config: copyDefaults(true) followed by saveConfig puts every
		 * addDefault key into config.yml. Keys that begin with spaces hold help text as their
		 * values, so the text appears in the file beside the real settings.
		 */
		public void restoreConfig() 
		{
			getConfig().addDefault("     CHECK_RATE", "Frequency in ticks that the game applies status ailments and checks for protective gear, minimum 20");
			getConfig().addDefault("CHECK_RATE", 20);
			
			// Example: an odds value of 10 means nextInt(10) must return 0, a 1 in 10 chance on
			// each check.
			getConfig().addDefault("     For settings ending in _ODDS", "These settings roll a dice of this many sides each time a gear check is performed, on a 1 the effect is applied to the player");
			getConfig().addDefault("TOXIC_AIR_OVERWORLD", true);
			getConfig().addDefault("POISON_ELEVATION_MIN_OVERWORLD_BAND_ONE", 61); 			
				getConfig().addDefault("POISON_ELEVATION_MAX_OVERWORLD_BAND_ONE", 120); 			
				getConfig().addDefault("AIR_POISON_ODDS_OVERWORLD_BAND_ONE", 10); 	
			getConfig().addDefault("POISON_ELEVATION_MIN_OVERWORLD_BAND_TWO", 121); 			
				getConfig().addDefault("POISON_ELEVATION_MAX_OVERWORLD_BAND_TWO", 200); 			
				getConfig().addDefault("AIR_POISON_ODDS_OVERWORLD_BAND_TWO", 3); 		
			getConfig().addDefault("POISON_ELEVATION_MIN_OVERWORLD_BAND_THREE", 201); 			
				getConfig().addDefault("POISON_ELEVATION_MAX_OVERWORLD_BAND_THREE", 100000); 			
				getConfig().addDefault("AIR_POISON_ODDS_OVERWORLD_BAND_THREE", 1); 		

			getConfig().addDefault("TOXIC_AIR_NETHER", false);
			getConfig().addDefault("POISON_ELEVATION_MIN_NETHER", -1);
				getConfig().addDefault("POISON_ELEVATION_MAX_NETHER", 60);
				getConfig().addDefault("AIR_POISON_ODDS_NETHER", 1);

			getConfig().addDefault("TOXIC_AIR_END", false);
			getConfig().addDefault("POISON_ELEVATION_MIN_END", 120);
				getConfig().addDefault("POISON_ELEVATION_MAX_END", -1);
				getConfig().addDefault("AIR_POISON_ODDS_END", 1);

			getConfig().addDefault("     ColorCode Reference", "0 Black, 1 Dark Blue, 2 Dark Green, 3 Dark Aqua, 4 Dark Red, 5 Dark Purple, 6 Gold, 7 Gray, 8, Dark Gray, 9 Blue, 10 Green, 11 Aqua, 12 Red, 13 Light Purple, 14 Yellow, 15 White");
			// The default colour is stored as the ordinal of the ChatColor enum constant.
			getConfig().addDefault("EFFECT_LABEL_COLOR_CODE", ChatColor.DARK_GREEN.ordinal());

			getConfig().addDefault("     Recipes are all the standard armor recipe with the addition of INGREDIENT", "For example, craft a leather helm like normal, but add White Wool in the center");
			getConfig().addDefault("ADD_AIR_FILTER_RECIPE_LEATHER", true);
			getConfig().addDefault("ADD_AIR_FILTER_RECIPE_IRON", false);
			getConfig().addDefault("ADD_AIR_FILTER_RECIPE_GOLD", false);
			getConfig().addDefault("ADD_AIR_FILTER_RECIPE_DIAMOND", false);
			getConfig().addDefault("AIR_FILTER_RECIPE_INGREDIENT", "WHITE_WOOL");

			getConfig().addDefault("BURNING_SUN", true);
			getConfig().addDefault("BLINDING_SUN", true);
				getConfig().addDefault("BLIND_AT_PERCENT", 90);
			getConfig().addDefault("ADD_SUN_MASK_RECIPE_LEATHER", true);
			getConfig().addDefault("ADD_SUN_MASK_RECIPE_IRON", false);
			getConfig().addDefault("ADD_SUN_MASK_RECIPE_GOLD", false);
			getConfig().addDefault("ADD_SUN_MASK_RECIPE_DIAMOND", false);
				getConfig().addDefault("SUN_MASK_RECIPE_INGREDIENT", "BLACK_WOOL");
		
			getConfig().addDefault("     RADIATION_GAIN_RATE", "Once per second if a player is in full sun RADIATION_GAIN_RATE is added to their radiation meter, when it hits 100 they ignite and will not start to go out until it is below 80");
			getConfig().addDefault("RADIATION_GAIN_RATE", 1.0);
			getConfig().addDefault("     RADIATION_DECAY_RATE", "Once per second if a player is not in full sun RADIATION_DECAY_RATE is subtracted from their radiation meter");
			getConfig().addDefault("RADIATION_DECAY_RATE", 1.0);

			getConfig().addDefault("ACID_WATER", true);
			getConfig().addDefault("ACID_RAIN", true);
				getConfig().addDefault("WATER_WITHER_ODDS", 1);
				getConfig().addDefault("RAIN_WITHER_ODDS", 1);
			getConfig().addDefault("ADD_NEUTRALIZER_RECIPES_LEATHER", true);
			getConfig().addDefault("ADD_NEUTRALIZER_RECIPES_IRON", false);
			getConfig().addDefault("ADD_NEUTRALIZER_RECIPES_GOLD", false);
			getConfig().addDefault("ADD_NEUTRALIZER_RECIPES_DIAMOND", false);
				getConfig().addDefault("NEUTRALIZER_RECIPE_INGREDIENT", "BLUE_WOOL");
		
			getConfig().addDefault("WATER_DESTROYS_FARMLAND", true);
			getConfig().addDefault("RAIN_DESTROYS_FARMLAND", true);
			getConfig().addDefault("RAIN_DESTROYS_GRASS", true);
				getConfig().addDefault("RAIN_DESTRUCTION_LEVEL", 5); //higher = more destruction, if enabled
				getConfig().addDefault("RAIN_DESTRUCTION_CLUSTER_SIZE", 5); //higher = bigger patches destroyed, if enabled

			getConfig().addDefault("FOOD_GIVES_RADIATION", true);
			getConfig().addDefault("FOOD_BASE_RADIATION", 5);
			getConfig().addDefault("RADIATION_APPLE", 3);
			getConfig().addDefault("RADIATION_MUSHROOM_STEW", 0);
			getConfig().addDefault("RADIATION_BREAD", -5);
			getConfig().addDefault("RADIATION_RAW_PORKCHOP", 33);
			getConfig().addDefault("RADIATION_COOKED_PORKCHOP", 18);
			getConfig().addDefault("RADIATION_GOLDEN_APPLE", 3);
			getConfig().addDefault("RADIATION_ENCHANTED_GOLDEN_APPLE", -15);
			getConfig().addDefault("RADIATION_RAW_COD", 20);
			getConfig().addDefault("RADIATION_RAW_SALMON", 18);
			getConfig().addDefault("RADIATION_TROPICAL_FISH", 10);
			getConfig().addDefault("RADIATION_PUFFER_FISH", -25);
			getConfig().addDefault("RADIATION_COOKED_COD", 9);
			getConfig().addDefault("RADIATION_COOKED_SALMON", 8);
			getConfig().addDefault("RADIATION_CAKE", 2);
			getConfig().addDefault("RADIATION_COOKIE", 6);
			getConfig().addDefault("RADIATION_MELON_SLICE", 4);
			getConfig().addDefault("RADIATION_DRIED_KELP", -3);
			getConfig().addDefault("RADIATION_RAW_BEEF", 45);
			getConfig().addDefault("RADIATION_COOKED_BEEF", 25);
			getConfig().addDefault("RADIATION_RAW_CHICKEN", 15);
			getConfig().addDefault("RADIATION_COOKED_CHICKEN", 10);
			getConfig().addDefault("RADIATION_ROTTEN_FLESH", 18);
			getConfig().addDefault("RADIATION_SPIDER_EYE", -10);
			getConfig().addDefault("RADIATION_CARROT", 4);
			getConfig().addDefault("RADIATION_POTATO", 6);
			getConfig().addDefault("RADIATION_BAKED_POTATO",3);
			getConfig().addDefault("RADIATION_POISONOUS_POTATO", 33);
			getConfig().addDefault("RADIATION_PUMPKIN_PIE", 9);
			getConfig().addDefault("RADIATION_RAW_RABBIT", 16);
			getConfig().addDefault("RADIATION_COOKED_RABBIT", 7);
			getConfig().addDefault("RADIATION_RABBIT_STEW", 0);
			getConfig().addDefault("RADIATION_RAW_MUTTON", 36);
			getConfig().addDefault("RADIATION_COOKED_MUTTON", 20);
			getConfig().addDefault("RADIATION_BEETROOT", -3);
			getConfig().addDefault("RADIATION_BEETROOT_SOUP", -17);
			getConfig().addDefault("RADIATION_SWEET_BERRIES", 3);
			getConfig().addDefault("RADIATION_HONEY_BOTTLE", -15);

			getConfig().options().copyDefaults(true);
			saveConfig();
		}

	//Methods for loading and saving player data
		public void savePlayerDataToFile(UUID playerUUID)
		{
			// Stored under the UUID string as
			// displayRadiationMeter,radiationMeterLocation,radiation, for example "true,2,37.5".
			// The whole config file is written on every call, and players not in the map are
			// skipped.
			PlayerData pd = playerData.get(playerUUID);

			if(pd != null)
			{
				String saveData = "";
				saveData += pd.displayRadiationMeter + ",";
				saveData += pd.radiationMeterLocation + ",";
				saveData += pd.getRadiation(); //sun exposure
				getConfig().set(playerUUID.toString(), saveData);
				saveConfig();
			}
		}

		/**
		 * Returns null when config.yml has no entry for the UUID. A malformed entry with fewer
		 * than three fields or non-numeric values throws ArrayIndexOutOfBoundsException or
		 * NumberFormatException out of this method.
		 */
		public PlayerData loadPlayerDataFromFile(UUID playerUUID)
		{
			if(getConfig().getString(playerUUID.toString()) == null) return null;

			String saveData = getConfig().getString(playerUUID.toString());

			String[] strings = saveData.split("\\,");
			
			// matches requires the whole field to be exactly "true"; any other text, including
			// "TRUE", reads as false.
			boolean displayRadiationMeter = strings[0].matches("true");
			int radiationMeterLocation = Integer.parseInt(strings[1]);
			double sunExposure = Double.parseDouble(strings[2]);

			// Bukkit.getPlayer finds only online players, so the player has to be connected for
			// this lookup to find them.
			Player p = Bukkit.getPlayer(playerUUID);
			PlayerData pd = new PlayerData(p);
			pd.displayRadiationMeter = displayRadiationMeter;
			pd.radiationMeterLocation = radiationMeterLocation;
			// The saved radiation is restored by calling addRadiation on the new object, not by
			// direct assignment.
			pd.addRadiation(sunExposure);
			pd.updateRadiationMeter();

			return pd;
		}

	//Utility method for getting all the stuff in one spot
		public void runGear()
		{
			// On every check, flags are cleared and then rebuilt from the four armor slots and
			// both hands, so removing an item drops its effect at the next check. Effects are
			// tallied in every game mode but applied only in survival.
			for(Player player : Bukkit.getOnlinePlayers())
			{
				PlayerData pd = playerData.get(player.getUniqueId());
				if(pd == null) continue;
				pd.clearFlags();

				tallyLoreEffects(player.getInventory().getHelmet(), player);
				tallyLoreEffects(player.getInventory().getChestplate(), player);
				tallyLoreEffects(player.getInventory().getLeggings(), player);
				tallyLoreEffects(player.getInventory().getBoots(), player);
				ItemStack mainHand = player.getInventory().getItemInMainHand();
				// Empty hands hold AIR stacks rather than null, so the type is checked before the
				// item meta is read.
				if(mainHand.getType().name() != "AIR" && mainHand.getItemMeta().hasLore()) tallyLoreEffects(mainHand, player);
				ItemStack offHand = player.getInventory().getItemInOffHand();
				if(offHand.getType().name() != "AIR" && offHand.getItemMeta().hasLore()) tallyLoreEffects(offHand, player);

				if(player.getGameMode() == GameMode.SURVIVAL) applyStatusEffects(player);
			}
		}

		public void tallyLoreEffects(ItemStack item, Player player)
		{
			// Armor slots may be null. Each lore line containing the effect colour code is passed
			// to addEffect once per line per item, so matching tags on several pieces are each
			// added.
			if(item == null || item.getItemMeta().hasLore() == false) return;

			List<String> lore = item.getItemMeta().getLore();
			PlayerData pd = playerData.get(player.getUniqueId());

			for(int i = 0; i < lore.size(); i++)
			{
				if(lore.get(i).contains(EffectTag.colorCode.toString())) 
				{
					SharedPluginData.playerMessage(lore.get(i), player, pluginEnum);
					pd.addEffect(lore.get(i));
				}
			}
		}

		/**
		 * Toxic air is called every time because runToxicAir checks its own switch for each
		 * dimension; the other hazards are gated here.
		 */
		void applyStatusEffects(Player p)
		{
			runToxicAir(p);
			if(blindingSun) runBlindingSun(p);
			if(burningSun) runBurningSun(p);
			if(acidWater) runAcidWater(p);
			if(acidRain) runAcidRain(p);
		}

	//Utility method for the air effect
		public void runToxicAir(Player p)
		{
			// Height is measured at the head, one block above the feet.
			Location l = p.getLocation().add(0, 1, 0);
			PlayerData pd = playerData.get(p.getUniqueId());
			int airPoisonOdds = 0;
	
			if(p.getWorld().getEnvironment() == World.Environment.NORMAL)
			{
				if(!toxicAir_Overworld) return;
				// Bands are tested in order with strict bounds on both sides; for example, a head
				// at 100 falls in band one and gets odds of 10 by default.
				if		 (l.getY() > poisonElevationMin_Overworld_bandOne && l.getY() < poisonElevationMax_Overworld_bandOne) airPoisonOdds = airPoisonOdds_Overworld_bandOne;
				else if(l.getY() > poisonElevationMin_Overworld_bandTwo && l.getY() < poisonElevationMax_Overworld_bandTwo) airPoisonOdds = airPoisonOdds_Overworld_bandTwo;
				else if(l.getY() > poisonElevationMin_Overworld_bandThree && l.getY() < poisonElevationMax_Overworld_bandThree) airPoisonOdds = airPoisonOdds_Overworld_bandThree;
				else return;
			}

			if(p.getWorld().getEnvironment() == World.Environment.NETHER)
			{
				if(!toxicAir_Nether) return;
				if(l.getY() < poisonElevationMin_Nether) return;
				// A max of zero or below means there is no ceiling.
				if(l.getY() > poisonElevationMax_Nether && poisonElevationMax_Nether > 0) return;
				airPoisonOdds = airPoisonOdds_Nether;
			}
	
			if(p.getWorld().getEnvironment() == World.Environment.THE_END)
			{
				if(!toxicAir_End) return;
				if(l.getY() < poisonElevationMin_End) return;
				if(l.getY() > poisonElevationMax_End && poisonElevationMax_End > 0) return;
				airPoisonOdds = airPoisonOdds_End;
			}

			// Without a helmet the Respiration level stays 0 and the base odds apply.
			int respirationLevel = 0;
			if(p.getInventory().getHelmet() != null)
			{
				ItemStack helm = p.getInventory().getHelmet();
				respirationLevel = helm.getEnchantmentLevel(Enchantment.OXYGEN);
			}

			// Example: odds of 10 with Respiration III give nextInt(10 + 3 * 10), a 1 in 40
			// chance; without a helmet the chance stays 1 in 10.
			if(random.nextInt(airPoisonOdds + respirationLevel * airPoisonOdds) == 0) //each level of respiration lowers the odds of poisoning
			{
				// On a hit, a player with an AIR_FILTER level from this check's lore tally wears
				// the helmet instead of being poisoned.
				if(pd.getEffectLevel(EffectTag.AIR_FILTER) > 0) airFilterDamageCheck(p);
				else
				{
					p.removePotionEffect(PotionEffectType.POISON);
					// The duration exceeds checkRate by 40 ticks so the effect lasts past the next
					// check, for example 60 ticks at checkRate 20. Removing the effect first lets
					// the new one replace any running poison; both false flags turn off ambient
					// and particles.
					p.addPotionEffect(new PotionEffect(PotionEffectType.POISON, checkRate + 40, 0, false, false));
				}
			}
		}

		public void airFilterDamageCheck(Player p)
		{
			if(p.getInventory().getHelmet() != null)
			{
				ItemStack helm = p.getInventory().getHelmet();
				int helmUnbreaking = helm.getEnchantmentLevel(Enchantment.DURABILITY);
				// Unbreaking level n gives a 1 in (n + 1) chance of wear. Unbreaking III wears the
				// helmet on 1 roll in 4. Headgear with no durability, such as a carved pumpkin or a
				// mob head, does not wear.
				if(helm.getType().getMaxDurability() > 0 && random.nextInt(1 + helmUnbreaking) == 0) 
				{
					// Durability here counts damage taken and rises toward the maximum. For a
					// maximum of 100, the warning starts at 90 and the helmet is removed at 100.
					helm.setDurability((short) (helm.getDurability() + 1 ));

					if(helm.getDurability() >= helm.getType().getMaxDurability()) 
					{
						p.sendMessage(ChatColor.RED + "Air Filtering Helmet is destroyed.");
						p.getInventory().setHelmet(new ItemStack(Material.AIR));
					}
					else
					if(helm.getDurability() >= helm.getType().getMaxDurability() * 0.9f) 
					{
						p.sendMessage(ChatColor.RED + "Air Filtering Helmet is nearly broken.");
					}
				}
			}
		}

	//Utility method for the sun effect
		public void runBlindingSun(Player p)
		{
			Location l = p.getLocation().add(0, 1, 0);
			PlayerData pd = playerData.get(p.getUniqueId());

			// Blindness requires radiation at or above blindAtPercent, full light (level 15) at
			// head height, and no SUN_MASK level from gear.
			if(pd.getRadiation() < blindAtPercent) return;

			if(l.getBlock().getLightLevel() == 15 && pd.getEffectLevel(EffectTag.SUN_MASK) == 0)
			{
				p.removePotionEffect(PotionEffectType.BLINDNESS);
				// Lasts checkRate + 80 ticks, 40 longer than the other effects, for example 100
				// ticks at checkRate 20.
				p.addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS, checkRate + 80, 0, false, false));
			}
		}

		public void runBurningSun(Player p)
		{
			Location l = p.getLocation().add(0, 1, 0);
			PlayerData pd = playerData.get(p.getUniqueId());

			if(l.getBlock().getLightLevel() == 15) 
			{
				if(pd.getRadiation() >= 75 && pd.getRadiation() < 90) 
				{
					p.removePotionEffect(PotionEffectType.SPEED);
					p.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, checkRate + 40, 0, false, false));
				}
				else if(pd.getRadiation() >= 90) 
				{
					p.removePotionEffect(PotionEffectType.SPEED);
					p.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, checkRate + 40, 1, false, false));
				}

				if(pd.getRadiation() < 100) pd.addRadiation(radiationGainRate);
				else p.setFireTicks(checkRate + 40);
			}

			// Keeps a burning player alight on every check while radiation stays above 80, in or
			// out of the sun, so the fire can run out only after decay brings the meter to 80 or
			// below.
			if(p.getFireTicks() > 0 && pd.getRadiation() > 80) p.setFireTicks(checkRate + 40);
		}

	//Utility method for the water effect
		public void runAcidWater(Player p)
		{
			Location l = p.getLocation();
			PlayerData pd = playerData.get(p.getUniqueId());

			// Only the block at the feet is checked, so the player must be standing in a water
			// block; waterWitherOdds is the die size.
			if(l.getBlock().getType() == Material.WATER && random.nextInt(waterWitherOdds) == 0)
			{
				// Gear wears on every hit, whether or not wither follows.
				acidGearDamageCheck(p);

				// Example: ACID_NEUTRALIZER level 0 always withers, level 1 withers on 3 rolls in
				// 4, level 2 on 2 in 4, level 3 on 1 in 4, and level 4 or more never.
				if(pd.getEffectLevel(EffectTag.ACID_NEUTRALIZER) < 4 && random.nextInt(4) + 1 > pd.getEffectLevel(EffectTag.ACID_NEUTRALIZER))
				{
					p.removePotionEffect(PotionEffectType.WITHER);
					// Amplifier 1 gives Wither II.
					p.addPotionEffect(new PotionEffect(PotionEffectType.WITHER, checkRate + 40, 1, false, false));
				}
			}
		}

	//Utility method for the rain effect
		public void runAcidRain(Player p)
		{
			Location l = p.getLocation();
			// The biome is read at Y 0 of the player's column, not at the player's height.
			Biome biomeAtYZero = p.getWorld().getBiome(l.getBlockX(), 0, l.getBlockZ());
			PlayerData pd = playerData.get(p.getUniqueId());

			// Rain harms only during a storm, outside the desert, savanna and mesa categories, on
			// a successful rainWitherOdds roll, and when the player's block is at or above the
			// world's highest block in that column, meaning nothing is overhead.
			if	(p.getWorld().hasStorm() 
			&& !BiomeCategory.check(biomeAtYZero).contains(BiomeCategory.DESERT)
			&& !BiomeCategory.check(biomeAtYZero).contains(BiomeCategory.SAVANNA) 
			&& !BiomeCategory.check(biomeAtYZero).contains(BiomeCategory.MESA) 
			&& random.nextInt(rainWitherOdds) == 0
			&& p.getLocation().getBlockY() >= p.getWorld().getHighestBlockYAt(p.getLocation()))
			{
				acidGearDamageCheck(p);

				if(pd.getEffectLevel(EffectTag.ACID_NEUTRALIZER) < 4 && random.nextInt(4) + 1 > pd.getEffectLevel(EffectTag.ACID_NEUTRALIZER))
				{
					p.removePotionEffect(PotionEffectType.WITHER);
					p.addPotionEffect(new PotionEffect(PotionEffectType.WITHER, checkRate + 40, 1, false, false));
				}
			}

			// Grass destruction runs on every check during a storm in any biome, independent of
			// the wither roll above.
			if(p.getWorld().hasStorm() && rainDestroysGrass)
			{
				for(int i = 0; i < rainDestructionLevel; i++)
				{
					int xAxis = random.nextInt(201) - 100; //plus minus 100
					int zAxis = random.nextInt(201) - 100;
					// Each sample lands in a 201 by 201 square centred on the player, at the
					// highest block of that column.
					Location searchLoc = p.getLocation().add(xAxis, 0, zAxis);
					searchLoc.setY(searchLoc.getWorld().getHighestBlockYAt(searchLoc));
					Block b = searchLoc.getBlock();

					if(b.getType() == Material.GRASS_BLOCK && b.getWorld().hasStorm())
					{
						b.setType(Material.COARSE_DIRT);
						// The loop bound is re-rolled as nextInt(rainDestructionClusterSize) + 1
						// on every pass, so the walk continues only while each new roll exceeds j.
						// With the default of 5 it takes at most 5 steps.
						for(int j = 0; j < random.nextInt(rainDestructionClusterSize) + 1; j++)
						{
							int x=0; x += random.nextInt(3) - 1; //random int from -1 to 1
							int z=0; z += random.nextInt(3) - 1;
							// Offsets add to the last position, so the cluster is a random walk
							// from the first hit; a step of 0,0 checks the same column again.
							searchLoc.add(x, 0, z);
							searchLoc.setY(searchLoc.getWorld().getHighestBlockYAt(searchLoc));
							b = searchLoc.getBlock();
							if(b.getType() == Material.GRASS_BLOCK) b.setType(Material.COARSE_DIRT);
						}
					}
				} //end of iterations loop
			}
		}

	//utility method for affecting the player's gear if they get exposed to acid effects

		public void acidGearDamageCheck(Player p)
		{
			// Each worn armor piece wears by one point on a 1 in (1 + its Unbreaking level) roll,
			// gives a warning at 90% of its maximum and is replaced with air at the maximum.
			if(p.getInventory().getHelmet() != null)
			{
				ItemStack helm = p.getInventory().getHelmet();
				int helmUnbreaking = helm.getEnchantmentLevel(Enchantment.DURABILITY);
				if(helm.getType().getMaxDurability() > 0 && random.nextInt(1 + helmUnbreaking) == 0) 
				{
					helm.setDurability((short) (helm.getDurability() + 1 ));

					if(helm.getDurability() >= helm.getType().getMaxDurability()) 
					{
						p.sendMessage(ChatColor.RED + "Helmet is destroyed by the acid.");
						p.getInventory().setHelmet(new ItemStack(Material.AIR));
					}
					else
					if(helm.getDurability() >= helm.getType().getMaxDurability() * 0.9f) 
					{
						p.sendMessage(ChatColor.RED + "Helmet is nearly broken by the acid.");
					}
				}
			}

	
			// For example, a chestplate with Unbreaking II wears on one roll in 3.
			if(p.getInventory().getChestplate() != null)
			{
				ItemStack chestplate = p.getInventory().getChestplate();
				int chestplateUnbreaking = chestplate.getEnchantmentLevel(Enchantment.DURABILITY);
				if(random.nextInt(1 + chestplateUnbreaking) == 0) 
				{
					chestplate.setDurability((short) (chestplate.getDurability() + 1 ));

					if(chestplate.getDurability() >= chestplate.getType().getMaxDurability()) 
					{
						p.sendMessage(ChatColor.RED + "Chestplate is destroyed by the acid.");
						p.getInventory().setChestplate(new ItemStack(Material.AIR));
					}
					else
					if(chestplate.getDurability() >= chestplate.getType().getMaxDurability() * 0.9f) 
					{
						p.sendMessage(ChatColor.RED + "Chestplate is nearly broken by the acid.");
					}
				}
			}

			if(p.getInventory().getLeggings() != null)
			{
				ItemStack leggings = p.getInventory().getLeggings();
				int leggingsUnbreaking = leggings.getEnchantmentLevel(Enchantment.DURABILITY);
				if(random.nextInt(1 + leggingsUnbreaking) == 0) 
				{
					leggings.setDurability((short) (leggings.getDurability() + 1));

					if(leggings.getDurability() >= leggings.getType().getMaxDurability()) 
					{
						p.sendMessage(ChatColor.RED + "Leggings are destroyed by the acid.");
						p.getInventory().setLeggings(new ItemStack(Material.AIR));
					}
					else
					if(leggings.getDurability() >= leggings.getType().getMaxDurability() * 0.9f) 
					{
						p.sendMessage(ChatColor.RED + "Leggings are nearly broken by the acid.");
					}
				}
			}

			// The pieces are checked independently, so a single acid exposure can wear all four.
			if(p.getInventory().getBoots() != null)
			{
				ItemStack boots = p.getInventory().getBoots();
				int bootsUnbreaking = boots.getEnchantmentLevel(Enchantment.DURABILITY);
				if(random.nextInt(1 + bootsUnbreaking) == 0) 
				{
					boots.setDurability((short) (boots.getDurability() + 1 ));

					if(boots.getDurability() >= boots.getType().getMaxDurability()) 
					{
						p.sendMessage(ChatColor.RED + "Boots are destroyed by the acid.");
						p.getInventory().setBoots(new ItemStack(Material.AIR));
					}
					else
					if(boots.getDurability() >= boots.getType().getMaxDurability() * 0.9f) 
					{
						p.sendMessage(ChatColor.RED + "Boots are nearly broken by the acid.");
					}
				}
			}
		}
}
