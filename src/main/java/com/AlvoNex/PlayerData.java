/*
 * Tracks one player's radiation level and effect levels, and shows the level through a boss bar,
 * the action bar or chat. Exposure from addRadiation or halfRadiation collects in a pending amount
 * that doDecay folds into the level once per call, decaying it and clamping it to 0–100.
 * updateRadiationMeter then redraws the chosen display and compares against lastExposureLevel to
 * detect threshold crossings. Effect levels live in a map keyed by EffectTag display text, summed
 * across repeated adds and wiped whenever the meter is switched on or moved.
 */
package com.AlvoNex;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import net.md_5.bungee.api.ChatColor;
import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.Bukkit;
import org.bukkit.boss.BarColor;
import org.bukkit.boss.BarStyle;
import org.bukkit.boss.BossBar;
import org.bukkit.entity.Player;

public class PlayerData {
	Random random = new Random();
	Player player;
	boolean displayRadiationMeter;
	/**
	 * Display mode: 0 is the boss bar and the default, 1 the action bar, 2 chat;
	 * toggleRadiationMeterLocation cycles 0, 1, 2, 0.
	 */
	int radiationMeterLocation;
	/**
	 * Last action-bar text, re-sent when switching to mode 1; it stays empty until
	 * updateRadiationMeter has run in that mode.
	 */
	String radiationMeterText = "";
	BossBar radiationMeter;
	private double radiation = 0;
	/**
	 * Level seen at the previous update; doDecay and updateRadiationMeter both set it, and the
	 * threshold logic compares it with the current level.
	 */
	private double lastExposureLevel = 0;
	/**
	 * Pending change collected since the last doDecay; it can be negative after halfRadiation.
	 */
	private double radiationReceived = 0;

	/**
	 * Armour durabilities are captured at construction and left at zero for empty slots.
	 */
	short helmDurability = 0;
	short chestplateDurability = 0;
	short leggingsDurability = 0;
	short bootsDurability = 0;

	/**
	 * Keys include the colour code current when they were stored, so after setColorCode, lookups
	 * by EffectTag no longer match keys made earlier.
	 */
	private Map<String, Integer> effectLevels = new HashMap<String, Integer>();

	PlayerData (Player playerEntity) {
		player = playerEntity;
		// The bar is shown to no one until toggleRadiationMeter or a location change adds the
		// player.
		radiationMeter = Bukkit.createBossBar("", BarColor.WHITE, BarStyle.SOLID);
		radiationMeter.setTitle("Radiation");

		if (playerEntity.getInventory().getHelmet() != null) {
			helmDurability = playerEntity.getInventory().getHelmet().getDurability();
		}
		if (playerEntity.getInventory().getChestplate() != null) {
			chestplateDurability = playerEntity.getInventory().getChestplate().getDurability();
		}
		if (playerEntity.getInventory().getLeggings() != null) {
			leggingsDurability = playerEntity.getInventory().getLeggings().getDurability();
		}
		if (playerEntity.getInventory().getBoots() != null) {
			bootsDurability = playerEntity.getInventory().getBoots().getDurability();
		}
	}

	public void clearFlags() {
		this.effectLevels.clear();
	}

	public double getRadiation() {
		return this.radiation;
	}

	public void clearRadiation() {
		this.radiation = 0;
		this.radiationMeter.setTitle(ChatColor.WHITE + "Radiation");
		this.radiationMeter.setColor(BarColor.WHITE);
	}

	public void addRadiation (double radiation) {
		this.radiationReceived += radiation;
	}
	
	/**
	 * Queues a reduction of half the current level; because the pending amount is then nonzero,
	 * the next doDecay applies it without the usual decay, and exposure added in the same tick
	 * offsets it.
	 */
	public void halfRadiation () {
		this.radiationReceived -= (this.radiation / 2);	
	}

	/**
	 * With decayRate 10, a level of 50 and nothing pending, the level becomes 50 / 1.1, about
	 * 45.45; a result below 0.5 snaps to 0. The pending amount is reset on every call, and the
	 * level is clamped to 0–100 last, so large exposure or a halving cannot leave it out of range.
	 */
	public void doDecay (double decayRate) {
		this.lastExposureLevel = this.radiation;
		this.radiation += this.radiationReceived;
		// Radiation only decays on ticks without fresh exposure
		if (this.radiationReceived == 0) {
			if (this.radiation > 0) {
				this.radiation = this.radiation / (1 + (decayRate / 100));
			}
			if (this.radiation < 0.5) {
				this.radiation = 0;
			}

		}
		this.radiationReceived = 0;

		if (radiation > 100) {
			this.radiation = 100;
		}
		if (radiation < 0) {
			this.radiation = 0;
		}
	}

