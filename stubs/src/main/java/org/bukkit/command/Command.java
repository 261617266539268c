// Stand-in for Bukkit's PluginCommand.
package org.bukkit.command;

import lombok.Setter;

public class Command {

	@Setter
	private CommandExecutor executor;

	/**
	 * Unlike Bukkit's PluginCommand, this checks no plugin.yml permission and sends no usage when
	 * the executor returns false.
	 */
	public boolean execute(CommandSender sender, String label, String[] args) {
		return executor.onCommand(sender, this, label, args);
	}
}
