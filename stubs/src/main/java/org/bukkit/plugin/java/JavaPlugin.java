/* Stand-in of the Bukkit server API for running and testing the plugin here. */
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;
import org.yaml.snakeyaml.Yaml;

/**
 * A plugin as loaded from its plugin.yml. Its name, data folder plugins/<name>/ and commands are
 * set before the subclass's fields, so getConfig() already works in them.
 */
public abstract class JavaPlugin implements Plugin {
	private static Map<?, ?> loading;

	private final Map<?, ?> description = loading;
	private final File dataFolder = new File(Bukkit.getServer().getPluginsFolder(), getName());
	private final Map<String, PluginCommand> commands = new HashMap<String, PluginCommand>();
	private FileConfiguration config;
	private boolean enabled;

	protected JavaPlugin() {
		Object described = description.get("commands");
		if (described instanceof Map) {
			for (Object name : ((Map<?, ?>) described).keySet()) commands.put(name.toString().toLowerCase(), new PluginCommand());
		}
	}

	public static JavaPlugin load(File file) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[] { file.toURI().toURL() }, JavaPlugin.class.getClassLoader());
		URL pluginYml = loader.findResource("plugin.yml");
		if (pluginYml == null) throw new IllegalArgumentException(file + " holds no plugin.yml");
		try (InputStream in = pluginYml.openStream()) {
			loading = new Yaml().load(in);
		}
		return (JavaPlugin) loader.loadClass(String.valueOf(loading.get("main"))).getDeclaredConstructor().newInstance();
	}

	@Override
	public String getName() {
		return String.valueOf(description.get("name"));
	}

	public File getDataFolder() {
		return dataFolder;
	}

	public Server getServer() {
		return Bukkit.getServer();
	}

	public PluginCommand getCommand(String name) {
		return commands.get(name.toLowerCase());
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		if (this.enabled == enabled) return;
		this.enabled = enabled;
		if (enabled) onEnable(); else onDisable();
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public FileConfiguration getConfig() {
		if (config == null) reloadConfig();
		return config;
	}

	/**
	 * Unlike Bukkit, which also sets the config.yml packed in the plugin jar as defaults, this
	 * stub reads only the data folder's config.yml and gives an empty configuration when that file
	 * is missing or fails to load.
	 */
	public void reloadConfig() {
		config = new FileConfiguration();
		File file = new File(dataFolder, "config.yml");
		try {
			if (file.exists()) config.load(file);
		} catch (IOException e) {
			getServer().print("Cannot load " + file + ": " + e);
		}
	}

	public void saveConfig() {
		try {
			getConfig().save(new File(dataFolder, "config.yml"));
		} catch (IOException e) {
			getServer().print("Could not save config to " + dataFolder + ": " + e);
		}
	}
}
