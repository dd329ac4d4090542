package me.obtetra.DiceGames.listeners;

import java.util.List;

import me.obtetra.DiceGames.DiceGames;
import me.obtetra.DiceGames.DiceRoll;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCreativeEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.scheduler.BukkitRunnable;

/**
 * Listener for events related to dice
 */
public class DiceListener implements Listener {

    /**
     * Null until registerEvents runs. Every task scheduled here depends on it.
     */
    private DiceGames plugin;

    /**
     * Register event handlers
     * 
     * @param plugin The plugin to register the events with
     */
    public void registerEvents(DiceGames plugin) {
        this.plugin = plugin;
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
    }

    /**
     * Wait for players to right click on dice in their inventory
     * 
     * @param event The click event
     */
    @EventHandler(priority = EventPriority.HIGHEST, ignoreCancelled = true)
    public void onRightClick(InventoryClickEvent event) {
        // The event is cancelled only when a roll starts, so other right-clicks behave normally.
        if (event.isRightClick() && event.getCurrentItem() != null) {
            ItemStack dice = event.getCurrentItem();
            Inventory inv;
            if (event.getRawSlot() < event.getView().getTopInventory().getSize()) {
                inv = event.getView().getTopInventory();
            } else {
                inv = event.getView().getBottomInventory();
            }
            if (roll(dice, inv)) {
                event.setCancelled(true);
            }
        }
    }

    /**
     * Wait for players to right click on dice in the creative inventory
     *
     * @param event The click event
     */
    @EventHandler(priority = EventPriority.HIGHEST, ignoreCancelled = true)
    public void onRightClick(InventoryCreativeEvent event) {
        if (event.isRightClick() && event.getCurrentItem() != null) {
            ItemStack dice = event.getCurrentItem();
            Inventory inv;
            if (event.getRawSlot() < event.getView().getTopInventory().getSize()) {
                inv = event.getView().getTopInventory();
            } else {
                inv = event.getView().getBottomInventory();
            }
            if (roll(dice, inv)) {
                event.setCancelled(true);
            }
        }
    }

    /**
     * Roll the dice a player is holding when they interact with it in hand.
     * 
     * @param event The interact event
     */
    @EventHandler(priority = EventPriority.HIGHEST, ignoreCancelled = false)
    public void onClickInHand(PlayerInteractEvent event) {
        final Player player = event.getPlayer();
        // The action is not checked, so any interaction with a held die rolls it.
        ItemStack dice = player.getItemInHand();
        if (roll(dice, player.getInventory())) {
            // Cancelling keeps the held quartz block from being placed.
            event.setCancelled(true);

            // Roll the held item again on the next tick
            new BukkitRunnable() {
                @Override
                public void run() {
                    roll(player.getItemInHand(), player.getInventory());
                }

            }.runTask(plugin);
        }
    }

    /**
     * When dice are dropped by a player, the dropped stack is given a random
     * amount and the matching dice are removed from the player's inventory
     * 
     * @param event The item drop event
     */
    @EventHandler(priority = EventPriority.MONITOR, ignoreCancelled = true)
    public void onDropDice(PlayerDropItemEvent event) {
        ItemStack dice = event.getItemDrop().getItemStack();
        if (dice != null
                && dice.getType() == Material.QUARTZ_BLOCK
                && dice.hasItemMeta()) {
            ItemMeta meta = dice.getItemMeta();
            if (meta.hasDisplayName() && meta.hasLore()) {
                String displayName = meta.getDisplayName();
                if (displayName.startsWith("d")) {
                    try {
                        // A name that is not "d" plus a number throws here, and the item drops
                        // unchanged.
                        final int sides = Integer.parseInt(displayName.substring(1));
                        List<String> lore = meta.getLore();
                        if (lore.size() >= 1 && isValidSides(sides)) {
                            // The id is the entire first lore line, meaning the hidden UUID plus
                            // the visible text.
                            final String id = lore.get(0);
                            // The dropped stack's amount becomes its rolled face, from 1 to sides.
                            dice.setAmount(DiceRoll.random.nextInt(sides) + 1);

                            final Player player = event.getPlayer();

                            // Remove the matching dice from the inventory on the next tick
                            new BukkitRunnable() {

                                @Override
                                public void run() {
                                    PlayerInventory inv = player.getInventory();
                                    for (int i = 0; i < inv.getSize(); i++) {
                                        ItemStack item = inv.getItem(i);
                                        if (item != null
                                                && item.hasItemMeta()) {
                                            ItemMeta meta = item.getItemMeta();
                                            if (meta.hasLore()) {
                                                List<String> lore = meta.getLore();
                                                if (lore.size() >= 1 && lore.get(0).equals(id)) {
                                                    inv.clear(i);
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                    player.updateInventory();
                                }

                            }.runTask(plugin);
                        }
                    } catch (NumberFormatException ignore) {
                    }
                }
            }
        }
    }

    /**
     * Try to roll the given itemstack if it represents dice
     * @param dice The itemstack to try and roll
     * @param inv The inventory to update
     * @return TRUE if successfully rolled the dice, FALSE otherwise
     */
    private boolean roll(ItemStack dice, Inventory inv) {
        // These checks must match the format built by createDice in GiveDiceCommand.
        if (dice != null
                && dice.getType() == Material.QUARTZ_BLOCK
                && dice.hasItemMeta()) {
            ItemMeta meta = dice.getItemMeta();
            if (meta.hasDisplayName() && meta.hasLore()) {
                String displayName = meta.getDisplayName();
                if (displayName.startsWith("d")) {
                    try {
                        int sides = Integer.parseInt(displayName.substring(1));
                        if (isValidSides(sides)) {
                            // With a delay of 1 and a period of 1, the amount first changes on the
                            // next tick and then keeps changing until DiceRoll cancels itself.
                            new DiceRoll(dice, inv, sides).runTaskTimer(plugin, 1L, 1L);
                            return true;
                        }
                    } catch (NumberFormatException ignore) {
                    }
                }
            }
        }
        return false;
    }

    /**
     * Check that the number of sides is within the range given out by the
     * GiveDice command
     * @param sides The number of sides
     * @return TRUE if between 2 and 64 inclusive, FALSE otherwise
     */
    private static boolean isValidSides(int sides) {
        // The upper bound keeps a rolled face within the largest stack amount.
        return sides >= 2 && sides <= 64;
    }
}
