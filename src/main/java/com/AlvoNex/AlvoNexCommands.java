/*
 * Handles player chat commands by label: "debugAlvoNex" toggles debug output through
 * SharedPluginData for this plugin's enum, and "radDisplay" toggles where the sender's radiation
 * meter is shown, through that player's PlayerData entry.
 */
package com.AlvoNex;

import java.util.Random;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import z_Utilities.SharedPluginData;

public class AlvoNexCommands implements CommandExecutor{

	String commandChatName = ChatColor.GRAY + "[AlvoNex] " + ChatColor.YELLOW;
	Random random = new Random();
	/**
	 * Dereferenced on every handled command, so it must be assigned before any player runs one.
	 */
	AlvoNexPlugin alvoNexPlugin;
	
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if(sender instanceof Player){
			Player player = (Player) sender;
					
			if(label.equalsIgnoreCase("debugAlvoNex")){
				SharedPluginData.toggleDebug(player, alvoNexPlugin.pluginEnum);
			}
			if(label.equalsIgnoreCase("radDisplay")){
				// The "radDisplay" label goes to radDisplayLocation, which toggles the meter's
				// location; radDisplay, which toggles the meter itself, is not reached from here.
				radDisplayLocation(player, args);
			}
		}
		// Returns true on every path, so Bukkit never prints the usage text. Senders that are not
		// players, and unknown labels, get no reply.
		return true;
	}
	
		
	public void radDisplay(Player p, String[] args){
		// Assumes the player already has an entry keyed by their UUID.
		PlayerData pd = alvoNexPlugin.playerData.get(p.getUniqueId());
		pd.toggleRadiationMeter();
	}
	public void radDisplayLocation(Player p, String[] args){
		PlayerData pd = alvoNexPlugin.playerData.get(p.getUniqueId());
		pd.toggleRadiationMeterLocation();
	}
}
