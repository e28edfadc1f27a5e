/*
 * Cancels each block break while the shared Status is anything but GAME, even before the first
 * setState, when isState(GAME) is still false.
 */
package spain.f4ck1ng.creation.eventos;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;

import spain.f4ck1ng.creation.UHC;
import spain.f4ck1ng.creation.enums.Status;

public class breakBlocks implements Listener {
    private final UHC pl;

    public breakBlocks(UHC main) {
        pl = main;
    }

    @EventHandler
    public void onBreak(BlockBreakEvent e) {
        if (!Status.isState(Status.GAME)) {
            e.setCancelled(true);
        }
    }
}
