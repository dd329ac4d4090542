/*
 * Validates a target player and a [count]d[sides] spec, then gives that player the requested
 * number of dice items, dropping any that do not fit at the player's location. Each die is a
 * quartz block named "d" plus its side count, whose first lore line starts with a random id hidden
 * as colour codes. The dice listener reads that name and lore to roll dice and to match a dropped
 * die with its inventory copy.
 */
package me.obtetra.DiceGames.commands;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import me.obtetra.DiceGames.DiceGames;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Command to give a specific set of dice to a player
 */
public class GiveDiceCommand implements CommandExecutor {

    private DiceGames plugin;

    public GiveDiceCommand(DiceGames plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!sender.hasPermission("dicegames.commands.givedice")) {
            sender.sendMessage("You do not have permission to use this command");
            return true;
        }

        // No arguments or a lone "help" falls through to the usage message in the else branch;
        // anything else must be exactly two arguments, and returning false lets the server show
        // the command's registered usage.
        if (args.length != 0 && (args.length != 1 || !args[0].equalsIgnoreCase("help"))) {
            if (args.length != 2) {
                return false;
            }

            String playerName = args[0];
            Player player = plugin.getServer().getPlayer(playerName);
            if (player == null) {
                sender.sendMessage(playerName + " is not on the server");
                return true;
            }
            
            // "2d6" splits into ["2","6"]; "d6" gives ["","6"], which then fails the count parse;
            // "2d" yields a single part because trailing empty strings are dropped, so it is
            // rejected here.
            String[] parts = args[1].split("d");
            if (parts.length != 2) {
                sender.sendMessage("The count and sides of the dice should be in the form [count]d[sides] e.g. 2d6 is 2 six-sided dice");
                return true;
            }
            
            int count;
            try {
                count = Integer.parseInt(parts[0]);
                if (count < 1) {
                    sender.sendMessage("There must be at least 1 die: " + count);
                    return true;
                }
            } catch (NumberFormatException ex) {
                sender.sendMessage("The number of dice must be a whole number: " + parts[0]);
                return true;
            }

            int sides;
            try {
                sides = Integer.parseInt(parts[1]);
                if (sides < 2) {
                    sender.sendMessage("Dice must have at least 2 sides: " + sides);
                    return true;
                }
                // This bound matches the listener's accepted range of 2 to 64, so dice given
                // outside it would never roll.
                if (sides > 64) {
                    sender.sendMessage("Dice cannot have more than 64 sides: " + sides);
                    return true;
                }
            } catch (NumberFormatException ex) {
                sender.sendMessage("The number of sides must be a whole number: " + parts[1]);
                return true;
            }
            
            // Each die is created separately so each gets its own hidden id; addItem returns what
            // did not fit, and those stacks are dropped at the player's feet.
            for (int i = 0; i < count; i++) {
                HashMap<Integer, ItemStack> toDrop = player.getInventory().addItem(createDice(sides));
                if (!toDrop.isEmpty()) {
                    for (ItemStack drop : toDrop.values()) {
                        player.getWorld().dropItem(player.getLocation(), drop);
                    }
                }
            }
            sender.sendMessage("Given " + args[1] + " to " + player.getDisplayName());
            return true;
        } else {
            sender.sendMessage("/GiveDice [player] [#d#] - Gives the specified number of the given sided dice to the named player");
            return true;
        }
    }
    
    /**
     * Create an itemstack representing dice with the given number of sides
     * @param sides The number of sides to the dice to create
     * @return The itemstack representing the dice
     */
    private ItemStack createDice(int sides) {
        ItemStack dice = new ItemStack(Material.QUARTZ_BLOCK);
        ItemMeta meta = dice.getItemMeta();
        meta.setDisplayName("d" + sides);
        
        List<String> lore = new ArrayList<String>();
        
        // Hidden unique id, encoded as colour codes so it is invisible in the lore
        UUID id = UUID.randomUUID();
        StringBuilder encoded = new StringBuilder();
        for (char c : id.toString().toCharArray()) {
            encoded.append(ChatColor.COLOR_CHAR).append(c);
        }
        
        // RESET stops the hidden codes from affecting the visible text; the listener compares this
        // whole first line when matching dice.
        lore.add(encoded.toString() + ChatColor.RESET + "Right-click to roll");
        meta.setLore(lore);
        
        dice.setItemMeta(meta);
        return dice;
    }
}
