/*
 * Cancels any damage to a player while the shared Status is not GAME, including before the first
 * setState; other entities take damage in every phase.
 */
package spain.f4ck1ng.creation.eventos;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;

import spain.f4ck1ng.creation.UHC;
import spain.f4ck1ng.creation.enums.Status;

public class damage implements Listener {
    private final UHC pl;

    public damage(UHC main) {
        pl = main;
    }

    @EventHandler
    public void onDamage(EntityDamageEvent e) {
        if (e.getEntity() instanceof Player && !Status.isState(Status.GAME)) {
            e.setCancelled(true);
        }
    }
}
