// Stand-in for Bukkit's EntityType (Spigot 1.8.8).
package org.bukkit.entity;

public enum EntityType { ARMOR_STAND }
