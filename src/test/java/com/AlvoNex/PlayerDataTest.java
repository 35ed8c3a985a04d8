/*
 * Checks that radiation and meter settings survive a quit and rejoin or a plugin restart. Also
 * checks how the meter bar appears, changes colour and reports thresholds as radiation moves.
 */
package com.AlvoNex;

import static org.junit.jupiter.api.Assertions.*;

import org.bukkit.boss.BarColor;
import org.junit.jupiter.api.Test;

class PlayerDataTest extends PluginTest {
	@Test
	void quitAndJoinKeepRadiationAndMeter() throws Exception {
		start();
		roof();
		data().addRadiation(40);
		server.dispatchCommand(steve, "radDisplay");
		checks(1);
		server.quit(steve);
		// Saved under the UUID as the display flag, meter location and radiation: true, 1 and
		// 40.0.
		assertEquals("true,1,40.0", plugin.getConfig().getString(steve.getUniqueId().toString()));
		steve = server.join("Steve");
		checks(1);
		assertEquals(40, data().getRadiation(), 0.001);
		assertEquals(1, data().radiationMeterLocation);
		// The display flag comes back only after a further check.
		checks(1);
		assertTrue(data().displayRadiationMeter);
	}

	@Test
	void stopSavesThePlayersOnline() throws Exception {
		start();
		roof();
		data().addRadiation(30);
		checks(1);
		// Disabling saves the online players and enabling reloads them; 25 ticks let a check run.
		server.getPluginManager().disablePlugin(plugin);
		enable();
		server.tick(25);
		assertEquals(30, data().getRadiation(), 0.001);
	}

	@Test
	void meterComesOnAndOffAndChangesColour() throws Exception {
		start("RADIATION_DECAY_RATE", 100.0);
		PlayerData pd = data();
		checks(1);
		assertFalse(pd.displayRadiationMeter);
		checks(1);
		assertTrue(pd.displayRadiationMeter);
		// Adding 78 turns the bar yellow, 9 more turns it red, and shading it turns it white.
		pd.addRadiation(78);
		checks(1);
		assertEquals(BarColor.YELLOW, pd.radiationMeter.getColor());
		pd.addRadiation(9);
		checks(1);
		assertEquals(BarColor.RED, pd.radiationMeter.getColor());
		roof();
		checks(1);
		assertEquals(BarColor.WHITE, pd.radiationMeter.getColor());
		// Halved each check, down to 0 and then one more zero reading.
		checks(7);
		assertTrue(pd.displayRadiationMeter);
		checks(1);
		assertFalse(pd.displayRadiationMeter);
	}

	@Test
	void chatMeterTellsEachThresholdBothWays() throws Exception {
		start("RADIATION_DECAY_RATE", 100.0);
		roof();
		server.dispatchCommand(steve, "radDisplay");
		server.dispatchCommand(steve, "radDisplay");
		// Two radDisplay calls put the meter in chat, so each threshold crossing prints a line.
		data().addRadiation(95);
		takeOutput();
		checks(1);
		// From 0: the first reading, then 25, 50, 75 and 90.
		assertEquals(5, takeOutput().split("Radiation: 95", -1).length - 1);
		checks(1);
		// Down to 47.5: past 90, 75 and 50.
		assertEquals(3, takeOutput().split("Radiation: 47", -1).length - 1);
	}
}
