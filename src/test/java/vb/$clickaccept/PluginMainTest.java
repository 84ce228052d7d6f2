/*
 * Drives the plug-in through the stubbed server. Each test deletes the config and starts a fresh
 * server with Steve, who holds the sender permission, and Alex, who holds the receiver one. The
 * tests then chat commands, run ticks, click slots and check what players received.
 */
package vb.$clickaccept;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class PluginMainTest {

	private static final Path config = Path.of("plugins/ClickAccept/config.yml");
	private Player steve, alex;

	@BeforeEach
	void start() throws Exception {
		Files.deleteIfExists(config);
		Bukkit.start();
		steve = Bukkit.join("Steve", "clickaccept.sender");
		alex = Bukkit.join("Alex", "clickaccept.receiver");
	}

	private static List<String> chat(Player player) {
		// Keeps only JSON component messages, which start with {, and drops plain text such as
		// command replies.
		return player.getReceived().stream().filter(message -> message.startsWith("{")).toList();
	}

	@Test
	void enablingWritesTheBundledConfigAndKeepsAnExistingOne() throws Exception {
		assertEquals(new String(PluginMain.class.getResourceAsStream("/config.yml").readAllBytes()), Files.readString(config));
		Files.writeString(config, "a: 1");
		// Restarting must leave the edited file, since the default is written only when none
		// exists.
		Bukkit.start();
		assertEquals("a: 1", Files.readString(config));
	}

	@Test
	void clickacceptReloadsTheConfig() throws Exception {
		assertEquals("/tpaccept", PluginMain.getInstance().getConfig().get("command.accept"));
		Files.writeString(config, "command: {accept: /yes}");
		steve.chat("/clickaccept");
		assertEquals(List.of("§2Config reloaded"), steve.getReceived());
		assertEquals("/yes", PluginMain.getInstance().getConfig().get("command.accept"));
	}

	@Test
	void helpers() throws Exception {
		// createList takes arrays, including int arrays, collections and iterators, and wraps any
		// other value alone.
		assertEquals(List.of("a", "b"), PluginMain.createList(new String[] {"a", "b"}));
		assertEquals(List.of(1, 2), PluginMain.createList(new int[] {1, 2}));
		assertEquals(List.of(1), PluginMain.createList(Set.of(1)));
		assertEquals(List.of(1, 2), PluginMain.createList(List.of(1, 2).iterator()));
		assertEquals(List.of("a"), PluginMain.createList("a"));
		assertTrue(PluginMain.checkEquals(11, 11.0));
		// checkEquals compares numbers by value and is false when either side is null.
		assertFalse(PluginMain.checkEquals(null, 11) || PluginMain.checkEquals(11, null));
		// The stub gives AIR null meta, which the helper must accept.
		assertNull(PluginMain.getNamedItemWithLore(Material.AIR, "a", List.of()).getItemMeta());
		Path copy = Path.of("plugins/ClickAccept/plugin.yml");
		Files.deleteIfExists(copy);
		PluginMain.createResourceFile("plugin.yml");
		assertTrue(Files.readString(copy).contains("main: vb.$clickaccept.PluginMain"));
		Files.writeString(copy, "kept");
		// createResourceFile copies a bundled file only when no copy exists.
		PluginMain.createResourceFile("plugin.yml");
		assertEquals("kept", Files.readString(copy));
	}

	@Test
	void tpaSendsBothMessagesAfterTenTicks() {
		steve.chat("/tpa Alex");
		// The messages are due ten ticks after the command, so nine ticks show nothing.
		Bukkit.runTicks(9);
		assertEquals(List.of(), chat(steve));
		assertEquals(List.of(), chat(alex));
		Bukkit.runTicks(1);
		assertTrue(chat(steve).get(0).contains("\"value\":\"/tpdeny\"},\"text\":\"[Cancel]\""));
		assertTrue(chat(alex).get(0).matches(".*/tpaccept\"},\"text\":\"\\[Accept]\"},\\{\"text\":\" or \"}.*/tpdeny\"},\"text\":\"\\[Cancel]\".*"));
		assertNull(alex.getOpenInventory());
	}

	@Test
	void tpaSendsNothingToOneselfToAnOfflineNameOrWithoutPermission() {
		steve.chat("/tpa Steve");
		steve.chat("/tpa Bob");
		Bukkit.join("Bob").chat("/tpa Alex");
		Bukkit.runTicks(10);
		assertEquals(List.of(), chat(steve));
		assertEquals(List.of(), chat(alex));
	}

	@Test
	void tpahereNeedsAReceiver() {
		Bukkit.join("Bob");
		// Bob lacks the receiver permission, so the request is dropped.
		steve.chat("/tpahere Bob");
		Bukkit.runTicks(10);
		assertEquals(List.of(), chat(steve));
		steve.chat("/tpahere Alex");
		Bukkit.runTicks(10);
		assertTrue(chat(steve).get(0).contains("[Cancel]"));
		assertTrue(chat(alex).get(0).contains("[Accept]"));
	}

	@Test
	void guiClicksRunTheConfiguredCommands() {
		Player ann = Bukkit.join("Ann", "clickaccept.receiver", "clickaccept.gui");
		steve.chat("/tpa Ann");
		Bukkit.runTicks(10);
		// Holding clickaccept.gui, Ann also gets a GUI with Accept in slot 11 and Cancel in slot
		// 15.
		assertEquals("Teleport request\n  11: RED_WOOL §2Accept [§2Click to Accept]\n  15: RED_WOOL §2Cancel [§2Click to Cancel]", ann.getOpenInventory().toString());
		ann.getReceived().clear();
		// click returns whether the click was cancelled; all three are, even empty slot 0.
		assertTrue(ann.click(11) && ann.click(15) && ann.click(0));
		// Ann dispatches the configured commands, which the stub server does not know; slot 0
		// dispatches nothing.
		assertEquals(List.of("Unknown command: tpaccept", "Unknown command: tpdeny"), ann.getReceived());
	}

	@Test
	void guiManagerLeavesOtherInventoriesAndUnbuiltGUIsAlone() {
		GUIManager.getInstance().register("free", player -> Bukkit.createInventory(new GUIIdentifier("free"), 9, "Free"), false);
		GUIManager.getInstance().register("broken", player -> null, true);
		GUIManager.getInstance().open("free", alex);
		Inventory free = alex.getOpenInventory();
		GUIManager.getInstance().open("broken", alex);
		// A factory returning null leaves the previous inventory open.
		assertSame(free, alex.getOpenInventory());
		assertFalse(alex.click(0));
		alex.openInventory(Bukkit.createInventory(null, 27, "Chest"));
		// A chest with no holder is not a GUI, so its click is neither cancelled nor reported.
		assertFalse(alex.click(11));
		assertEquals(List.of(), alex.getReceived());
	}
}
