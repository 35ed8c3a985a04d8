/* Stand-in of the Bukkit server API for running and testing the plugin here. */
package org.bukkit;

import java.util.Collection;
import java.util.UUID;

import org.bukkit.boss.BarColor;
import org.bukkit.boss.BarStyle;
import org.bukkit.boss.BossBar;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Recipe;
import org.bukkit.plugin.PluginManager;

public final class Bukkit {
	private static Server server;

	public static Server getServer() {
		return server;
	}

	public static void setServer(Server server) {
		Bukkit.server = server;
	}

	public static PluginManager getPluginManager() {
		return server.getPluginManager();
	}

	public static Collection<Player> getOnlinePlayers() {
		return server.getOnlinePlayers();
	}

	public static Player getPlayer(UUID id) {
		return server.getPlayer(id);
	}

	/**
	 * Returns nothing here, unlike Bukkit's broadcastMessage, which returns the number of players
	 * that got the message.
	 */
	public static void broadcastMessage(String message) {
		server.broadcastMessage(message);
	}

	public static BossBar createBossBar(String title, BarColor color, BarStyle style) {
		return new BossBar(title, color, style);
	}

	public static boolean addRecipe(Recipe recipe) {
		return server.addRecipe(recipe);
	}

	public static void resetRecipes() {
		server.resetRecipes();
	}
}
