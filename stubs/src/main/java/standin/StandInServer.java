// Stand-in for a Minecraft server: enables the plugin jar it is given, then takes the console lines in the README.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;

import org.bukkit.Server;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCreativeEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

public class StandInServer {

    public static void main(String[] args) throws Exception {
        Server server = new Server(System.out);
        URL jar = new File(args[0]).toURI().toURL();
        server.load(new URLClassLoader(new URL[] {jar}, StandInServer.class.getClassLoader()));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
            try {
                run(server, line.trim(), line.trim().split("\\s+"));
            } catch (RuntimeException ex) {
                System.out.println("Cannot run '" + line.trim() + "': " + ex);
            }
        }
    }

    private static void run(Server server, String line, String[] words) {
        Player player = words.length > 1 ? server.getPlayer(words[1]) : null;
        if (line.startsWith("/")) {
            server.dispatchCommand(server.getConsoleSender(), line.substring(1));
        } else if (words[0].equals("join")) {
            server.join(words[1], words.length > 2 && words[2].equals("op"));
        } else if (words[0].equals("tick")) {
            server.getScheduler().tick(words.length > 1 ? Integer.parseInt(words[1]) : 1);
        } else if (!words[0].matches("as|click|creative|use|drop|inv") || words.length < 2) {
            System.out.println("Unknown line: " + line);
        } else if (player == null) {
            System.out.println(words[1] + " has not joined");
        } else if (words[0].equals("as")) {
            server.dispatchCommand(player, line.substring(line.indexOf('/') + 1));
        } else if (words[0].equals("click") || words[0].equals("creative")) {
            InventoryView view = player.getOpenInventory();
            // The raw slot is the grid's size plus the inventory slot, so hotbar slot 0 is raw 5,
            // where a real player view uses raw 36.
            int rawSlot = view.getTopInventory().getSize() + Integer.parseInt(words[2]);
            server.getPluginManager().callEvent(words[0].equals("click")
                    ? new InventoryClickEvent(view, rawSlot, true) : new InventoryCreativeEvent(view, rawSlot, true));
        } else if (words[0].equals("use")) {
            server.getPluginManager().callEvent(new PlayerInteractEvent(player));
        } else if (words[0].equals("drop")) {
            // As the drop key does: one item comes off the stack and lies on the ground.
            int slot = Integer.parseInt(words[2]);
            ItemStack stack = player.getInventory().getItem(slot);
            ItemStack dropped = new ItemStack(stack);
            dropped.setAmount(1);
            stack.setAmount(stack.getAmount() - 1);
            if (stack.getAmount() == 0) {
                player.getInventory().clear(slot);
            }
            // Cancelling this event does not give the item back here, while on a Bukkit server the
            // drop is undone.
            server.getPluginManager().callEvent(new PlayerDropItemEvent(player, new Item(dropped)));
            player.getWorld().dropItem(player.getLocation(), dropped);
        } else {
            player.updateInventory();
        }
    }
}
