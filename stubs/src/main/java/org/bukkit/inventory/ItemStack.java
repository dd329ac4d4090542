// Stand-in for Bukkit's ItemStack: a material, an amount and, once set, an ItemMeta.
package org.bukkit.inventory;

import java.util.Objects;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {

    private final Material type;
    private int amount = 1;
    private ItemMeta meta;

    public ItemStack(Material type) { this.type = type; }

    public ItemStack(ItemStack stack) {
        this(stack.type);
        amount = stack.amount;
        // The copy shares the source's meta object; Bukkit gives the copy its own.
        meta = stack.meta;
    }

    public Material getType() { return type; }
    public int getAmount() { return amount; }
    public void setAmount(int amount) { this.amount = amount; }
    public boolean hasItemMeta() { return meta != null; }
    /**
     * Returns the stored meta itself, not a copy as Bukkit does.
     */
    public ItemMeta getItemMeta() { return meta == null ? new ItemMeta() : meta; }
    public void setItemMeta(ItemMeta meta) { this.meta = meta; }

    // The same material and equal meta, whatever the amounts
    public boolean isSimilar(ItemStack other) {
        ItemMeta mine = getItemMeta();
        ItemMeta theirs = other.getItemMeta();
        return type == other.type && Objects.equals(mine.getDisplayName(), theirs.getDisplayName())
                && Objects.equals(mine.getLore(), theirs.getLore());
    }

    @Override
    public String toString() {
        return (getItemMeta().hasDisplayName() ? meta.getDisplayName() : type.name()) + " x" + amount;
    }
}
