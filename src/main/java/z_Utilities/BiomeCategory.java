package z_Utilities;

import java.util.EnumSet;
import java.util.Set;

import org.bukkit.block.Biome;

/**
 * Groups of biomes by their dry climate: the desert, savanna and badlands (mesa) biomes.
 */
public enum BiomeCategory {
	DESERT,
	SAVANNA,
	MESA;

	/**
	 * The categories that the biome falls in, none for a biome outside them.
	 */
	public static Set<BiomeCategory> check(Biome biome) {
		Set<BiomeCategory> categories = EnumSet.noneOf(BiomeCategory.class);
		if (biome.name().contains("DESERT")) {
			categories.add(DESERT);
		}
		if (biome.name().contains("SAVANNA")) {
			categories.add(SAVANNA);
		}
		if (biome.name().contains("BADLANDS")) {
			categories.add(MESA);
		}
		return categories;
	}
}
