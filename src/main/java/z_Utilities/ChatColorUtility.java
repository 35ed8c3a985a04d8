package z_Utilities;

import net.md_5.bungee.api.ChatColor;

public class ChatColorUtility {
	/**
	 * Reads a colour's index in ChatColor's order, 0 Black to 15 White. Any other text gives the
	 * default label colour, dark green.
	 */
	public static ChatColor colorFromString(String colorCode) {
		for (ChatColor color : ChatColor.values()) {
			if (color.ordinal() < 16 && String.valueOf(color.ordinal()).equals(colorCode)) {
				return color;
			}
		}
		return ChatColor.DARK_GREEN;
	}
}
