/* Stand-in of the Bukkit server API for running and testing the plugin here. */
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.BaseComponent;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/** An online player; his UUID is the offline-mode one that his name gives. */
public class Player implements CommandSender {
	private final String name;
	private final UUID uuid;
	private Location location;
	private GameMode gameMode = GameMode.SURVIVAL;
	private int foodLevel = 20;
	private int fireTicks;
	private final PlayerInventory inventory = new PlayerInventory();
	private final Map<PotionEffectType, PotionEffect> effects = new LinkedHashMap<PotionEffectType, PotionEffect>();
	private final Spigot spigot = new Spigot();

	public class Spigot {
		public void sendMessage(ChatMessageType position, BaseComponent... components) {
			String text = BaseComponent.toLegacyText(components);
			Bukkit.getServer().print("[" + name + "] " + (position == ChatMessageType.ACTION_BAR ? "action bar: " : "") + text);
		}
	}

	/**
	 * Bukkit's Player is an interface the server creates; here a player is built from a name and a
	 * starting location.
	 */
	public Player(String name, Location location) {
		this.name = name;
		this.uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
		this.location = location;
	}

	public String getName() {
		return name;
	}

	public UUID getUniqueId() {
		return uuid;
	}

	/** A copy: changing it does not move the player. */
	public Location getLocation() {
		return location.clone();
	}

	/**
	 * Bukkit's teleport returns whether it worked and fires a teleport event; this one returns
	 * nothing and always moves the player.
	 */
	public void teleport(Location location) {
		this.location = location.clone();
	}

	public World getWorld() {
		return location.getWorld();
	}

	public GameMode getGameMode() {
		return gameMode;
	}

	public void setGameMode(GameMode gameMode) {
		this.gameMode = gameMode;
	}

	public int getFoodLevel() {
		return foodLevel;
	}

	public void setFoodLevel(int foodLevel) {
		this.foodLevel = foodLevel;
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	public boolean addPotionEffect(PotionEffect effect) {
		effects.put(effect.getType(), effect);
		return true;
	}

	public void removePotionEffect(PotionEffectType type) {
		effects.remove(type);
	}

	public PotionEffect getPotionEffect(PotionEffectType type) {
		return effects.get(type);
	}

	public Collection<PotionEffect> getActivePotionEffects() {
		return new ArrayList<PotionEffect>(effects.values());
	}

	public int getFireTicks() {
		return fireTicks;
	}

	public void setFireTicks(int ticks) {
		fireTicks = ticks;
	}

	@Override
	public void sendMessage(String message) {
		// Printed on the server output under the player's name, where Bukkit sends it to the
		// player's client.
		Bukkit.getServer().print("[" + name + "] " + message);
	}

	public Spigot spigot() {
		return spigot;
	}

	/** One tick: potion effects and fire run down and out. */
	public void tick() {
		for (Iterator<Map.Entry<PotionEffectType, PotionEffect>> it = effects.entrySet().iterator(); it.hasNext();) {
			Map.Entry<PotionEffectType, PotionEffect> entry = it.next();
			PotionEffect effect = entry.getValue();
			if (effect.getDuration() <= 1) it.remove();
			else entry.setValue(new PotionEffect(effect.getType(), effect.getDuration() - 1, effect.getAmplifier(), false, false));
		}
		if (fireTicks > 0) fireTicks--;
	}
}
