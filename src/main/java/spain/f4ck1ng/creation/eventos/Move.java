package spain.f4ck1ng.creation.eventos;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

import spain.f4ck1ng.creation.UHC;
import spain.f4ck1ng.creation.enums.Status;

public class Move implements Listener {
    private final UHC pl;

    public Move(UHC main) {
        pl = main;
    }

    // Until the release, a player stays on the block where it was scattered
    @EventHandler
    public void onMove(PlayerMoveEvent e) {
        if (Status.isState(Status.PREGAME) && (e.getFrom().getBlockX() != e.getTo().getBlockX() || e.getFrom().getBlockZ() != e.getTo().getBlockZ())) {
            e.setCancelled(true);
        }
    }
}
