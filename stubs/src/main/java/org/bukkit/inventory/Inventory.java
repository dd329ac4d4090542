// Stand-in for Bukkit's Inventory: slots seen by its viewers, holding stacks of at most 64.
package org.bukkit.inventory;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.bukkit.entity.HumanEntity;

public class Inventory {

    private final ItemStack[] items;
    private final List<HumanEntity> viewers;

    public Inventory(int size, HumanEntity... viewers) {
        items = new ItemStack[size];
        // Viewers are fixed at creation here, while Bukkit's list tracks whoever currently has the
        // inventory open.
        this.viewers = Arrays.asList(viewers);
    }

    public int getSize() { return items.length; }
    public ItemStack getItem(int slot) { return items[slot]; }
    public void clear(int slot) { items[slot] = null; }
    public List<HumanEntity> getViewers() { return viewers; }

    // Tops up similar stacks, then fills empty slots; returns what did not fit, keyed by argument index.
    public HashMap<Integer, ItemStack> addItem(ItemStack... stacks) {
        HashMap<Integer, ItemStack> left = new HashMap<Integer, ItemStack>();
        for (int i = 0; i < stacks.length; i++) {
            int amount = stacks[i].getAmount();
            for (int slot = 0; slot < items.length && amount > 0; slot++) {
                if (items[slot] != null && items[slot].isSimilar(stacks[i])) {
                    amount = topUp(slot, amount);
                }
            }
            for (int slot = 0; slot < items.length && amount > 0; slot++) {
                if (items[slot] == null) {
                    items[slot] = new ItemStack(stacks[i]);
                    items[slot].setAmount(0);
                    amount = topUp(slot, amount);
                }
            }
            if (amount > 0) {
                left.put(i, new ItemStack(stacks[i]));
                left.get(i).setAmount(amount);
            }
        }
        return left;
    }

    private int topUp(int slot, int amount) {
        // Every stack caps at 64 here, whereas Bukkit uses the lower of the material's and the
        // inventory's maximum.
        int added = Math.min(amount, 64 - items[slot].getAmount());
        items[slot].setAmount(items[slot].getAmount() + added);
        return amount - added;
    }

    @Override
    public String toString() {
        StringBuilder shown = new StringBuilder();
        for (int slot = 0; slot < items.length; slot++) {
            if (items[slot] != null) {
                shown.append(shown.length() == 0 ? "" : ", ").append(slot).append(": ").append(items[slot]);
            }
        }
        return shown.length() == 0 ? "(empty)" : shown.toString();
    }
}
