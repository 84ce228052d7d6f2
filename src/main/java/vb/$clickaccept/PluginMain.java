/*
 * Turns typed /tpa and /tpahere requests into clickable chat prompts, and for /tpa also into an
 * inventory menu. onEnable stores the static instance, writes the default config and registers a
 * 27-slot menu factory under the id "gui"; every later handler reads the instance and its config
 * through getInstance, so nothing works before onEnable has run. onCommandPreprocess checks who is
 * online and who holds which permission, then schedules delayed tasks that send JSON chat
 * components whose click runs the configured accept or cancel command. onGUIClick runs the same
 * commands when the menu's slots are clicked, and the clickaccept command reloads the config.
 */
package vb.$clickaccept;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Array;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import net.md_5.bungee.chat.ComponentSerializer;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

public class PluginMain extends JavaPlugin implements Listener {

	/**
	 * Null until onEnable runs; the static getters and the scheduled tasks read the plugin and its
	 * config through it.
	 */
	private static PluginMain instance;

	@Override
	public void onEnable() {
		instance = this;
		 
        Bukkit.getPluginManager().registerEvents(this, this);
        
        // Writes the bundled config.yml only when none exists yet; the keys read later are
        // command.accept, command.cancel, message.accept, message.cancel and message.or.
        this.saveDefaultConfig();
        
        
        Bukkit.getPluginManager().registerEvents(GUIManager.getInstance(), this);
       
        // The factory builds a fresh inventory for each open; on any exception it prints the trace
        // and yields null instead of an inventory.
        GUIManager.getInstance().register("gui", player -> {
        	
        	try {
        		
		// 27 slots are three rows of nine, so slot 11 (9 + 2) is the middle row's third cell and
		// slot 15 (9 + 6) its seventh; onGUIClick matches these same numbers.
		Inventory inv = Bukkit.createInventory(new GUIIdentifier("gui"), 27, "Teleport request");
		 
		inv.setItem(11,  getNamedItemWithLore(Material.RED_WOOL, ChatColor.translateAlternateColorCodes('&', "&2Accept"), new ArrayList(Arrays.asList(ChatColor.translateAlternateColorCodes('&', "&2Click to Accept")))));
		
		inv.setItem(15,  getNamedItemWithLore(Material.RED_WOOL, ChatColor.translateAlternateColorCodes('&', "&2Cancel"), new ArrayList(Arrays.asList(ChatColor.translateAlternateColorCodes('&', "&2Click to Cancel")))));
		
		return inv;
		
        	}catch(Exception ex) {ex.printStackTrace(); return null;}
        
		}, true);
		
		
	}
	 
	@Override
	public void onDisable() {
		
		
	}
	    
