/*
 * Fires crafting, eating, cake-clicking and farmland moisture events through the test server, then
 * checks the items, radiation and blocks the listener leaves.
 */
package com.AlvoNex;

import static org.bukkit.Material.*;
import static org.junit.jupiter.api.Assertions.*;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Color;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerItemConsumeEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.LeatherArmorMeta;
import org.junit.jupiter.api.Test;

class ListenerTest extends PluginTest {
	@Test
	void airFilterRecipeGivesTheNamedWhiteTaggedHelmet() throws Exception {
		start();
		// Leather around white wool with an empty bottom row is the leather filter's helmet shape.
		// Red wool in the same place matches no recipe and crafts nothing.
		ItemStack filter = server.craft(steve, LEATHER, LEATHER, LEATHER, LEATHER, WHITE_WOOL, LEATHER, AIR, AIR, AIR);
		LeatherArmorMeta meta = (LeatherArmorMeta) filter.getItemMeta();
		assertEquals(LEATHER_HELMET, filter.getType());
		assertEquals(ChatColor.AQUA + "Leather Air Filter", meta.getDisplayName());
		assertEquals(Color.fromRGB(255, 255, 255), meta.getColor());
		assertEquals(EffectTag.AIR_FILTER.toString(), meta.getLore().get(0));
		assertNull(server.craft(steve, LEATHER, LEATHER, LEATHER, LEATHER, RED_WOOL, LEATHER, AIR, AIR, AIR));
	}

	@Test
	void foodChangesRadiationByItsValue() throws Exception {
		start();
		// The roof stops sun gain, so only food and decay move radiation.
		roof();
		eat(BEEF);
		checks(1);
		assertEquals(45, data().getRadiation(), 0.001);
		// Bread lowers radiation by 5, and chorus fruit, which has no setting of its own, raises
		// it by 5 again.
		eat(BREAD);
		checks(1);
		assertEquals(40, data().getRadiation(), 0.001);
		eat(CHORUS_FRUIT);
		checks(1);
		assertEquals(45, data().getRadiation(), 0.001);
		// Milk, and cake at full food, give nothing: the check decays instead.
		eat(MILK_BUCKET);
		// Steve's food is full here, so the cake click adds nothing.
		clickCake();
		checks(1);
		assertEquals(45 / 1.01, data().getRadiation(), 0.001);
		// Below 20 food, a cake click adds 2 on top of the decayed value.
		steve.setFoodLevel(10);
		clickCake();
		checks(1);
		assertEquals(45 / 1.01 + 2, data().getRadiation(), 0.001);
	}

	@Test
	void foodGivesNothingWithTheSettingOff() throws Exception {
		start("FOOD_GIVES_RADIATION", false);
		roof();
		eat(BEEF);
		checks(1);
		assertEquals(0, data().getRadiation(), 0.001);
	}

	@Test
	void waterAndRainTurnFarmlandToDirt() throws Exception {
		start();
		assertEquals(DIRT, moistenFarmland(false));
		assertEquals(DIRT, moistenFarmland(true));
	}

	@Test
	void farmlandStaysWithItsSettingOff() throws Exception {
		start("WATER_DESTROYS_FARMLAND", false, "RAIN_DESTROYS_FARMLAND", false);
		assertEquals(FARMLAND, moistenFarmland(false));
		assertEquals(FARMLAND, moistenFarmland(true));
	}

	void eat(Material food) {
		server.getPluginManager().callEvent(new PlayerItemConsumeEvent(steve, new ItemStack(food)));
	}

	void clickCake() {
		server.getWorld("world").getBlockAt(2, 65, 2).setType(CAKE);
		server.getPluginManager().callEvent(new PlayerInteractEvent(steve, Action.RIGHT_CLICK_BLOCK, server.getWorld("world").getBlockAt(2, 65, 2)));
	}

	/** Farmland beside water, or under rain, after a tick. */
	Material moistenFarmland(boolean rain) {
		World world = server.getWorld("world");
		// Rain and water use separate columns so the earlier water does not sit beside the rain
		// test's farmland.
		int x = rain ? 40 : 20;
		world.getBlockAt(x, World.GROUND, 20).setType(FARMLAND);
		if (rain) world.setStorm(true); else world.getBlockAt(x + 3, World.GROUND, 20).setType(WATER);
		// One tick is enough for the moisture change to reach the listener.
		server.tick(1);
		return world.getType(x, World.GROUND, 20);
	}
}
