// Stand-in for Bukkit's Entity: something at a place in a world.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;

public class Entity {

    protected Location location;

    public Location getLocation() { return location.clone(); }

    public World getWorld() { return location.getWorld(); }

    /**
     * Always true here, while Bukkit can refuse a teleport.
     */
    public boolean teleport(Location location) {
        this.location = location.clone();
        return true;
    }

    // Players are the only entities that the stand-in worlds hold, and a player is not removed this way
    public void remove() {
    }
}
