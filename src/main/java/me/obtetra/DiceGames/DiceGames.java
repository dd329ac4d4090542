package me.obtetra.DiceGames;

import me.obtetra.DiceGames.commands.GiveDiceCommand;
import me.obtetra.DiceGames.listeners.DiceListener;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * Minecraft plugin for rolling dice
 * @see me.obtetra.DiceGames.commands.GiveDiceCommand
 * @see me.obtetra.DiceGames.listeners.DiceListener
 * @see me.obtetra.DiceGames.DiceRoll
 */
public class DiceGames extends JavaPlugin {
    
    /**
     * The name must match a command declared in the plugin description, since getCommand looks
     * commands up by that name.
     */
    @Override
    public void onEnable() {
        // Register event listeners
        new DiceListener().registerEvents(this);
        
        // Register commands
        getCommand("GiveDice").setExecutor(new GiveDiceCommand(this));
    }
}
