/* Stand-in of the Bukkit server API for running and testing the plugin here. */
package org.bukkit.command;

/** A command of a plugin's plugin.yml; it goes to its executor with the label that was typed. */
public class PluginCommand extends Command {
	private CommandExecutor executor;

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	@Override
	public boolean execute(CommandSender sender, String label, String[] args) {
		return executor != null && executor.onCommand(sender, this, label, args);
	}
}
