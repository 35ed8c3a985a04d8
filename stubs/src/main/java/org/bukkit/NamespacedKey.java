/* Stand-in of the Bukkit server API for running and testing the plugin here. */
package org.bukkit;

import java.util.Locale;

import org.bukkit.plugin.Plugin;

public final class NamespacedKey {
	private final String key;

	public NamespacedKey(Plugin plugin, String key) {
		this.key = key.toLowerCase(Locale.ROOT);
	}

	public String getKey() {
		return key;
	}
}
