// Stand-in for Bukkit's WorldCreator: the stand-in worlds are all flat, so only the name is used.
package org.bukkit;

public class WorldCreator {

    private final String name;

    public WorldCreator(String name) { this.name = name; }

    public String name() { return name; }

    /**
     * Ignored, unlike Bukkit, which keeps it for the new world.
     */
    public WorldCreator environment(World.Environment environment) { return this; }

    public WorldCreator generateStructures(boolean generate) { return this; }

    public WorldCreator type(WorldType type) { return this; }
}
