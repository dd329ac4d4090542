// Stand-in for Bukkit's Location: where a player stands.
package org.bukkit;

public class Location {
}
