/*
 * Drives the plugin's periodic checks with checks(n), twenty ticks each, and asserts the potion
 * effects, radiation, armour wear and world changes that follow. Each test starts fresh, with
 * Steve at the spawn in full sun unless roof() shades him.
 */
package com.AlvoNex;

import static org.bukkit.potion.PotionEffectType.*;
import static org.junit.jupiter.api.Assertions.*;

import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Biome;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

class EffectsTest extends PluginTest {
	@Test
	void toxicAirByHeightAndWorld() throws Exception {
		// With toxic air on in the End, poison comes high in the overworld and in the End, but not
		// low down or in the Nether at the same height.
		start("TOXIC_AIR_END", true);
		teleport("world", 250);
		checks(1);
		assertNotNull(steve.getPotionEffect(POISON));
		teleport("world", 30);
		checks(1);
		assertNull(steve.getPotionEffect(POISON));
		teleport("world_nether", 30);
		checks(1);
		assertNull(steve.getPotionEffect(POISON));
		teleport("world_the_end", 150);
		checks(1);
		assertNotNull(steve.getPotionEffect(POISON));
	}

	@Test
	void airFilterWithLevelStopsPoisonAndWears() throws Exception {
		start();
		teleport("world", 250);
		// The lore suffix II sets the filter level, which is read back as 2 below.
		ItemStack helmet = tagged(Material.LEATHER_HELMET, EffectTag.AIR_FILTER + " II");
		// A leather helmet lasts 55. From 47, two checks wear it to 49, the third reaches 50 and
		// warns, and five more reach 55 and break it.
		helmet.setDurability((short) 47);
		steve.getInventory().setHelmet(helmet);
		checks(2);
		assertNull(steve.getPotionEffect(POISON));
		assertEquals(49, helmet.getDurability());
		// Clearing the captured output makes the next assertion see only the following check's
		// messages.
		takeOutput();
		checks(1);
		assertTrue(takeOutput().contains("Air Filtering Helmet is nearly broken."));
		assertEquals(2, data().getEffectLevel(EffectTag.AIR_FILTER));
		checks(5);
		assertTrue(takeOutput().contains("Air Filtering Helmet is destroyed."));
		assertNull(steve.getInventory().getHelmet());
		// A held filter wears the worn helmet, but a carved pumpkin has no durability to wear.
		steve.getInventory().setHelmet(new ItemStack(Material.CARVED_PUMPKIN));
		steve.getInventory().setItemInMainHand(tagged(Material.LEATHER_HELMET, EffectTag.AIR_FILTER.toString()));
		checks(2);
		assertEquals(Material.CARVED_PUMPKIN, steve.getInventory().getHelmet().getType());
	}

	@Test
	void respirationAndUnbreakingSlowTheWear() throws Exception {
		start();
		teleport("world", 250);
		ItemStack helmet = tagged(Material.DIAMOND_HELMET, EffectTag.AIR_FILTER.toString());
		// OXYGEN and DURABILITY are Bukkit's names for Respiration and Unbreaking.
		helmet.addUnsafeEnchantment(Enchantment.OXYGEN, 3);
		helmet.addUnsafeEnchantment(Enchantment.DURABILITY, 3);
		steve.getInventory().setHelmet(helmet);
		checks(200);
		// 1 check in 16 wears it, about 12 in all; 50 if either enchantment were ignored.
		assertTrue(helmet.getDurability() >= 2 && helmet.getDurability() <= 30, "wear " + helmet.getDurability());
	}

	@Test
	void fullSunRaisesRadiationSpeedsBlindsAndIgnites() throws Exception {
		// At 25 a check, three checks in the sun give 75. The fourth brings Speed I, and the fifth
		// brings Speed II with blindness and fire.
		start("RADIATION_GAIN_RATE", 25.0);
		checks(3);
		assertEquals(75, data().getRadiation(), 0.001);
		assertNull(steve.getPotionEffect(SPEED));
		checks(1);
		assertEquals(0, steve.getPotionEffect(SPEED).getAmplifier());
		assertNull(steve.getPotionEffect(BLINDNESS));
		checks(1);
		assertEquals(1, steve.getPotionEffect(SPEED).getAmplifier());
		assertNotNull(steve.getPotionEffect(BLINDNESS));
		assertTrue(steve.getFireTicks() > 0);
		roof();
		// Out of the sun radiation decays 1% a check; the fire is kept while it is above 80.
		checks(20);
		assertTrue(steve.getFireTicks() > 0);
		checks(5);
		assertEquals(0, steve.getFireTicks());
	}

