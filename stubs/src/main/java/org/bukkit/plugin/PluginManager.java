/* Stand-in of the Bukkit server API for running and testing the plugin here. */
package org.bukkit.plugin;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
	private final Map<String, JavaPlugin> plugins = new LinkedHashMap<String, JavaPlugin>();
	private final Map<Listener, Plugin> listeners = new LinkedHashMap<Listener, Plugin>();

	/** Loads the plugin that the plugin.yml of a jar, or of a folder of classes, describes. */
	public JavaPlugin loadPlugin(File file) throws Exception {
		JavaPlugin plugin = JavaPlugin.load(file);
		plugins.put(plugin.getName(), plugin);
		return plugin;
	}

	public List<JavaPlugin> getPlugins() {
		return new ArrayList<JavaPlugin>(plugins.values());
	}

	public void enablePlugin(JavaPlugin plugin) {
		Bukkit.getServer().print("Enabling " + plugin.getName());
		plugin.setEnabled(true);
	}

	public void disablePlugin(JavaPlugin plugin) {
		Bukkit.getServer().print("Disabling " + plugin.getName());
		plugin.setEnabled(false);
		Bukkit.getServer().cancelTasks(plugin);
		listeners.values().removeIf(owner -> owner == plugin);
	}

	public void registerEvents(Listener listener, Plugin plugin) {
		listeners.put(listener, plugin);
	}

	/** Hands the event to every @EventHandler method of the registered listeners that takes it. */
	public void callEvent(Event event) {
		for (Listener listener : new ArrayList<Listener>(listeners.keySet())) {
			for (Method method : listener.getClass().getMethods()) {
				if (!method.isAnnotationPresent(EventHandler.class) || method.getParameterCount() != 1 || !method.getParameterTypes()[0].isInstance(event)) continue;
				try {
					method.invoke(listener, event);
				} catch (InvocationTargetException e) {
					throw new RuntimeException("Could not pass " + event.getClass().getSimpleName() + " to " + listeners.get(listener).getName(), e.getCause());
				} catch (IllegalAccessException e) {
					throw new RuntimeException(e);
				}
			}
		}
	}
}
