/*
 * Cancels each chunk unload in the world named uhcgame, so the chunks ChunkLoaderTask loads there
 * stay in memory; other worlds unload as usual.
 */
package spain.f4ck1ng.creation.eventos;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.world.ChunkUnloadEvent;

import spain.f4ck1ng.creation.UHC;

public class chucksEvents implements Listener {
    private final UHC pl;

    public chucksEvents(UHC main) {
        pl = main;
    }

    // The game's chunks, loaded before the lobby opens, stay loaded
    @EventHandler
    public void onChunkUnload(ChunkUnloadEvent e) {
        if (e.getWorld().getName().equals("uhcgame")) {
            e.setCancelled(true);
        }
    }
}