	@Test
	void sunMaskStopsTheBlindness() throws Exception {
		// Four checks at 50 each reach 100 with the mask worn.
		start("RADIATION_GAIN_RATE", 50.0);
		steve.getInventory().setHelmet(tagged(Material.LEATHER_HELMET, EffectTag.SUN_MASK.toString()));
		checks(4);
		assertEquals(100, data().getRadiation(), 0.001);
		assertNull(steve.getPotionEffect(BLINDNESS));
	}

	@Test
	void acidWaterWithersAndWearsUnlessNeutralized() throws Exception {
		start();
		// A plain helmet gives no protection: standing in water gives Wither II and wears the
		// helmet by 1 in one check.
		ItemStack helmet = new ItemStack(Material.IRON_HELMET);
		steve.getInventory().setHelmet(helmet);
		server.getWorld("world").getBlockAt(0, 65, 0).setType(Material.WATER);
		checks(1);
		assertEquals(1, steve.getPotionEffect(WITHER).getAmplifier());
		assertEquals(1, helmet.getDurability());
		// Level IV neutralizer boots stop the wither and take the wear instead, 1 a check. Ten
		// checks leave them at 10 while the pumpkin is unchanged.
		steve.getInventory().setBoots(tagged(Material.LEATHER_BOOTS, EffectTag.ACID_NEUTRALIZER + " IV"));
		steve.getInventory().setHelmet(new ItemStack(Material.CARVED_PUMPKIN));
		steve.removePotionEffect(WITHER);
		checks(10);
		assertEquals(4, data().getEffectLevel(EffectTag.ACID_NEUTRALIZER));
		assertNull(steve.getPotionEffect(WITHER));
		assertEquals(10, steve.getInventory().getBoots().getDurability());
		assertEquals(Material.CARVED_PUMPKIN, steve.getInventory().getHelmet().getType());
	}

	@Test
	void acidRainSparesDryBiomesAndShelter() throws Exception {
		start();
		World world = server.getWorld("world");
		// The storm alone withers Steve in the open in the spawn's default biome.
		world.setStorm(true);
		checks(1);
		assertEquals(1, steve.getPotionEffect(WITHER).getAmplifier());
		// Each dry biome should spare him under open sky. The null entry stands for plains under a
		// roof, so it tests shelter instead.
		for (Biome biome : new Biome[] {Biome.DESERT, Biome.SAVANNA, Biome.BADLANDS, null}) {
			if (biome == null) {
				world.setBiome(0, 0, Biome.PLAINS);
				roof();
			} else {
				world.setBiome(0, 0, biome);
			}
			steve.removePotionEffect(WITHER);
			checks(1);
			assertNull(steve.getPotionEffect(WITHER), String.valueOf(biome));
		}
	}

	@Test
	void stormTurnsGrassToCoarseDirtInPatches() throws Exception {
		start();
		World world = server.getWorld("world");
		world.setStorm(true);
		checks(1);
		// Counts coarse dirt at ground level across a 221 by 221 square around the spawn.
		int coarse = 0;
		for (int x = -110; x <= 110; x++) {
			for (int z = -110; z <= 110; z++) {
				if (world.getType(x, World.GROUND, z) == Material.COARSE_DIRT) coarse++;
			}
		}
		// 5 patches of at most 6 blocks.
		assertTrue(coarse > 0 && coarse <= 30, "coarse dirt " + coarse);
	}

	@Test
	void onlySurvivalPlayersGetTheEffects() throws Exception {
		start();
		// In creative mode, the poison height and full sun give neither poison nor radiation over
		// three checks.
		steve.setGameMode(GameMode.CREATIVE);
		teleport("world", 250);
		checks(3);
		assertNull(steve.getPotionEffect(POISON));
		assertEquals(0, data().getRadiation(), 0.001);
	}

	@Test
	void aPlayerWithNoDataGetsTheRelogNotice() throws Exception {
		start();
		// Clearing the map leaves Steve online without data, and the notice must appear within 600
		// checks.
		plugin.playerData.clear();
		checks(600);
		assertTrue(output.toString().contains("Please re-log to repair."));
	}
}
