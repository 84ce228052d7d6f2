// Stand-in for Bukkit's Player: name, permissions, received messages, open inventory.
package org.bukkit.entity;

import java.util.*;

import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.chat.ComponentSerializer;

import org.bukkit.*;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.inventory.Inventory;

public class Player implements HumanEntity, OfflinePlayer {
	private final String name;
	private final Set<String> permissions;
	private final List<String> received = new ArrayList<>();
	private Inventory openInventory;

	public Player(String name, String... permissions) { this.name = name; this.permissions = Set.of(permissions); }
	public String getName() { return name; }
	public boolean isOnline() { return Bukkit.getPlayer(name) == this; }
	public boolean hasPermission(String permission) { return permissions.contains(permission); }
	public void sendMessage(String message) { received.add(message); System.out.println("[" + name + "] " + message); }
	public List<String> getReceived() { return received; }
	/**
	 * Null until an inventory opens; Bukkit returns an InventoryView, never null.
	 */
	public Inventory getOpenInventory() { return openInventory; }
	public void openInventory(Inventory inventory) { openInventory = inventory; System.out.println("[" + name + "] opened " + inventory); }
	public Spigot spigot() { return new Spigot(); }

	public void chat(String command) {
		Bukkit.getPluginManager().callEvent(new PlayerCommandPreprocessEvent(this, command));
		// Dispatches the line as typed whatever preprocess listeners did; in Bukkit they can
		// cancel it or change the message.
		Bukkit.dispatchCommand(this, command);
	}

	public boolean click(int slot) {
		InventoryClickEvent event = new InventoryClickEvent(this, openInventory, slot);
		Bukkit.getPluginManager().callEvent(event);
		return event.isCancelled();
	}

	public class Spigot {
		public void sendMessage(BaseComponent... components) { Player.this.sendMessage(ComponentSerializer.toString(components)); }
	}
}
