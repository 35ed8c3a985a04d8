/* Stand-in of the Bukkit server API for running and testing the plugin here. */
package org.bukkit.command;

public abstract class Command {
	public abstract boolean execute(CommandSender sender, String label, String[] args);
}
