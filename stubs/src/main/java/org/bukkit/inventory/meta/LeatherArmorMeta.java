/* Stand-in of the Bukkit server API for running and testing the plugin here. */
package org.bukkit.inventory.meta;

import org.bukkit.Color;

public class LeatherArmorMeta extends ItemMeta {
	/** Undyed leather's brown. */
	private Color color = Color.fromRGB(160, 101, 64);

	public Color getColor() {
		return color;
	}

	public void setColor(Color color) {
		this.color = color;
	}

	@Override
	public LeatherArmorMeta clone() {
		return (LeatherArmorMeta) super.clone();
	}

	@Override
	public String toString() {
		return " " + color + super.toString();
	}
}
