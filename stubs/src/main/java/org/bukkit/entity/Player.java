// Stand-in for Bukkit's Player: slot 0 in hand, a 5-slot crafting grid as the open view's top, op or not.
package org.bukkit.entity;

import java.io.PrintStream;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class Player implements HumanEntity, CommandSender {

    private final String name;
    private final boolean op;
    private final World world;
    private final PrintStream out;
    private final Location location = new Location();
    private final PlayerInventory inventory = new PlayerInventory(this);
    private final InventoryView view = new InventoryView(new Inventory(5, this), inventory);

    public Player(String name, boolean op, World world, PrintStream out) {
        this.name = name;
        this.op = op;
        this.world = world;
        this.out = out;
    }

    public String getDisplayName() { return name; }
    /**
     * Any permission equals op here, unlike Bukkit's per-permission defaults.
     */
    public boolean hasPermission(String permission) { return op; }
    public void sendMessage(String message) { out.println("[" + name + "] " + message); }
    public void updateInventory() { out.println(name + " sees: " + inventory); }
    public PlayerInventory getInventory() { return inventory; }
    public InventoryView getOpenInventory() { return view; }
    /**
     * Always slot 0 here, while Bukkit returns the hotbar slot being held.
     */
    public ItemStack getItemInHand() { return inventory.getItem(0); }
    public World getWorld() { return world; }
    public Location getLocation() { return location; }
}
