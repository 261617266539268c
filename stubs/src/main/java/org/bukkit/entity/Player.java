// Stand-in for a Bukkit player, with an offline-mode UUID.
package org.bukkit.entity;

import java.util.*;

import lombok.*;
import org.bukkit.Location;
import org.bukkit.command.CommandSender;

@Data
@AllArgsConstructor
public class Player implements CommandSender {

	private final String name;
	private Location location;
	private final Set<String> permissions;

	public UUID getUniqueId() {
		return UUID.nameUUIDFromBytes(name.getBytes());
	}

	/**
	 * Only the given set counts, unlike Bukkit, where operators and permission defaults also
	 * grant.
	 */
	public boolean hasPermission(String permission) {
		return permissions.contains(permission);
	}

	public void sendMessage(String message) {
		System.out.println("[" + name + "] " + message);
	}
}
