// Stand-in for Bukkit's InventoryClickEvent.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.*;
import org.bukkit.inventory.Inventory;

public class InventoryClickEvent extends Event {
	private final HumanEntity whoClicked;
	private final Inventory clickedInventory;
	private final int slot;
	private boolean cancelled;

	public InventoryClickEvent(HumanEntity whoClicked, Inventory clickedInventory, int slot) { this.whoClicked = whoClicked; this.clickedInventory = clickedInventory; this.slot = slot; }
	public HumanEntity getWhoClicked() { return whoClicked; }
	public Inventory getClickedInventory() { return clickedInventory; }
	public int getSlot() { return slot; }
	public boolean isCancelled() { return cancelled; }
	public void setCancelled(boolean cancel) { cancelled = cancel; }
	/**
	 * A new list each call and no static getHandlerList, which Bukkit requires.
	 */
	public HandlerList getHandlers() { return new HandlerList(); }
}
