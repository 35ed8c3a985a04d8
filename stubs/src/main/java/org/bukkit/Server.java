/* Stand-in of the Bukkit server API for running and testing the plugin here. */
package org.bukkit;

import java.io.File;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.PrepareItemCraftEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.CraftingInventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.Recipe;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * The server: its worlds, online players, recipes and tick clock. Everything that a player gets
 * is printed as a line to the given stream.
 */
public class Server {
	private final File pluginsFolder;
	private final PrintStream out;
	private final PluginManager pluginManager = new PluginManager();
	private final Map<String, World> worlds = new LinkedHashMap<String, World>();
	private final Map<UUID, Player> players = new LinkedHashMap<UUID, Player>();
	private final List<Recipe> recipes = new ArrayList<Recipe>();
	private final List<Task> tasks = new ArrayList<Task>();
	private long currentTick;

	private static class Task {
		Plugin plugin;
		Runnable runnable;
		long next, period;
	}

	public Server(File folder, PrintStream out) {
		this.pluginsFolder = new File(folder, "plugins");
		this.out = out;
		worlds.put("world", new World("world", World.Environment.NORMAL));
		worlds.put("world_nether", new World("world_nether", World.Environment.NETHER));
		worlds.put("world_the_end", new World("world_the_end", World.Environment.THE_END));
		Bukkit.setServer(this);
	}

	public File getPluginsFolder() {
		return pluginsFolder;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public World getWorld(String name) {
		return worlds.get(name);
	}

	public void print(String line) {
		out.println(line);
	}

	public Collection<Player> getOnlinePlayers() {
		return new ArrayList<Player>(players.values());
	}

	public Player getPlayer(UUID id) {
		return players.get(id);
	}

	public Player getPlayer(String name) {
		for (Player player : players.values()) {
			if (player.getName().equalsIgnoreCase(name)) return player;
		}
		return null;
	}

	public void broadcastMessage(String message) {
		print("[broadcast] " + message);
	}

	public boolean addRecipe(Recipe recipe) {
		return recipes.add(recipe);
	}

	public void resetRecipes() {
		recipes.clear();
	}

	/** Runs the task after delay ticks (at least one), then every period ticks when period > 0. */
	public void schedule(Plugin plugin, Runnable runnable, long delay, long period) {
		Task task = new Task();
		task.plugin = plugin;
		task.runnable = runnable;
		task.next = currentTick + Math.max(delay, 1);
		task.period = period;
		tasks.add(task);
	}

	public void cancelTasks(Plugin plugin) {
		for (Task task : new ArrayList<Task>(tasks)) {
			if (task.plugin == plugin) tasks.remove(task);
		}
	}

	public void tick(int ticks) {
		for (int i = 0; i < ticks; i++) {
			currentTick++;
			for (Task task : new ArrayList<Task>(tasks)) {
				if (task.next > currentTick || !tasks.contains(task)) continue;
				if (task.period > 0) task.next += task.period; else tasks.remove(task);
				task.runnable.run();
			}
			for (Player player : getOnlinePlayers()) player.tick();
			for (World world : worlds.values()) world.tick();
		}
	}

	public Player join(String name) {
		Player player = new Player(name, new Location(getWorld("world"), 0.5, World.GROUND + 1, 0.5));
		players.put(player.getUniqueId(), player);
		print(name + " joined the game");
		pluginManager.callEvent(new PlayerJoinEvent(player));
		return player;
	}

	public void quit(Player player) {
		pluginManager.callEvent(new PlayerQuitEvent(player));
		players.remove(player.getUniqueId());
		print(player.getName() + " left the game");
	}

	/** A command line without its slash, as a player or the console types it. */
	public boolean dispatchCommand(CommandSender sender, String commandLine) {
		String[] words = commandLine.trim().split("\\s+");
		for (JavaPlugin plugin : pluginManager.getPlugins()) {
			PluginCommand command = plugin.isEnabled() ? plugin.getCommand(words[0]) : null;
			if (command != null) return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
		}
		sender.sendMessage("Unknown command. Type \"/help\" for help.");
		return false;
	}

	/**
	 * Crafts a 3x3 grid, row by row, AIR for an empty slot: the first shaped recipe it matches
	 * gives the result, the plugins may change it, and the player takes it into his main hand.
	 */
	public ItemStack craft(Player player, Material... grid) {
		Recipe recipe = null;
		for (Recipe candidate : recipes) {
			if (recipe == null && candidate instanceof ShapedRecipe && ((ShapedRecipe) candidate).matches(grid)) recipe = candidate;
		}
		CraftingInventory inventory = new CraftingInventory();
		inventory.setResult(recipe == null ? null : recipe.getResult());
		pluginManager.callEvent(new PrepareItemCraftEvent(inventory, recipe));
		ItemStack result = inventory.getResult();
		if (result != null && result.getType() != Material.AIR) player.getInventory().setItemInMainHand(result);
		print("[" + player.getName() + "] crafted " + result);
		return result;
	}
}
