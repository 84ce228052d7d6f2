// Stand-in for Bukkit's server: online players, a tick scheduler and the plug-in manager.
package org.bukkit;

import java.util.*;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.*;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public final class Bukkit {
	private static final Map<String, Player> players = new HashMap<>();
	private static final TreeMap<Long, List<Runnable>> tasks = new TreeMap<>();
	private static PluginManager pluginManager;
	private static long tick;

	public static JavaPlugin start() throws Exception { players.clear(); tasks.clear(); tick = 0; pluginManager = new PluginManager(); return pluginManager.loadPlugin(); }
	public static Player join(String name, String... permissions) { players.put(name, new Player(name, permissions)); return players.get(name); }
	public static PluginManager getPluginManager() { return pluginManager; }
	public static Inventory createInventory(InventoryHolder holder, int size, String title) { return new Inventory(holder, size, title); }
	public static OfflinePlayer getOfflinePlayer(String name) { return players.containsKey(name) ? players.get(name) : () -> false; }
	public static Player getPlayer(String name) { return players.get(name); }
	public static void schedule(Runnable task, long delay) { tasks.computeIfAbsent(tick + delay, due -> new ArrayList<>()).add(task); }

	public static boolean dispatchCommand(CommandSender sender, String line) {
		System.out.println(sender.getName() + " issued server command: " + line);
		String[] words = line.replaceFirst("^/", "").split(" ");
		if (!pluginManager.runCommand(sender, words[0], Arrays.copyOfRange(words, 1, words.length))) sender.sendMessage("Unknown command: " + words[0]);
		// Always true here, even for an unknown command; Bukkit returns false then.
		return true;
	}

	public static void runTicks(long ticks) {
		long end = tick + ticks;
		while (!tasks.isEmpty() && tasks.firstKey() <= end) { tick = tasks.firstKey(); tasks.pollFirstEntry().getValue().forEach(Runnable::run); }
		tick = end;
	}
}
