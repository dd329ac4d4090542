// Stand-in for Bukkit's InventoryClickEvent: a click on a raw slot, the view's top slots before the bottom's.
package org.bukkit.event.inventory;

import org.bukkit.event.Event;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent extends Event {

    private final InventoryView view;
    private final int rawSlot;
    private final boolean rightClick;

    public InventoryClickEvent(InventoryView view, int rawSlot, boolean rightClick) {
        this.view = view;
        this.rawSlot = rawSlot;
        this.rightClick = rightClick;
    }

    public InventoryView getView() { return view; }
    public int getRawSlot() { return rawSlot; }
    public boolean isRightClick() { return rightClick; }

    public ItemStack getCurrentItem() {
        int top = view.getTopInventory().getSize();
        // The bottom index is the raw slot minus the top's size here; Bukkit's player view maps
        // hotbar and armour otherwise.
        return rawSlot < top ? view.getTopInventory().getItem(rawSlot) : view.getBottomInventory().getItem(rawSlot - top);
    }
}
