// Stand-in for Bukkit's PluginManager: calls the @EventHandler methods that take an event.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.*;

import lombok.SneakyThrows;
import org.bukkit.event.*;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {

	private final List<Listener> listeners = new ArrayList<>();

	/**
	 * Ignores the plugin here, whereas Bukkit throws if that plugin is not enabled.
	 */
	public void registerEvents(Listener listener, JavaPlugin plugin) {
		listeners.add(listener);
	}

	@SneakyThrows
	public void callEvent(Object event) {
		for (Listener listener : listeners) {
			for (Method method : listener.getClass().getDeclaredMethods()) {
				if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
					method.setAccessible(true);
					method.invoke(listener, event);
				}
			}
		}
	}

	public void clearPlugins() {
		listeners.clear();
	}
}