    @Override
	public boolean onCommand(CommandSender commandSender, Command command, String label, String[] commandArgs) {
		// Both branches return true, so Bukkit never prints the command's usage text.
		if (command.getName().equalsIgnoreCase("clickaccept")) {
			try {
    		getInstance().reloadConfig();
    	
            commandSender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&2Config reloaded"));
               		
            } catch(Exception ex) {
                      		ex.printStackTrace();
            }
        return true;
        }
    return true;
    }
    

/**
* Placeholder for string-dispatched procedures; does nothing
* @param procedure Procedure name
* @param procedureArgs Arguments for the procedure
* @throws Exception
*/
public static void procedure(String procedure, List procedureArgs) throws Exception {
}

/**
* Placeholder for string-dispatched functions; always returns null
* @param function Function name
* @param functionArgs Arguments for the function
* @return Always null
* @throws Exception
*/
public static Object function(String function, List functionArgs) throws Exception {
    return null;
}

/**
* Convert an object to a list
* @param obj Base object
* @return Final list
*/
public static List createList(Object obj){
    // A List comes back as the same instance, not a copy; a null argument throws
    // NullPointerException at getClass below.
    if (obj instanceof List)
        return (List) obj;
    List lista = new ArrayList();
    // java.lang.reflect.Array reads primitive arrays too, boxing each element, so new int[]{1, 2}
    // becomes [1, 2].
    if (obj.getClass().isArray()) {
        for(int i = 0, length = Array.getLength(obj); i < length; i++)
            lista.add(Array.get(obj, i));
    } else if (obj instanceof Collection)
        lista.addAll((Collection) obj);
    else if (obj instanceof Iterator)
        ((Iterator) obj).forEachRemaining(lista::add);
    else
        lista.add(obj);
    return lista;
}

/**
* Create a file from resources
* @param path Path where the file will be created
*/
public static void createResourceFile(String path) {
    // Resolved under the plugin's data folder, so the parent directory always exists as a path and
    // createDirectories can build it.
    Path arquivo = getInstance().getDataFolder().toPath().resolve(path);
    if (Files.notExists(arquivo)) {
        // The leading slash makes the lookup start at the classpath root. If the resource is
        // absent the stream is null, Files.copy throws NullPointerException, and that is rethrown
        // past the IOException handler.
        try (InputStream stream = PluginMain.class.getResourceAsStream("/"+path)) {
            try {
                Files.createDirectories(arquivo.getParent());
                Files.copy(stream, arquivo);
            } catch (Throwable zx) {
                if (stream != null)
                    stream.close();
                throw zx;
            }
            if (stream != null)
                stream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}

/**
* Get the plugin instance
* @return Plugin instance
*/
public static PluginMain getInstance(){
    return instance;
}
            				

@EventHandler
public void onGUIClick(GUIClickEvent e) throws Exception {
if (e.getID().equalsIgnoreCase("gui")) {
    // checkEquals compares numbers as doubles, so the int slot 11 matches 11.0.
    if (checkEquals(e.getSlot(), Double.parseDouble("11"))) {
        // With no value under the key, String.valueOf turns the null into the text "null", which
        // is then dispatched as the command.
        Bukkit.dispatchCommand(e.getWhoClicked(), String.valueOf(getInstance().getConfig().get("command.accept")));
    }
    if (checkEquals(e.getSlot(), Double.parseDouble("15"))) {
        Bukkit.dispatchCommand(e.getWhoClicked(), String.valueOf(getInstance().getConfig().get("command.cancel")));
    }
    return;
}
}

@EventHandler(priority=EventPriority.NORMAL)

public void onCommandPreprocess(PlayerCommandPreprocessEvent e) throws Exception {
if (e.getMessage().startsWith("/tpa ")) {
    // Every "/tpa " is stripped and the rest is taken as the player name, so "/tpa Steve" looks up
    // "Steve".
    if (Bukkit.getOfflinePlayer(e.getMessage().replace("/tpa ", "")).isOnline()) {
        if (e.getPlayer().hasPermission("clickaccept.sender")) {
            // Skips requests a player sends to themselves; getPlayer is non-null here because the
            // online check above passed.
            if (!checkEquals(e.getPlayer(), Bukkit.getPlayer(e.getMessage().replace("/tpa ", "")))) {
                // Runs 10 server ticks later on the main thread, after this event has finished.
                // The sender's message is one bold dark red component showing message.cancel, and
                // clicking it runs command.cancel.
                new BukkitRunnable(){
                				public void run(){
                    try {
                        e.getPlayer().spigot().sendMessage(ComponentSerializer.parse(new StringBuilder().append("[\"\",{\"text\":\"").append(getInstance().getConfig().get("message.cancel")).append("\",\"bold\":true,\"color\":\"dark_red\",\"clickEvent\":{\"action\":\"run_command\",\"value\":\"").append(getInstance().getConfig().get("command.cancel")).append("\"}},{\"text\":\" \"}]").toString()));
                    } catch (Exception ex){ ex.printStackTrace(); }
                				}
                }.runTaskLater(getInstance(), 10L);
                // The target receives a prompt only when holding clickaccept.receiver. The
                // sender's cancel prompt is scheduled either way.
                if (Bukkit.getPlayer(e.getMessage().replace("/tpa ", "")).hasPermission("clickaccept.receiver")) {
                    new BukkitRunnable(){
                    		public void run(){
                        try {
                            // The target's JSON holds green message.accept running command.accept,
                            // then the message.or text, a bold italic space, and the dark red
                            // cancel component. Config values are inserted as-is between the
                            // quotes.
                            Bukkit.getPlayer(e.getMessage().replace("/tpa ", "")).spigot().sendMessage(ComponentSerializer.parse(new StringBuilder().append("[\"\",{\"text\":\"").append(getInstance().getConfig().get("message.accept")).append("\",\"bold\":true,\"color\":\"green\",\"clickEvent\":{\"action\":\"run_command\",\"value\":\"").append(getInstance().getConfig().get("command.accept")).append("\"}},{\"text\":\"").append(getInstance().getConfig().get("message.or")).append("\"},{\"text\":\" \",\"bold\":true,\"italic\":true},{\"text\":\"").append(getInstance().getConfig().get("message.cancel")).append("\",\"bold\":true,\"color\":\"dark_red\",\"clickEvent\":{\"action\":\"run_command\",\"value\":\"").append(getInstance().getConfig().get("command.cancel")).append("\"}},{\"text\":\" \"}]").toString()));
                            // The menu opens in the same delayed task, after the chat prompt, and
                            // only for targets with clickaccept.gui; the /tpahere branch never
                            // opens it.
                            if (Bukkit.getPlayer(e.getMessage().replace("/tpa ", "")).hasPermission("clickaccept.gui")) {
                                GUIManager.getInstance().open("gui", Bukkit.getPlayer(e.getMessage().replace("/tpa ", "")));
                            }
                      } catch (Exception ex){ ex.printStackTrace(); }
                		  }
                    }.runTaskLater(getInstance(), 10L);
                }
            }
        }
    }
}
else if (e.getMessage().startsWith("/tpahere ")) {
    if (Bukkit.getOfflinePlayer(e.getMessage().replace("/tpahere ", "")).isOnline()) {
        if (e.getPlayer().hasPermission("clickaccept.sender")) {
            // In this branch the receiver permission gates the sender's cancel prompt as well as
            // the target's.
            if (Bukkit.getPlayer(e.getMessage().replace("/tpahere ", "")).hasPermission("clickaccept.receiver")) {
                new BukkitRunnable(){
                				public void run(){
                    try {
                        e.getPlayer().spigot().sendMessage(ComponentSerializer.parse(new StringBuilder().append("[\"\",{\"text\":\"").append(getInstance().getConfig().get("message.cancel")).append("\",\"bold\":true,\"color\":\"dark_red\",\"clickEvent\":{\"action\":\"run_command\",\"value\":\"").append(getInstance().getConfig().get("command.cancel")).append("\"}},{\"text\":\" \"}]").toString()));
                    } catch(Exception ex){ ex.printStackTrace(); }
                }
                }.runTaskLater(getInstance(), 10L);
                if (Bukkit.getPlayer(e.getMessage().replace("/tpahere ", "")).hasPermission("clickaccept.receiver")) {
                    new BukkitRunnable(){
                    		public void run(){
                        try {
                            Bukkit.getPlayer(e.getMessage().replace("/tpahere ", "")).spigot().sendMessage(ComponentSerializer.parse(new StringBuilder().append("[\"\",{\"text\":\"").append(getInstance().getConfig().get("message.accept")).append("\",\"bold\":true,\"color\":\"green\",\"clickEvent\":{\"action\":\"run_command\",\"value\":\"").append(getInstance().getConfig().get("command.accept")).append("\"}},{\"text\":\"").append(getInstance().getConfig().get("message.or")).append("\"},{\"text\":\" \",\"bold\":true,\"italic\":true},{\"text\":\"").append(getInstance().getConfig().get("message.cancel")).append("\",\"bold\":true,\"color\":\"dark_red\",\"clickEvent\":{\"action\":\"run_command\",\"value\":\"").append(getInstance().getConfig().get("command.cancel")).append("\"}},{\"text\":\" \"}]").toString()));
                        } catch (Exception ex){ ex.printStackTrace(); }
                      }
                    }.runTaskLater(getInstance(), 10L);
                }
            }
        }
    }
}
}

public static ItemStack getNamedItemWithLore(Material mat, String name, List<String> lore) {
ItemStack item = new ItemStack(mat);
ItemMeta meta = item.getItemMeta();
// When the item has no meta it comes back without a name or lore.
if (meta != null) {
    meta.setDisplayName(name);
    meta.setLore(lore);
    item.setItemMeta(meta);
}
return item;
}

/**
 * Returns false if either side is null; two Numbers compare by doubleValue, so Integer 11 equals
 * Double 11.0, and anything else uses a.equals(b).
 */
public static boolean checkEquals(Object a,Object b){
    boolean r = false;
    if(a != null && b != null){
      if(a instanceof Number && b instanceof Number){
        if(((Number)a).doubleValue() == ((Number)b).doubleValue()){
          r = true;
        }
      }
      else{
        r = a.equals(b);
      }
    }
    return r;
}


}
