/* Stand-in of the Bukkit server API for running and testing the plugin here. */
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.event.Event;

/** Farmland is about to be moistened; cancelled, it stays as it is. */
public class MoistureChangeEvent extends Event {
	private final Block block;
	private boolean cancelled;

	public MoistureChangeEvent(Block block) {
		this.block = block;
	}

	public Block getBlock() {
		return block;
	}

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancel) {
		cancelled = cancel;
	}
}
