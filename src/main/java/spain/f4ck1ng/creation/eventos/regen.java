package spain.f4ck1ng.creation.eventos;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityRegainHealthEvent;

import spain.f4ck1ng.creation.UHC;

public class regen implements Listener {
    private final UHC pl;

    public regen(UHC main) {
        pl = main;
    }

    // No natural regeneration from a full hunger bar: potions and golden heads still heal
    @EventHandler
    public void onRegen(EntityRegainHealthEvent e) {
        if (e.getEntity() instanceof Player && e.getRegainReason() == EntityRegainHealthEvent.RegainReason.SATIATED) {
            e.setCancelled(true);
        }
    }
}
