/* Stand-in of the Bukkit server API for running and testing the plugin here. */
package org.bukkit.boss;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

/** Each change that its players would see is printed as a line for each of them. */
public class BossBar {
	private String title;
	private BarColor color;
	private double progress = 1.0;
	private final Set<Player> players = new LinkedHashSet<Player>();

	/**
	 * The style is dropped here, though Bukkit's bar keeps it, and Bukkit's BossBar is an
	 * interface made by Bukkit.createBossBar rather than constructed.
	 */
	public BossBar(String title, BarColor color, BarStyle style) {
		this.title = title;
		this.color = color;
	}

	public void setTitle(String title) {
		boolean changed = !title.equals(this.title);
		this.title = title;
		if (changed) show("", players);
	}

	public BarColor getColor() {
		return color;
	}

	public void setColor(BarColor color) {
		boolean changed = color != this.color;
		this.color = color;
		if (changed) show("", players);
	}

	public void setProgress(double progress) {
		if (progress < 0 || progress > 1) throw new IllegalArgumentException("Progress must be between 0.0 and 1.0 (" + progress + ")");
		boolean changed = progress != this.progress;
		this.progress = progress;
		if (changed) show("", players);
	}

	public List<Player> getPlayers() {
		return new ArrayList<Player>(players);
	}

	public void addPlayer(Player player) {
		if (players.add(player)) show("shown ", Collections.singleton(player));
	}

	public void removeAll() {
		show("hidden ", players);
		players.clear();
	}

	private void show(String what, Collection<Player> to) {
		for (Player player : to) {
			Bukkit.getServer().print("[" + player.getName() + "] boss bar " + what + title + " " + color + " " + String.format("%.2f", progress));
		}
	}
}
