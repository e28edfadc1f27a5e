/*
 * Listens for block placements but takes no action, leaving them to vanilla rules and other
 * listeners.
 */
package spain.f4ck1ng.creation.eventos;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockPlaceEvent;

import spain.f4ck1ng.creation.UHC;

public class placeBlocks implements Listener {
    private final UHC pl;

    public placeBlocks(UHC main) {
        pl = main;
    }

    @EventHandler
    public void onPlace(BlockPlaceEvent e){
    }
}
