/*
 * Checks the config.yml written on first enable, and how an edited file changes the check rate,
 * label colour and crafting recipes on the next enable.
 */
package com.AlvoNex;

import static org.bukkit.Material.*;
import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import net.md_5.bungee.api.ChatColor;

import org.junit.jupiter.api.Test;
import org.yaml.snakeyaml.Yaml;

class StartupTest extends PluginTest {
	@Test
	void firstEnableWritesEveryDefaultInOrder() throws Exception {
		start();
		try (InputStream in = new FileInputStream(new File(folder, "plugins/AlvoNex/config.yml"))) {
			Map<String, Object> config = new Yaml().load(in);
			List<String> keys = new ArrayList<String>(config.keySet());
			// The file holds 94 keys in file order, including spaced keys that act as notes above
			// a setting.
			assertEquals(94, keys.size());
			assertEquals(Arrays.asList("     CHECK_RATE", "CHECK_RATE", "     For settings ending in _ODDS"), keys.subList(0, 3));
			assertEquals("RADIATION_HONEY_BOTTLE", keys.get(93));
			assertEquals(2, config.get("EFFECT_LABEL_COLOR_CODE"));
		}
	}

	@Test
	void laterEnableReadsTheEditedFile() throws Exception {
		// An ingredient name that is not found skips the iron air filter alone.
		start("CHECK_RATE", 5, "EFFECT_LABEL_COLOR_CODE", 12, "ADD_AIR_FILTER_RECIPE_LEATHER", false, "ADD_AIR_FILTER_RECIPE_IRON", true, "AIR_FILTER_RECIPE_INGREDIENT", "white_wool");
		server.tick(100);
		// A CHECK_RATE of 5 is raised to 20, and a message says so.
		assertTrue(output.toString().contains("CHECK_RATE has been set to 20."));
		// One check every 20 ticks, each adding 1 in the sun.
		assertEquals(5, data().getRadiation(), 0.001);
		// With the leather recipe off, the air filter grid crafts nothing, while black wool still
		// makes the Sun Mask.
		assertNull(server.craft(steve, LEATHER, LEATHER, LEATHER, LEATHER, WHITE_WOOL, LEATHER, AIR, AIR, AIR));
		assertEquals(ChatColor.RED + "Sun Mask", server.craft(steve, LEATHER, LEATHER, LEATHER, LEATHER, BLACK_WOOL, LEATHER, AIR, AIR, AIR).getItemMeta().getLore().get(0));
	}
}
