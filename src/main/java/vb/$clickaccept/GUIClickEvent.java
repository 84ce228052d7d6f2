/*
 * Carries one click in a GUIManager GUI to other listeners: the GUI's id, the slot index in that
 * GUI and who clicked, all fixed at construction.
 */
package vb.$clickaccept;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

/**
 * Called by GUIManager when a player clicks a slot of one of its GUIs.
 */
public class GUIClickEvent extends Event {

	/**
	 * One list shared by all instances; Bukkit reaches it through the static getHandlerList when
	 * listeners register.
	 */
	private static final HandlerList handlers = new HandlerList();

	private final String id;
	private final int slot;
	private final HumanEntity whoClicked;

	public GUIClickEvent(String id, int slot, HumanEntity whoClicked) {
		this.id = id;
		this.slot = slot;
		this.whoClicked = whoClicked;
	}

	public String getID() {
		return id;
	}

	public int getSlot() {
		return slot;
	}

	public HumanEntity getWhoClicked() {
		return whoClicked;
	}

	@Override
	public HandlerList getHandlers() {
		return handlers;
	}

	public static HandlerList getHandlerList() {
		return handlers;
	}
}
