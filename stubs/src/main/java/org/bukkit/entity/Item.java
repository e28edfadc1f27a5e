// Stand-in for Bukkit's Item, a dropped item: the stand-in worlds never hold one.
package org.bukkit.entity;

public class Item extends Entity {
}
