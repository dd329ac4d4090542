// Stand-in for Bukkit's Material: the item types the plugin uses.
package org.bukkit;

public enum Material {
    QUARTZ_BLOCK
}
