// Stand-in for Bukkit's PluginManager: loads the plug-in, registers listeners, calls events.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.*;

import org.bukkit.command.*;
import org.bukkit.event.*;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
	private record Handler(Listener listener, Method method) {}

	private final List<Handler> handlers = new ArrayList<>();
	private final Map<String, Object> description = JavaPlugin.readDescription();
	private JavaPlugin plugin;

	public JavaPlugin loadPlugin() throws Exception {
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).getConstructor().newInstance();
		plugin.onEnable();
		return plugin;
	}

	public boolean runCommand(CommandSender sender, String label, String[] args) {
		if (!((Map<?, ?>) description.getOrDefault("commands", Map.of())).containsKey(label.toLowerCase())) return false;
		// Ignores onCommand's result; Bukkit shows the command's usage when it returns false.
		plugin.onCommand(sender, new Command(label), label, args);
		return true;
	}

	/**
	 * Ignores the plugin argument.
	 */
	public void registerEvents(Listener listener, JavaPlugin plugin) {
		for (Method method : listener.getClass().getMethods())
			if (method.isAnnotationPresent(EventHandler.class)) handlers.add(new Handler(listener, method));
		handlers.sort(Comparator.comparing(handler -> handler.method().getAnnotation(EventHandler.class).priority()));
	}

	public void callEvent(Event event) {
		for (Handler handler : handlers) {
			if (!handler.method().getParameterTypes()[0].isInstance(event)) continue;
			try { handler.method().invoke(handler.listener(), event); } catch (Exception ex) { ex.printStackTrace(); }
		}
	}
}
