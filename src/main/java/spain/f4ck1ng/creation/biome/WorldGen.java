/*
 * Turns ocean biomes into land by reflection on the server's BiomeBase class, which it finds
 * through UHC.nmsver. In the static biomes table, the slot at each ocean biome's id gets the land
 * biome paired with it in REPLACEMENTS.
 */
package spain.f4ck1ng.creation.biome;

import java.lang.reflect.Field;

import spain.f4ck1ng.creation.UHC;

public class WorldGen {

    // Each ocean biome and the land biome that takes its place
    private static final String[][] REPLACEMENTS = {{"OCEAN", "PLAINS"}, {"DEEP_OCEAN", "FOREST"}, {"FROZEN_OCEAN", "TAIGA"}};

    public static void setup(UHC plugin) throws Exception {
        Class<?> biomeBase = Class.forName("net.minecraft.server." + UHC.nmsver + ".BiomeBase");
        Field table = biomeBase.getDeclaredField("biomes");
        table.setAccessible(true);
        Object[] biomes = (Object[]) table.get(null);
        for (String[] replacement : REPLACEMENTS) {
            Object ocean = biomeBase.getField(replacement[0]).get(null);
            biomes[biomeBase.getField("id").getInt(ocean)] = biomeBase.getField(replacement[1]).get(null);
        }
    }
}