	/**
	 * Showing the meter also clears all effect levels; the boss bar is attached or detached only
	 * in mode 0, while the other modes just start or stop printing.
	 */
	public void toggleRadiationMeter () {
		if (this.displayRadiationMeter == false) {
			this.displayRadiationMeter = true;
			this.clearFlags();
			if (this.radiationMeterLocation == 0) {
				this.radiationMeter.addPlayer(player);
				// The bar was not updated while hidden, so its colour is set again from zero.
				this.lastExposureLevel = 0;
			}
		} else {
			this.displayRadiationMeter = false;
			if (this.radiationMeterLocation == 0) {
				this.radiationMeter.removeAll();
			}
		}
	}

	/**
	 * Forces the meter on first, so a hidden meter becomes visible before the mode advances.
	 */
	public void toggleRadiationMeterLocation () {
		if (!this.displayRadiationMeter) {
			this.toggleRadiationMeter();
		}
		this.clearFlags();
		if (this.radiationMeterLocation == 0) {
			this.radiationMeter.removeAll();
			this.radiationMeterLocation = 1;
			// Re-sends the last stored text so the action bar shows something at once; it may be
			// empty or out of date.
			this.player.spigot().sendMessage(ChatMessageType.ACTION_BAR, TextComponent.fromLegacyText(radiationMeterText));
		} else if (this.radiationMeterLocation == 1) {
			this.radiationMeterLocation = 2;
			this.player.sendMessage("Radiation warnings will now display in chat. Current radiation: " + ((int) this.radiation));
		} else if (this.radiationMeterLocation == 2) {
			this.radiationMeterLocation = 0;
			this.radiationMeter.addPlayer(player);
		}
	}

	/**
	 * Shows the meter automatically once both the current and the previous level are above zero,
	 * and hides it when both are zero, then draws the current mode.
	 */
	public void updateRadiationMeter () {
		if (!this.displayRadiationMeter) {
			if (this.radiation > 0 && this.lastExposureLevel > 0) {
				this.toggleRadiationMeter();
			}
		} else if (radiation == 0 && lastExposureLevel == 0) {
			this.toggleRadiationMeter();
		}
		if (this.displayRadiationMeter == false) {
			return;
		}
		int radiationInt = ((int) this.radiation);

		if (this.radiationMeterLocation == 0) {
			// Progress must lie between 0 and 1, which holds because doDecay clamps the level to
			// 0–100.
			this.radiationMeter.setProgress(this.radiation / 100);
			// Colour changes only on crossing 75 or 90 in either direction; going from 70 to 95 in
			// one tick runs the yellow branch and then the red one, leaving red.
			if (lastExposureLevel < 75 && this.radiation >= 75) {
				this.radiationMeter.setTitle(ChatColor.YELLOW + "Radiation");
				this.radiationMeter.setColor(BarColor.YELLOW);
			}
			if (lastExposureLevel < 90 && this.radiation >= 90) {
				this.radiationMeter.setTitle(ChatColor.RED + "Radiation");
				this.radiationMeter.setColor(BarColor.RED);
			}
			if (lastExposureLevel >= 90 && this.radiation < 90) {
				this.radiationMeter.setTitle(ChatColor.YELLOW + "Radiation");
				this.radiationMeter.setColor(BarColor.YELLOW);
			}
			if (lastExposureLevel >= 75 && this.radiation < 75) {
				this.radiationMeter.setTitle(ChatColor.WHITE + "Radiation");
				this.radiationMeter.setColor(BarColor.WHITE);
			}
			// Returns before lastExposureLevel is set below; doDecay sets it on its next call.
			return;
		}

		if (this.radiationMeterLocation == 1) {
			// At zero nothing is sent, so the action bar shows no zero reading.
			if (this.radiation <= 0) {
				return;
			}
			if (this.radiation < 75) {
				this.radiationMeterText = ChatColor.WHITE + "Radiation: " + radiationInt;
			} else if (this.radiation < 90) {
				this.radiationMeterText = ChatColor.GOLD + "Radiation: " + radiationInt;
			} else {
				this.radiationMeterText = ChatColor.RED + "Radiation: " + radiationInt;
			}
			this.player.spigot().sendMessage(ChatMessageType.ACTION_BAR, TextComponent.fromLegacyText(radiationMeterText));
		} else if (this.radiationMeterLocation == 2) {
			if (this.radiation <= 0) {
				// lastExposureLevel is never below zero, so the zero reading is printed whenever
				// this branch is reached.
				if (this.lastExposureLevel >= 0) {
					this.player.sendMessage("Radiation: " + radiationInt);
				}
				return;
			}

			if (lastExposureLevel <= 0) {
				this.player.sendMessage("Radiation: " + radiationInt);
			}

			if (lastExposureLevel < 25 && this.radiation >= 25) {
				this.player.sendMessage("Radiation: " + radiationInt);
			}
			if (lastExposureLevel < 50 && this.radiation >= 50) {
				this.player.sendMessage("Radiation: " + radiationInt);
			}
			if (lastExposureLevel < 75 && this.radiation >= 75) {
				this.player.sendMessage(ChatColor.GOLD + "Radiation: " + radiationInt);
			}
			if (lastExposureLevel < 90 && this.radiation >= 90) {
				this.player.sendMessage(ChatColor.RED + "Radiation: " + radiationInt);
			}
			if (lastExposureLevel < 99 && this.radiation >= 99) {
				this.player.sendMessage(ChatColor.RED + "Radiation: " + radiationInt);
			}


			if (lastExposureLevel > 25 && this.radiation <= 25) {
				this.player.sendMessage("Radiation: " + radiationInt);
			}
			if (lastExposureLevel > 50 && this.radiation <= 50) {
				this.player.sendMessage("Radiation: " + radiationInt);
			}
			if (lastExposureLevel > 75 && this.radiation <= 75) {
				this.player.sendMessage(ChatColor.GOLD + "Radiation: " + radiationInt);
			}
			if (lastExposureLevel > 90 && this.radiation <= 90) {
				this.player.sendMessage(ChatColor.RED + "Radiation: " + radiationInt);
			}
			if (lastExposureLevel > 99 && this.radiation <= 99) {
				this.player.sendMessage(ChatColor.RED + "Radiation: " + radiationInt);
			}
		}
		// Only modes 1 and 2 with a positive level reach this line; the other paths leave it to
		// doDecay.
		lastExposureLevel = this.radiation;
	}
	
