package me.obtetra.DiceGames;

import java.util.Random;

import org.bukkit.entity.HumanEntity;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scheduler.BukkitRunnable;

/**
 * Simulation of rolling a specific dice
 */
public class DiceRoll extends BukkitRunnable {

    /**
     * Shared with DiceListener, which uses it to pick the face of a dropped die.
     */
    public static final Random random = new Random();
    private ItemStack dice;
    private int sides;
    private int count = 0;
    private int delay = 1;
    private Inventory inv;

    public DiceRoll(ItemStack dice, Inventory inv, int sides) {
        this.dice = dice;
        this.sides = sides;
        this.inv = inv;
    }

    /**
     * Every time the count reaches the current delay, randomises the amount
     * shown on the dice being rolled and randomly lengthens the delay. Stops
     * once the delay exceeds 10.
     */
    public void run() {
        // Runs once per tick. The face changes when count reaches delay, and delay then grows by 0
        // or 1, so the roll slows down. Starting from delay 1, delay must gain 10 before it
        // exceeds 10, so there are at least 10 changes.
        count++;

        if (count >= delay) {
            delay += random.nextInt(2);
            count = 0;

            // The stack amount is the face shown: 1 to sides inclusive, e.g. 1 to 6 for a d6.
            dice.setAmount(random.nextInt(sides) + 1);

            // Viewers are refreshed so each new amount shows while the roll runs.
            for (HumanEntity entity : inv.getViewers()) {
                if (entity instanceof Player) {
                    Player player = (Player) entity;
                    player.updateInventory();
                }
            }

            if (delay > 10) {
                cancel();
            }
        }
    }
}
