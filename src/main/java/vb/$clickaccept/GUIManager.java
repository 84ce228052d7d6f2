/*
 * Registers GUIs by id, each as a per-player inventory factory plus a flag to cancel its clicks,
 * and keeps them in one shared instance. open builds and shows an inventory. The click handler
 * spots a GUI by its GUIIdentifier holder, cancels the click if the GUI is flagged, then fires a
 * GUIClickEvent. Clicks reach the handler only once the manager is registered as a listener.
 */
package vb.$clickaccept;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;

/**
 * Keeps the GUIs by id, opens them and turns clicks in them into GUIClickEvents.
 */
public class GUIManager implements Listener {

	private static final GUIManager instance = new GUIManager();

	private final Map<String, Function<Player, Inventory>> factories = new HashMap<>();
	private final Set<String> cancelClicks = new HashSet<>();

	public static GUIManager getInstance() {
		return instance;
	}

	/**
	 * @param cancel whether clicks in this GUI are cancelled, so that its items stay put
	 */
	public void register(String id, Function<Player, Inventory> factory, boolean cancel) {
		// Registering an id again replaces its factory and resets its cancel flag.
		factories.put(id, factory);
		if (cancel)
			cancelClicks.add(id);
		else
			cancelClicks.remove(id);
	}

	public void open(String id, Player player) {
		// The factory returns null when building the inventory fails; nothing opens then.
		Inventory inv = factories.get(id).apply(player);
		if (inv != null)
			player.openInventory(inv);
	}

	@EventHandler
	public void onInventoryClick(InventoryClickEvent e) {
		// A click in the player's own inventory below the GUI has another holder.
		if (e.getClickedInventory() != null && e.getClickedInventory().getHolder() instanceof GUIIdentifier identifier) {
			if (cancelClicks.contains(identifier.getID()))
				e.setCancelled(true);
			// Fired even for clicks left uncancelled, so GUIs registered with cancel false still
			// report clicks.
			Bukkit.getPluginManager().callEvent(new GUIClickEvent(identifier.getID(), e.getSlot(), e.getWhoClicked()));
		}
	}
}
