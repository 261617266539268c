// Stand-in for Bukkit's CommandSender; one that is not a player is the console.
package org.bukkit.command;

public interface CommandSender {

	default void sendMessage(String message) {
		System.out.println("[console] " + message);
	}

	boolean hasPermission(String permission);
}
