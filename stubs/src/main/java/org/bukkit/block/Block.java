// Stand-in for Bukkit's Block: one place in a world.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;

/**
 * A plain class here; in Bukkit, Block is an interface.
 */
public class Block {

    private final World world;
    private final int x, y, z;

    public Block(World world, int x, int y, int z) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public int getX() { return x; }

    public int getZ() { return z; }

    public Location getLocation() { return new Location(world, x, y, z); }

    public Material getType() { return world.getTypeAt(x, y, z); }

    public void setType(Material type) { world.setTypeAt(x, y, z, type); }

    public BlockState getState() { return new BlockState(this); }
}
