// Stand-in for Bukkit: the plugin manager and worlds.
package org.bukkit;

import java.util.*;

import lombok.Getter;
import org.bukkit.plugin.PluginManager;

public final class Bukkit {

	@Getter
	private static final PluginManager pluginManager = new PluginManager();
	private static final Map<String, World> worlds = new HashMap<>();

	public static World getWorld(String name) {
		return worlds.computeIfAbsent(name, World::new);
	}
}
