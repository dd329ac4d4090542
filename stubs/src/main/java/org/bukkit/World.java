// Stand-in for Bukkit's World: prints each item left on the ground.
package org.bukkit;

import java.io.PrintStream;

import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;

public class World {

    private final PrintStream out;

    public World(PrintStream out) { this.out = out; }

    public Item dropItem(Location location, ItemStack stack) {
        out.println("On the ground: " + stack);
        return new Item(stack);
    }
}
