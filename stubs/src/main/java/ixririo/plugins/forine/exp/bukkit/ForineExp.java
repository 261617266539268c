// Stand-in for the ForineExp plugin: exp totals.
package ixririo.plugins.forine.exp.bukkit;

import java.util.*;

import org.bukkit.entity.Player;

public class ForineExp {

	private static final Map<UUID, Integer> totals = new HashMap<>();

	public static void giveExp(Player player, int amount) {
		int total = totals.merge(player.getUniqueId(), amount, Integer::sum);
		System.out.println("[exp] " + player.getName() + " +" + amount + ", total " + total);
	}
}
