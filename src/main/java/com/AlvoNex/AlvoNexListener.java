/*
 * Reacts to Bukkit events using the settings and per-player data held on the shared alvoNexPlugin
 * instance. Every handler reads that instance when its event fires, so the field must be assigned
 * before events arrive. Food radiation takes one path: a consume event or a cake click picks an
 * amount, foodRadiation maps each material to its configured setting, and addFoodRadiation adds
 * that amount to the player's PlayerData. Shaped crafting results are handed to RecipeHandler.
 * Moistened farmland becomes dirt or stays, depending on whether rain or nearby water caused the
 * change.
 */
package com.AlvoNex;

import java.util.List;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.MoistureChangeEvent;
import org.bukkit.event.inventory.PrepareItemCraftEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerItemConsumeEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ShapedRecipe;

/**
 * Hands joins and quits to the plugin, names the crafted gear, and applies the food and farmland
 * settings.
 */
public class AlvoNexListener implements Listener {
	AlvoNexPlugin alvoNexPlugin;
	List<String> armorEquipBlocked;

	public AlvoNexListener(List<String> armorEquipBlocked) {
		this.armorEquipBlocked = armorEquipBlocked;
	}

	@EventHandler
	public void onPlayerJoin(PlayerJoinEvent event) {
		alvoNexPlugin.playerJoined(event.getPlayer());
	}

	@EventHandler
	public void onPlayerQuit(PlayerQuitEvent event) {
		alvoNexPlugin.playerQuit(event.getPlayer());
	}

	@EventHandler
	public void onPrepareItemCraft(PrepareItemCraftEvent event) {
		// Only shaped recipes reach RecipeHandler; shapeless and other recipes keep the result the
		// server prepared.
		if (event.getRecipe() instanceof ShapedRecipe) {
			// Whatever RecipeHandler returns replaces the prepared result, so RecipeHandler
			// decides the item shown in the result slot.
			event.getInventory().setResult(RecipeHandler.getCraftResults((ShapedRecipe) event.getRecipe(), event.getInventory()));
		}
	}

	@EventHandler
	public void onPlayerItemConsume(PlayerItemConsumeEvent event) {
		// Items that are not edible materials, such as a milk bucket, add nothing. Edible ones
		// without their own setting fall through to foodBaseRadiation.
		if (event.getItem().getType().isEdible()) {
			addFoodRadiation(event.getPlayer(), foodRadiation(event.getItem().getType()));
		}
	}

	/**
	 * A cake is eaten from its block, one slice a right click while the player is hungry.
	 */
	@EventHandler
	public void onPlayerInteract(PlayerInteractEvent event) {
		// The action is tested first because only a block click has a clicked block to read. A
		// food level below 20 limits this to clicks that can take a slice, so a full player adds
		// nothing.
		if (event.getAction() == Action.RIGHT_CLICK_BLOCK && event.getClickedBlock().getType() == Material.CAKE && event.getPlayer().getFoodLevel() < 20) {
			addFoodRadiation(event.getPlayer(), alvoNexPlugin.radiationCake);
		}
	}

	/**
	 * Rain moistens the highest block of a column in a storm; otherwise it is water nearby.
	 */
	@EventHandler
	public void onMoistureChange(MoistureChangeEvent event) {
		Block block = event.getBlock();
		// A block counts as rained on when a storm is active and nothing stands above it in its
		// column. Farmland at the top of its column in a storm gives true, while a block placed
		// over it raises the highest Y and sends the case to the water setting.
		boolean rain = block.getWorld().hasStorm() && block.getY() >= block.getWorld().getHighestBlockYAt(block.getX(), block.getZ());
		if (rain ? alvoNexPlugin.rainDestroysFarmland : alvoNexPlugin.waterDestroysFarmland) {
			// Cancelling drops the moisture change itself before the block is replaced with dirt.
			event.setCancelled(true);
			block.setType(Material.DIRT);
		}
	}

	void addFoodRadiation(Player player, int radiation) {
		// A player missing from playerData, such as one whose data was cleared, gets nothing
		// rather than a new entry.
		PlayerData pd = alvoNexPlugin.playerData.get(player.getUniqueId());
		if (pd != null && alvoNexPlugin.foodGivesRadiation) {
			pd.addRadiation(radiation);
		}
	}

	/**
	 * Each case returns one configured amount. Bukkit names raw foods by the bare material, so
	 * PORKCHOP, COD, BEEF and the like map to the Raw settings.
	 */
	int foodRadiation(Material food) {
		switch (food) {
			case APPLE: return alvoNexPlugin.radiationApple;
			case MUSHROOM_STEW: return alvoNexPlugin.radiationMushroomStew;
			case BREAD: return alvoNexPlugin.radiationBread;
			case PORKCHOP: return alvoNexPlugin.radiationRawPorkchop;
			case COOKED_PORKCHOP: return alvoNexPlugin.radiationCookedPorkchop;
			case GOLDEN_APPLE: return alvoNexPlugin.radiationGoldenApple;
			case ENCHANTED_GOLDEN_APPLE: return alvoNexPlugin.radiationEnchantedGoldenApple;
			case COD: return alvoNexPlugin.radiationRawCod;
			case SALMON: return alvoNexPlugin.radiationRawSalmon;
			case TROPICAL_FISH: return alvoNexPlugin.radiationTropicalFish;
			case PUFFERFISH: return alvoNexPlugin.radiationPufferFish;
			case COOKED_COD: return alvoNexPlugin.radiationCookedCod;
			case COOKED_SALMON: return alvoNexPlugin.radiationCookedSalmon;
			case COOKIE: return alvoNexPlugin.radiationCookie;
			case MELON_SLICE: return alvoNexPlugin.radiationMelonSlice;
			case DRIED_KELP: return alvoNexPlugin.radiationDriedKelp;
			case BEEF: return alvoNexPlugin.radiationRawBeef;
			case COOKED_BEEF: return alvoNexPlugin.radiationCookedBeef;
			case CHICKEN: return alvoNexPlugin.radiationRawChicken;
			case COOKED_CHICKEN: return alvoNexPlugin.radiationCookedChicken;
			case ROTTEN_FLESH: return alvoNexPlugin.radiationRottenFlesh;
			case SPIDER_EYE: return alvoNexPlugin.radiationSpiderEye;
			case CARROT: return alvoNexPlugin.radiationCarrot;
			case POTATO: return alvoNexPlugin.radiationPotato;
			case BAKED_POTATO: return alvoNexPlugin.radiationBakedPotato;
			case POISONOUS_POTATO: return alvoNexPlugin.radiationPoisonousPotato;
			case PUMPKIN_PIE: return alvoNexPlugin.radiationPumpkinPie;
			case RABBIT: return alvoNexPlugin.radiationRawRabbit;
			case COOKED_RABBIT: return alvoNexPlugin.radiationCookedRabbit;
			case RABBIT_STEW: return alvoNexPlugin.radiationRabbitStew;
			case MUTTON: return alvoNexPlugin.radiationRawMutton;
			case COOKED_MUTTON: return alvoNexPlugin.radiationCookedMutton;
			case BEETROOT: return alvoNexPlugin.radiationBeetroot;
			case BEETROOT_SOUP: return alvoNexPlugin.radiationBeetrootSoup;
			case SWEET_BERRIES: return alvoNexPlugin.radiationSweetBerries;
			case HONEY_BOTTLE: return alvoNexPlugin.radiationHoneyBottle;
			// Any edible material not listed, such as CHORUS_FRUIT, uses the shared base amount.
			default: return alvoNexPlugin.foodBaseRadiation;
		}
	}
}
