/*
 * Runs the two player commands through the test server's dispatcher and checks their effect on the
 * debug output and on Steve's radiation meter.
 */
package com.AlvoNex;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;

import org.bukkit.Material;
import org.junit.jupiter.api.Test;

class CommandsTest extends PluginTest {
	@Test
	void debugShowsTheGearTagsWhileOn() throws Exception {
		// Debug starts on from the config, so the first check already prints the helmet's tag.
		start("debug", true);
		steve.getInventory().setHelmet(tagged(Material.LEATHER_HELMET, EffectTag.SUN_MASK.toString()));
		checks(1);
		assertTrue(takeOutput().contains(EffectTag.SUN_MASK.toString()));
		server.dispatchCommand(steve, "debugAlvoNex");
		checks(1);
		String off = takeOutput();
		assertTrue(off.contains("Debug is now off."));
		assertFalse(off.contains(EffectTag.SUN_MASK.toString()));
		server.dispatchCommand(steve, "debugAlvoNex");
		checks(1);
		String on = takeOutput();
		assertTrue(on.contains("Debug is now on.") && on.contains(EffectTag.SUN_MASK.toString()));
	}

	@Test
	void radDisplayMovesTheMeterForPlayersOnly() throws Exception {
		start();
		PlayerData pd = data();
		// radDisplay cycles the location through 1, 2 and 0. At 1 the meter shows with no players
		// on the bar, at 2 warnings go to chat, and at 0 Steve is back on the bar.
		server.dispatchCommand(steve, "radDisplay");
		assertTrue(pd.displayRadiationMeter);
		assertEquals(1, pd.radiationMeterLocation);
		assertTrue(pd.radiationMeter.getPlayers().isEmpty());
		server.dispatchCommand(steve, "radDisplay");
		assertEquals(2, pd.radiationMeterLocation);
		assertTrue(takeOutput().contains("Radiation warnings will now display in chat."));
		server.dispatchCommand(steve, "radDisplay");
		assertEquals(0, pd.radiationMeterLocation);
		assertEquals(Arrays.asList(steve), pd.radiationMeter.getPlayers());
		// A sender that is not a player fails the test on any message, so the command must stay
		// silent and leave the location alone.
		server.dispatchCommand(message -> fail(message), "radDisplay");
		assertEquals(0, pd.radiationMeterLocation);
	}
}
