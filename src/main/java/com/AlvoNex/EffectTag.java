/*
 * Defines three equipment effects plus a NULL placeholder; each non-NULL constant renders as a
 * display name prefixed by one shared, changeable chat colour, which PlayerData uses as map keys.
 */
package com.AlvoNex;

import net.md_5.bungee.api.ChatColor;

public enum EffectTag {
	NULL(-1),
	AIR_FILTER(100),
	SUN_MASK(101),
	ACID_NEUTRALIZER(102);
	
	static ChatColor colorCode = ChatColor.DARK_GREEN;
	
	private EffectTag (int type) {}
	
	public static void setColorCode (ChatColor color) {
		EffectTag.colorCode = color;
	}
	
	@Override
	public String toString() {
		if (this == AIR_FILTER) {
			return EffectTag.colorCode + "Air Filter";
		} else if (this == SUN_MASK) {
			return EffectTag.colorCode + "Sun Mask";
		} else if (this == ACID_NEUTRALIZER) {
			return EffectTag.colorCode + "Acid Neutralizer";
		}
		return "EffectTag.Null";
	}
}
