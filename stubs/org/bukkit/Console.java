// Stand-in for the server's console: enables the plug-in, then runs lines from standard input.
package org.bukkit;

import java.io.*;
import java.util.Arrays;

import org.bukkit.command.CommandSender;
import org.bukkit.plugin.java.JavaPlugin;

public final class Console implements CommandSender {
	public void sendMessage(String message) { System.out.println("[CONSOLE] " + message); }
	public String getName() { return "CONSOLE"; }

	public static void main(String[] args) throws Exception {
		JavaPlugin plugin = Bukkit.start();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null; ) {
			String[] words = (line = line.trim()).split(" +");
			try {
				if (words[0].equals("join")) Bukkit.join(words[1], Arrays.copyOfRange(words, 2, words.length));
				else if (words[0].equals("wait")) Bukkit.runTicks(Long.parseLong(words[1]));
				else if (words.length > 2 && words[1].equals("click")) System.out.println(Bukkit.getPlayer(words[0]).click(Integer.parseInt(words[2])) ? "click cancelled" : "click not cancelled");
				else if (words.length > 1 && words[1].startsWith("/")) Bukkit.getPlayer(words[0]).chat(line.substring(words[0].length()).trim());
				else if (!line.isEmpty()) Bukkit.dispatchCommand(new Console(), line);
			} catch (RuntimeException ex) { ex.printStackTrace(); }
		}
		Bukkit.runTicks(Long.MAX_VALUE / 2);
		plugin.onDisable();
	}
}
