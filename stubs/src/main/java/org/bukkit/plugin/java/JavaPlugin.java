// Stand-in for Bukkit's JavaPlugin: plugin.yml and its commands.
package org.bukkit.plugin.java;

import java.util.*;

import org.bukkit.command.Command;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin {

	private final Map<String, Command> commands = new HashMap<>();

	public JavaPlugin() {
		((Map<String, ?>) getDescription().get("commands")).keySet().forEach(name -> commands.put(name, new Command()));
	}

	/**
	 * Static and reparsed on each call, unlike Bukkit's instance method returning a
	 * PluginDescriptionFile.
	 */
	public static Map<String, Object> getDescription() {
		return new Yaml().load(JavaPlugin.class.getResourceAsStream("/plugin.yml"));
	}

	public void onEnable() {
	}

	public Command getCommand(String name) {
		return commands.get(name);
	}
}
