package z_Utilities;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Color;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.LeatherArmorMeta;

/**
 * Changes the given stack in place through its ItemMeta.
 */
public class ItemStackUtility {
	/**
	 * Names the item and sets its lore to the lore lines that are not null.
	 */
	public static void createItemStack(ItemStack item, String name, String loreOne, String loreTwo, String loreThree) {
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName(name);
		List<String> lore = new ArrayList<String>();
		for (String line : new String[] {loreOne, loreTwo, loreThree}) {
			if (line != null) {
				lore.add(line);
			}
		}
		meta.setLore(lore);
		item.setItemMeta(meta);
	}

	/**
	 * As createItemStack, and dyes the leather armour.
	 */
	public static void createLeatherArmor(ItemStack item, String name, String loreOne, String loreTwo, String loreThree, Color color) {
		createItemStack(item, name, loreOne, loreTwo, loreThree);
		LeatherArmorMeta meta = (LeatherArmorMeta) item.getItemMeta();
		meta.setColor(color);
		item.setItemMeta(meta);
	}

	public static void addLore(ItemStack item, String line) {
		ItemMeta meta = item.getItemMeta();
		List<String> lore = meta.hasLore() ? meta.getLore() : new ArrayList<String>();
		lore.add(line);
		meta.setLore(lore);
		item.setItemMeta(meta);
	}
}
