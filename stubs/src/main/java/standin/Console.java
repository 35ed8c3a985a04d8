/* Stand-in of the Bukkit server API for running and testing the plugin here: the server's console. */
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Arrays;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Biome;
import org.bukkit.block.Block;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerItemConsumeEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Loads the plugin jar named on the command line into a server in the current folder, enables it
 * and reads console lines (see the README) from standard input until "stop".
 */
public class Console {
	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("."), System.out);
		JavaPlugin plugin = server.getPluginManager().loadPlugin(new File(args[0]));
		server.getPluginManager().enablePlugin(plugin);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
			if (line.trim().isEmpty() || line.startsWith("#")) continue;
			try {
				run(server, line.trim().split("\\s+"));
			} catch (Exception e) {
				System.out.println("Error: " + e);
			}
		}
		server.getPluginManager().disablePlugin(plugin);
	}

	static void run(Server server, String[] w) {
		if (w[0].startsWith("/")) {
			server.dispatchCommand(message -> server.print("[console] " + message), String.join(" ", w).substring(1));
			return;
		}
		if (w.length > 1 && w[1].startsWith("/")) {
			server.dispatchCommand(player(server, w[0]), String.join(" ", Arrays.copyOfRange(w, 1, w.length)).substring(1));
			return;
		}
		switch (w[0]) {
		case "join": server.join(w[1]); break;
		case "quit": server.quit(player(server, w[1])); break;
		case "tp": {
			Player player = player(server, w[1]);
			World world = w.length > 5 ? server.getWorld(w[5]) : player.getWorld();
			player.teleport(new Location(world, Double.parseDouble(w[2]), Double.parseDouble(w[3]), Double.parseDouble(w[4])));
			break;
		}
		case "gamemode": player(server, w[2]).setGameMode(GameMode.valueOf(w[1].toUpperCase())); break;
		case "time": for (String name : new String[] { "world", "world_nether", "world_the_end" }) server.getWorld(name).setTime(w[1].equals("night") ? 13000 : 1000); break;
		case "weather": server.getWorld("world").setStorm(!w[1].equals("clear")); break;
		case "setblock": world(server, w, 5).getBlockAt(Integer.parseInt(w[1]), Integer.parseInt(w[2]), Integer.parseInt(w[3])).setType(Material.valueOf(w[4].toUpperCase())); break;
		case "biome": world(server, w, 4).setBiome(Integer.parseInt(w[1]), Integer.parseInt(w[2]), Biome.valueOf(w[3].toUpperCase())); break;
		case "replaceitem": {
			ItemStack item = new ItemStack(Material.valueOf(w[3].toUpperCase()));
			int i = 4;
			for (; i < w.length && !w[i].equals("lore"); i++) {
				String[] enchantment = w[i].split(":");
				item.addUnsafeEnchantment(Enchantment.valueOf(enchantment[0].toUpperCase()), Integer.parseInt(enchantment[1]));
			}
			if (i < w.length) {
				ItemMeta meta = item.getItemMeta();
				meta.setLore(Arrays.asList(ChatColor.translateAlternateColorCodes('&', String.join(" ", Arrays.copyOfRange(w, i + 1, w.length))).split("\\|")));
				item.setItemMeta(meta);
			}
			setSlot(player(server, w[1]).getInventory(), w[2], item);
			break;
		}
		case "equip": {
			PlayerInventory inventory = player(server, w[1]).getInventory();
			ItemStack held = inventory.getItemInMainHand();
			String name = held.getType().name();
			setSlot(inventory, name.endsWith("_HELMET") ? "armor.head" : name.endsWith("_CHESTPLATE") ? "armor.chest" : name.endsWith("_LEGGINGS") ? "armor.legs" : name.endsWith("_BOOTS") ? "armor.feet" : "none", held);
			inventory.setItemInMainHand(null);
			break;
		}
		case "craft": {
			Material[] grid = new Material[9];
			for (int i = 0; i < 9; i++) grid[i] = Material.valueOf(w[i + 2].toUpperCase());
			server.craft(player(server, w[1]), grid);
			break;
		}
		case "eat": {
			Player player = player(server, w[1]);
			ItemStack held = player.getInventory().getItemInMainHand();
			if (!held.getType().isEdible() && held.getType() != Material.MILK_BUCKET) throw new IllegalArgumentException(held.getType() + " cannot be eaten");
			// The whole main hand is cleared whatever the listeners do, whereas a Bukkit server
			// leaves the item in hand when a listener cancels PlayerItemConsumeEvent; eating here
			// also never raises the food level.
			server.getPluginManager().callEvent(new PlayerItemConsumeEvent(player, held));
			player.getInventory().setItemInMainHand(null);
			server.print("[" + player.getName() + "] ate " + held.getType());
			break;
		}
		case "food": player(server, w[1]).setFoodLevel(Integer.parseInt(w[2])); break;
		case "click": {
			Player player = player(server, w[1]);
			Block block = player.getWorld().getBlockAt(Integer.parseInt(w[2]), Integer.parseInt(w[3]), Integer.parseInt(w[4]));
			server.getPluginManager().callEvent(new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK, block));
			// Clicking a cake gives 2 food points, capped at 20, even when a listener cancelled
			// the PlayerInteractEvent, which on a Bukkit server stops the eating; the cake block
			// itself stays unchanged here.
			if (block.getType() == Material.CAKE && player.getFoodLevel() < 20) player.setFoodLevel(Math.min(20, player.getFoodLevel() + 2));
			break;
		}
		case "block": {
			Block block = world(server, w, 4).getBlockAt(Integer.parseInt(w[1]), Integer.parseInt(w[2]), Integer.parseInt(w[3]));
			server.print(block.getType() + ", light " + block.getLightLevel() + ", " + block.getWorld().getBiome(block.getX(), 0, block.getZ()));
			break;
		}
		case "tick": server.tick(Integer.parseInt(w[1])); break;
		case "status": {
			Player player = player(server, w[1]);
			PlayerInventory inventory = player.getInventory();
			server.print(player.getName() + " at " + player.getLocation() + ", " + player.getGameMode() + ", food " + player.getFoodLevel() + ", fire " + player.getFireTicks() + ", effects " + player.getActivePotionEffects());
			server.print("  head " + inventory.getHelmet() + "; chest " + inventory.getChestplate() + "; legs " + inventory.getLeggings() + "; feet " + inventory.getBoots());
			server.print("  main hand " + inventory.getItemInMainHand() + "; off hand " + inventory.getItemInOffHand());
			break;
		}
		default: server.print("Unknown line; see the README for the console lines.");
		}
	}

	static Player player(Server server, String name) {
		Player player = server.getPlayer(name);
		if (player == null) throw new IllegalArgumentException("No player " + name + " online");
		return player;
	}

	static World world(Server server, String[] w, int index) {
		return server.getWorld(w.length > index ? w[index] : "world");
	}

	static void setSlot(PlayerInventory inventory, String slot, ItemStack item) {
		switch (slot) {
		case "armor.head": inventory.setHelmet(item); break;
		case "armor.chest": inventory.setChestplate(item); break;
		case "armor.legs": inventory.setLeggings(item); break;
		case "armor.feet": inventory.setBoots(item); break;
		case "weapon.mainhand": inventory.setItemInMainHand(item); break;
		case "weapon.offhand": inventory.setItemInOffHand(item); break;
		default: throw new IllegalArgumentException("No slot " + slot);
		}
	}
}
