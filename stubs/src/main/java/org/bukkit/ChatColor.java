// Stand-in for Bukkit's ChatColor: the colour code character and the code the plugin writes.
package org.bukkit;

public enum ChatColor {
    RESET;

    public static final char COLOR_CHAR = '\u00A7';

    @Override
    public String toString() { return COLOR_CHAR + "r"; }
}
