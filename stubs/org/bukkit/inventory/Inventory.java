// Stand-in for Bukkit's Inventory.
package org.bukkit.inventory;

/**
 * A class here; Bukkit's Inventory is an interface.
 */
public class Inventory {
	private final InventoryHolder holder;
	private final ItemStack[] items;
	private final String title;

	public Inventory(InventoryHolder holder, int size, String title) { this.holder = holder; this.items = new ItemStack[size]; this.title = title; }
	public InventoryHolder getHolder() { return holder; }
	public void setItem(int slot, ItemStack item) { items[slot] = item; }

	@Override
	public String toString() {
		StringBuilder text = new StringBuilder(title);
		for (int slot = 0; slot < items.length; slot++) if (items[slot] != null) text.append("\n  ").append(slot).append(": ").append(items[slot]);
		return text.toString();
	}
}
