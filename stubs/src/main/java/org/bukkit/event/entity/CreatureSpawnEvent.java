// Stand-in for Bukkit's CreatureSpawnEvent.
package org.bukkit.event.entity;

import org.bukkit.event.Event;

public class CreatureSpawnEvent extends Event {

    /**
     * Bukkit defines many more spawn reasons.
     */
    public enum SpawnReason { NATURAL, SPAWNER, SPAWNER_EGG, BREEDING, CUSTOM }

    private final SpawnReason spawnReason;

    public CreatureSpawnEvent(SpawnReason spawnReason) { this.spawnReason = spawnReason; }

    public SpawnReason getSpawnReason() { return spawnReason; }
}
