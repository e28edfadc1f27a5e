/*
 * Loads the square of chunks around 0,0 in world uhcgame, CHUNKS_PER_TICK per run, with z moving
 * fastest, then x. It publishes its progress in the static percent. After the last column it sets
 * Status to WAIT and cancels itself.
 */
package spain.f4ck1ng.creation.task;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.scheduler.BukkitRunnable;

import spain.f4ck1ng.creation.enums.Status;

public class ChunkLoaderTask extends BukkitRunnable {

    private static final int CHUNKS_PER_TICK = 20;
    public static double percent = 0;
    private final int radius;
    private int x, z, loaded;

    // radius in blocks around 0,0
    public ChunkLoaderTask(int radius) {
        // 100 blocks gives 6, so chunks -6..6 each way, 169 in all, loaded in nine runs.
        this.radius = radius >> 4;
        this.x = -this.radius;
        this.z = -this.radius;
    }

    @Override
    public void run() {
        World world = Bukkit.getWorld("uhcgame");
        int side = 2 * radius + 1;
        for (int i = 0; i < CHUNKS_PER_TICK && x <= radius; i++) {
            world.loadChunk(x, z);
            loaded++;
            if (++z > radius) {
                z = -radius;
                x++;
            }
        }
        percent = loaded * 100.0 / (side * side);
        if (x > radius) {
            Status.setState(Status.WAIT);
            this.cancel();
        }
    }
}
