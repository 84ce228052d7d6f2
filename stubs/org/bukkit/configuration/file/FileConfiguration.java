// Stand-in for Bukkit's FileConfiguration: dotted paths over YAML.
package org.bukkit.configuration.file;

import java.io.*;
import java.nio.file.Files;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
	private final Object root;

	public FileConfiguration(File file) {
		// Reads at construction; Bukkit's FileConfiguration is abstract and loads through load
		// methods.
		try { root = file.exists() ? new Yaml().load(Files.readString(file.toPath())) : null; } catch (IOException ex) { throw new UncheckedIOException(ex); }
	}

	public Object get(String path) {
		Object value = root;
		for (String key : path.split("\\.")) value = value instanceof Map<?, ?> map ? map.get(key) : null;
		return value;
	}
}
