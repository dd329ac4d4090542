// Stand-in for Bukkit's PlayerInventory: the 36 slots a player carries.
package org.bukkit.inventory;

import org.bukkit.entity.Player;

public class PlayerInventory extends Inventory {

    public PlayerInventory(Player owner) { super(36, owner); }
}
