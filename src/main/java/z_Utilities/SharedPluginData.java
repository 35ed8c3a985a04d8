package z_Utilities;

import java.util.EnumMap;
import java.util.Map;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.entity.Player;

/**
 * Debug settings of the plugins that share z_Utilities, one for each registered plugin.
 */
public class SharedPluginData {
	private static Map<BurgerPlugins, Boolean> debug = new EnumMap<BurgerPlugins, Boolean>(BurgerPlugins.class);

	/**
	 * A registered plugin starts with its debug off.
	 */
	public static void register(BurgerPlugins plugin) {
		debug.put(plugin, false);
	}

	public static void debugOn(BurgerPlugins plugin) {
		debug.put(plugin, true);
	}

	public static void debugOff(BurgerPlugins plugin) {
		debug.put(plugin, false);
	}

	public static void toggleDebug(Player player, BurgerPlugins plugin) {
		if (isDebugging(plugin)) {
			debugOff(plugin);
		} else {
			debugOn(plugin);
		}
		player.sendMessage(ChatColor.GRAY + "[" + plugin + "] " + ChatColor.YELLOW + "Debug is now " + (isDebugging(plugin) ? "on." : "off."));
	}

	/**
	 * The message reaches the player only while the plugin's debug is on.
	 */
	public static void playerMessage(String message, Player player, BurgerPlugins plugin) {
		if (isDebugging(plugin)) {
			player.sendMessage(message);
		}
	}

	private static boolean isDebugging(BurgerPlugins plugin) {
		return Boolean.TRUE.equals(debug.get(plugin));
	}
}
