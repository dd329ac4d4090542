// Stand-in for Bukkit's InventoryCreativeEvent: a click from the creative inventory.
package org.bukkit.event.inventory;

import org.bukkit.inventory.InventoryView;

public class InventoryCreativeEvent extends InventoryClickEvent {

    public InventoryCreativeEvent(InventoryView view, int rawSlot, boolean rightClick) {
        super(view, rawSlot, rightClick);
    }
}
