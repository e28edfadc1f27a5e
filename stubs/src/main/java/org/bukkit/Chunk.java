// Stand-in for Bukkit's Chunk: a 16 x 16 column of a world.
package org.bukkit;

public class Chunk {

    private final World world;
    private final int x, z;

    public Chunk(World world, int x, int z) {
        this.world = world;
        this.x = x;
        this.z = z;
    }

    public World getWorld() { return world; }

    public boolean isLoaded() { return world.isChunkLoaded(x, z); }

    public boolean load() {
        world.loadChunk(x, z);
        return true;
    }
}
