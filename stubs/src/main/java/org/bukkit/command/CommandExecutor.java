// Stand-in for Bukkit's CommandExecutor: returns false to have the command's usage shown.
package org.bukkit.command;

public interface CommandExecutor {
    boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
