/* Stand-in of the Bukkit server API for running and testing the plugin here. */
package org.bukkit;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.block.Biome;
import org.bukkit.block.Block;
import org.bukkit.event.block.MoistureChangeEvent;

/**
 * A flat world: GRASS_BLOCK on top at GROUND, dirt below it and air above, unless a block is set
 * by hand. The sky lights the overworld above the highest block of each column.
 */
public class World {
	public enum Environment {
		NORMAL, NETHER, THE_END
	}

	public static final int GROUND = 64;

	private final String name;
	private final Environment environment;
	private final Map<List<Integer>, Material> blocks = new HashMap<List<Integer>, Material>();
	private final Map<List<Integer>, Biome> biomes = new HashMap<List<Integer>, Biome>();
	/** Farmland that has been moistened; a block set by hand is dry again. */
	private final Set<List<Integer>> moist = new HashSet<List<Integer>>();
	private boolean storm;
	private long time = 1000;

	public World(String name, Environment environment) {
		this.name = name;
		this.environment = environment;
	}

	public String getName() {
		return name;
	}

	public Environment getEnvironment() {
		return environment;
	}

	public Block getBlockAt(int x, int y, int z) {
		return new Block(this, x, y, z);
	}

	public Material getType(int x, int y, int z) {
		Material ground = y == GROUND ? Material.GRASS_BLOCK : y < GROUND && y >= 0 ? Material.DIRT : Material.AIR;
		Material type = blocks.get(Arrays.asList(x, y, z));
		return type == null ? ground : type;
	}

	public void setType(int x, int y, int z, Material type) {
		blocks.put(Arrays.asList(x, y, z), type);
		moist.remove(Arrays.asList(x, y, z));
	}

	public int getHighestBlockYAt(int x, int z) {
		int y = GROUND;
		for (List<Integer> key : blocks.keySet()) {
			if (key.get(0) == x && key.get(2) == z) y = Math.max(y, key.get(1));
		}
		while (y > 0 && getType(x, y, z) == Material.AIR) y--;
		return y;
	}

	public int getHighestBlockYAt(Location location) {
		return getHighestBlockYAt(location.getBlockX(), location.getBlockZ());
	}

	public byte getLightLevel(int x, int y, int z) {
		if (y <= getHighestBlockYAt(x, z)) return 0;
		return (byte) (isDay() ? 15 : 4);
	}

	public Biome getBiome(int x, int y, int z) {
		Biome biome = biomes.get(Arrays.asList(x, z));
		if (biome != null) return biome;
		return environment == Environment.NORMAL ? Biome.PLAINS : environment == Environment.NETHER ? Biome.NETHER_WASTES : Biome.THE_END;
	}

	public void setBiome(int x, int z, Biome biome) {
		biomes.put(Arrays.asList(x, z), biome);
	}

	public boolean hasStorm() {
		return storm;
	}

	public void setStorm(boolean storm) {
		this.storm = storm;
	}

	public void setTime(long time) {
		this.time = time % 24000;
	}

	boolean isDay() {
		return time < 12300 || time > 23850;
	}

	/** One tick: dry farmland that water within 4 blocks or rain would moisten gets the event. */
	void tick() {
		for (List<Integer> key : new ArrayList<List<Integer>>(blocks.keySet())) {
			if (blocks.get(key) != Material.FARMLAND || moist.contains(key)) continue;
			int x = key.get(0), y = key.get(1), z = key.get(2);
			boolean wet = storm && y >= getHighestBlockYAt(x, z);
			for (Map.Entry<List<Integer>, Material> block : blocks.entrySet()) {
				List<Integer> at = block.getKey();
				wet |= block.getValue() == Material.WATER && Math.abs(at.get(0) - x) <= 4 && Math.abs(at.get(2) - z) <= 4 && (at.get(1) == y || at.get(1) == y + 1);
			}
			if (!wet) continue;
			MoistureChangeEvent event = new MoistureChangeEvent(getBlockAt(x, y, z));
			Bukkit.getPluginManager().callEvent(event);
			if (!event.isCancelled()) moist.add(key);
		}
	}
}
