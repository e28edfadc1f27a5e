// Stand-in for a Minecraft world: flat ground (bedrock, dirt, grass up to y 3); changed blocks and loaded chunks in memory.
package org.bukkit;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.world.ChunkUnloadEvent;

public class World {

    public enum Environment { NORMAL, NETHER, THE_END }

    private final String name;
    private final Map<List<Integer>, Material> blocks = new HashMap<>();
    private final Set<List<Integer>> loadedChunks = new HashSet<>();

    public World(String name) { this.name = name; }

    public String getName() { return name; }

    public Block getBlockAt(int x, int y, int z) { return new Block(this, x, y, z); }

    public Material getTypeAt(int x, int y, int z) {
        Material ground = y == 0 ? Material.BEDROCK : y < 3 ? Material.DIRT : y == 3 ? Material.GRASS : Material.AIR;
        return blocks.getOrDefault(Arrays.asList(x, y, z), ground);
    }

    public void setTypeAt(int x, int y, int z, Material type) { blocks.put(Arrays.asList(x, y, z), type); }

    public int getHighestBlockYAt(int x, int z) {
        for (int y = 255; y >= 0; y--) {
            if (getTypeAt(x, y, z) != Material.AIR) return y + 1;
        }
        return 0;
    }

    public int getHighestBlockYAt(Location location) { return getHighestBlockYAt(location.getBlockX(), location.getBlockZ()); }

    /**
     * Always the column at 0,0, unlike Bukkit, where the spawn is kept with the world and can be
     * moved.
     */
    public Location getSpawnLocation() { return new Location(this, 0.5, getHighestBlockYAt(0, 0), 0.5); }

    /**
     * Only the online players in this world, unlike Bukkit, which lists every entity in it.
     */
    public List<Entity> getEntities() {
        List<Entity> entities = new ArrayList<>();
        for (Player player : Bukkit.getOnlinePlayers()) {
            if (player.getWorld() == this) entities.add(player);
        }
        return entities;
    }

    public Chunk getChunkAt(int x, int z) { return new Chunk(this, x, z); }

    public boolean isChunkLoaded(int x, int z) { return loadedChunks.contains(Arrays.asList(x, z)); }

    public void loadChunk(int x, int z) { loadedChunks.add(Arrays.asList(x, z)); }

    public boolean unloadChunk(int x, int z) {
        if (Bukkit.getServer().getPluginManager().callEvent(new ChunkUnloadEvent(getChunkAt(x, z))).isCancelled()) return false;
        return loadedChunks.remove(Arrays.asList(x, z));
    }
}
