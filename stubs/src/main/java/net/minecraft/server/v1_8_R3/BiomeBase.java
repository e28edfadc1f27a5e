// Stand-in for Minecraft 1.8.8's BiomeBase: only its biome table, by id, that WorldGen edits.
package net.minecraft.server.v1_8_R3;

public class BiomeBase {

    private static final BiomeBase[] biomes = new BiomeBase[256];

    /**
     * Only these seven ids are filled here; Minecraft 1.8.8's table holds every biome of the game.
     */
    public static final BiomeBase OCEAN = new BiomeBase(0, "Ocean");
    public static final BiomeBase PLAINS = new BiomeBase(1, "Plains");
    public static final BiomeBase DESERT = new BiomeBase(2, "Desert");
    public static final BiomeBase FOREST = new BiomeBase(4, "Forest");
    public static final BiomeBase TAIGA = new BiomeBase(5, "Taiga");
    public static final BiomeBase FROZEN_OCEAN = new BiomeBase(10, "FrozenOcean");
    public static final BiomeBase DEEP_OCEAN = new BiomeBase(24, "Deep Ocean");

    public final int id;
    public final String ah;

    protected BiomeBase(int id, String name) {
        this.id = id;
        this.ah = name;
        biomes[id] = this;
    }
}
