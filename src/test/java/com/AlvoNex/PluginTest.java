package com.AlvoNex;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.Arrays;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.potion.PotionEffect;
import org.junit.jupiter.api.io.TempDir;

/**
 * The plugin as the stand-in server loads it from its plugin.yml, with Steve online.
 */
abstract class PluginTest {
	@TempDir
	File folder;
	ByteArrayOutputStream output = new ByteArrayOutputStream();
	Server server;
	AlvoNexPlugin plugin;
	Player steve;

	/**
	 * Enables the plugin on the settings written over the defaults, as key, value pairs, and lets
	 * Steve join at the spawn, in full sun.
	 */
	void start(Object... settings) throws Exception {
		server = new Server(folder, new PrintStream(output, true));
		enable();
		if (settings.length > 0) {
			server.getPluginManager().disablePlugin(plugin);
			File file = new File(plugin.getDataFolder(), "config.yml");
			FileConfiguration config = new FileConfiguration();
			config.load(file);
			for (int i = 0; i < settings.length; i += 2) {
				config.set((String) settings[i], settings[i + 1]);
			}
			config.save(file);
			enable();
		}
		steve = server.join("Steve");
		server.tick(5);
	}

	void enable() throws Exception {
		plugin = (AlvoNexPlugin) server.getPluginManager().loadPlugin(new File("target/classes"));
		server.getPluginManager().enablePlugin(plugin);
	}

	void checks(int count) {
		server.tick(20 * count);
	}

	PlayerData data() {
		return plugin.playerData.get(steve.getUniqueId());
	}

	/** Moves Steve to the middle of a column, rid of his effects. */
	void teleport(String world, double y) {
		steve.teleport(new Location(server.getWorld(world), 0.5, y, 0.5));
		for (PotionEffect effect : steve.getActivePotionEffects()) {
			steve.removePotionEffect(effect.getType());
		}
	}

	/** Shades the spawn from the sun. */
	void roof() {
		server.getWorld("world").getBlockAt(0, 70, 0).setType(Material.STONE);
	}

	String takeOutput() {
		String text = output.toString();
		output.reset();
		return text;
	}

	static ItemStack tagged(Material type, String... lore) {
		ItemStack item = new ItemStack(type);
		ItemMeta meta = item.getItemMeta();
		meta.setLore(Arrays.asList(lore));
		item.setItemMeta(meta);
		return item;
	}
}
