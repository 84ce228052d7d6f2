/*
 * Serves as the holder of a GUI inventory, so GUIManager can tell its GUIs from other inventories
 * by holder type and read the GUI's id back from it.
 */
package vb.$clickaccept;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;

/**
 * Marks an inventory as a GUI of GUIManager and carries its id.
 */
public class GUIIdentifier implements InventoryHolder {

	private final String id;

	public GUIIdentifier(String id) {
		this.id = id;
	}

	public String getID() {
		return id;
	}

	// The holder only marks the GUI; the inventory is built by the GUI's factory.
	@Override
	public Inventory getInventory() {
		return null;
	}
}
