/*
 * Cancels creature spawns caused by spawn eggs; all other spawn reasons are left to proceed.
 */
package spain.f4ck1ng.creation.eventos;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.CreatureSpawnEvent;

import spain.f4ck1ng.creation.UHC;

public class eventCreatures implements Listener {
    private final UHC pl;

    public eventCreatures(UHC main) {
        pl = main;
    }

    @EventHandler
    public void spawn(CreatureSpawnEvent e) {
        if(e.getSpawnReason() == CreatureSpawnEvent.SpawnReason.SPAWNER_EGG) {
            e.setCancelled(true);
        }
    }

}
