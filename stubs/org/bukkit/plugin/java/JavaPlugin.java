// Stand-in for Bukkit's JavaPlugin: data folder plugins/NAME and its config.yml.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.Files;
import java.util.Map;

import org.bukkit.command.*;
import org.bukkit.configuration.file.FileConfiguration;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin {
	private final File dataFolder = new File("plugins", (String) readDescription().get("name"));
	private FileConfiguration config;

	public static Map<String, Object> readDescription() { return new Yaml().load(JavaPlugin.class.getResourceAsStream("/plugin.yml")); }
	public File getDataFolder() { return dataFolder; }
	public void onEnable() {}
	public void onDisable() {}
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) { return false; }
	public FileConfiguration getConfig() { if (config == null) reloadConfig(); return config; }
	/**
	 * Sets no defaults; Bukkit's reloadConfig adds the bundled config.yml as defaults, so missing
	 * keys fall back to it.
	 */
	public void reloadConfig() { config = new FileConfiguration(new File(getDataFolder(), "config.yml")); }

	public void saveDefaultConfig() {
		File file = new File(getDataFolder(), "config.yml");
		try {
			if (!file.exists()) { getDataFolder().mkdirs(); Files.copy(getClass().getResourceAsStream("/config.yml"), file.toPath()); }
		} catch (IOException ex) { throw new UncheckedIOException(ex); }
	}
}
