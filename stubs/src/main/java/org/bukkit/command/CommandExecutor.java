/* Stand-in of the Bukkit server API for running and testing the plugin here. */
package org.bukkit.command;

public interface CommandExecutor {
	boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
