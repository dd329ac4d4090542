// Stand-in for Bukkit's HumanEntity: one who views inventories.
package org.bukkit.entity;

public interface HumanEntity {
}
