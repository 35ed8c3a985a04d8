/* Stand-in of the Bukkit server API for running and testing the plugin here. */
package org.bukkit;

/**
 * The blocks and items that the plugin and its tests name, with the real maximum durability of
 * armour (0 for other headgear) and which items are food.
 */
public enum Material {
	AIR, STONE, DIRT, COARSE_DIRT, GRASS_BLOCK, FARMLAND, WATER, CAKE,
	LEATHER, IRON_INGOT, GOLD_INGOT, DIAMOND, WHITE_WOOL, BLACK_WOOL, BLUE_WOOL, RED_WOOL, MILK_BUCKET, CARVED_PUMPKIN,
	LEATHER_HELMET(55), LEATHER_CHESTPLATE(80), LEATHER_LEGGINGS(75), LEATHER_BOOTS(65),
	IRON_HELMET(165), IRON_CHESTPLATE(240), IRON_LEGGINGS(225), IRON_BOOTS(195),
	GOLDEN_HELMET(77), GOLDEN_CHESTPLATE(112), GOLDEN_LEGGINGS(105), GOLDEN_BOOTS(91),
	DIAMOND_HELMET(363), DIAMOND_CHESTPLATE(528), DIAMOND_LEGGINGS(495), DIAMOND_BOOTS(429),
	APPLE(-1), MUSHROOM_STEW(-1), BREAD(-1), PORKCHOP(-1), COOKED_PORKCHOP(-1), GOLDEN_APPLE(-1),
	ENCHANTED_GOLDEN_APPLE(-1), COD(-1), SALMON(-1), TROPICAL_FISH(-1), PUFFERFISH(-1), COOKED_COD(-1),
	COOKED_SALMON(-1), COOKIE(-1), MELON_SLICE(-1), DRIED_KELP(-1), BEEF(-1), COOKED_BEEF(-1),
	CHICKEN(-1), COOKED_CHICKEN(-1), ROTTEN_FLESH(-1), SPIDER_EYE(-1), CARROT(-1), POTATO(-1),
	BAKED_POTATO(-1), POISONOUS_POTATO(-1), PUMPKIN_PIE(-1), RABBIT(-1), COOKED_RABBIT(-1),
	RABBIT_STEW(-1), MUTTON(-1), COOKED_MUTTON(-1), BEETROOT(-1), BEETROOT_SOUP(-1),
	SWEET_BERRIES(-1), HONEY_BOTTLE(-1), CHORUS_FRUIT(-1);

	/** The maximum durability, or -1 for food, which has none. */
	private final int durability;

	Material() {
		this(0);
	}

	Material(int durability) {
		this.durability = durability;
	}

	public short getMaxDurability() {
		return (short) Math.max(durability, 0);
	}

	public boolean isEdible() {
		return durability < 0;
	}

	public static Material getMaterial(String name) {
		for (Material material : values()) {
			if (material.name().equals(name)) return material;
		}
		return null;
	}
}