	private int parseValueFromTag (String effectTag) {
		String[] parseValue = effectTag.split("\\ ");
		
		if (parseValue.length > 1) {
			String romanNumeral = parseValue[parseValue.length - 1];
			
			if (romanNumeral.contentEquals("I")) {
				return 1;
			} else if (romanNumeral.contentEquals("II")) {
				return 2;
			} else if (romanNumeral.contentEquals("III")) {
				return 3;
			} else if (romanNumeral.contentEquals("IV")) {
				return 4;
			} else if (romanNumeral.contentEquals("V")) {
				return 5;
			} else if (romanNumeral.contentEquals("VI")) {
				return 6;
			} else if (romanNumeral.contentEquals("VII")) {
				return 7;
			} else if (romanNumeral.contentEquals("VIII")) {
				return 8;
			} else if (romanNumeral.contentEquals("IX")) {
				return 9;
			} else if (romanNumeral.contentEquals("X")) {
				return 10;
			}
		}

		return 1;
	}
	
	/**
	 * The tag whose text, colour included, the given text starts with, or NULL where none does.
	 */
	private EffectTag categorizeTag (String effectTag) {
		for (EffectTag tag : EffectTag.values()) {
			if (effectTag.startsWith(tag.toString())) {
				return tag;
			}
		}
		return EffectTag.NULL;
	}
	
	public void removeEffect (EffectTag effectTag) {
		effectLevels.remove(effectTag.toString());
	}
	
	public void addEffect (EffectTag effectTag) {
		// An EffectTag's text ends in a name word rather than a numeral, so each call through this
		// overload adds exactly 1.
		int effectLevel = parseValueFromTag(effectTag.toString());
		
		// Categorising an EffectTag's own text returns that tag, and NULL matches itself first, so
		// the tag is stored under its own text.
		EffectTag categorisedTag = categorizeTag(effectTag.toString());
		if (categorisedTag != EffectTag.NULL) {
			effectTag = categorisedTag;
		}
		
		// Repeated adds accumulate, so adding SUN_MASK twice gives level 2.
		if (effectLevels.containsKey(effectTag.toString())) {
			int previousLevel = effectLevels.get(effectTag.toString());
			effectLevels.put(effectTag.toString(), previousLevel + effectLevel);
		} else {
			effectLevels.put(effectTag.toString(), effectLevel);
		}
	}
	
	/**
	 * A tag that starts with an EffectTag's text is stored under that tag, so "Sun Mask II" adds
	 * level 2 to SUN_MASK. Any other text is stored under itself.
	 */
	public void addEffect (String effectTagString) {
		// For text from elsewhere, a trailing numeral sets the amount, so the current colour plus
		// "Acid Neutralizer III" adds 3 under ACID_NEUTRALIZER.
		int effectLevel = parseValueFromTag(effectTagString);
		
		EffectTag categorisedTag = categorizeTag(effectTagString);
		if (categorisedTag != EffectTag.NULL) {
			effectTagString = categorisedTag.toString();
		}
		
		if (effectLevels.containsKey(effectTagString)) {
			int previousLevel = effectLevels.get(effectTagString);
			effectLevels.put(effectTagString, previousLevel + effectLevel);
		} else {
			effectLevels.put(effectTagString, effectLevel);
		}
	}
	
	/**
	 * An absent tag reads as level 0, including after clearFlags or removeEffect.
	 */
	public int getEffectLevel (EffectTag effectTag) {
		EffectTag categorisedTag = categorizeTag(effectTag.toString());
		if (categorisedTag != EffectTag.NULL) {
			effectTag = categorisedTag;
		}
		
		if (!effectLevels.containsKey(effectTag.toString())) {
			return 0;
		}
		return effectLevels.get(effectTag.toString());
	}
}
