// Stand-in for Bukkit's BukkitRunnable, on the stand-in's ticks.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public abstract class BukkitRunnable implements Runnable {
	/**
	 * Returns no BukkitTask.
	 */
	public void runTaskLater(JavaPlugin plugin, long delay) { Bukkit.schedule(this, delay); }
}
