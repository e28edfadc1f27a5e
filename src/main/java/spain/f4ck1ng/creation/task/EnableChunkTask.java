/*
 * Starts a ChunkLoaderTask on every tick with the configured starting border size plus 10, keeps
 * its handle in chunkTask, and records the starting size in BorderTask.bordersize.
 */
package spain.f4ck1ng.creation.task;

import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.scheduler.BukkitTask;

import spain.f4ck1ng.creation.UHC;

public class EnableChunkTask extends BukkitRunnable{
	
	public static BukkitTask chunkTask;
	
	@Override
	public void run() {
		chunkTask = new ChunkLoaderTask(UHC.instance.getConfig().getInt("game.border.sizeStart") + 10).runTaskTimer(UHC.instance, 0, 1);
		BorderTask.bordersize = UHC.instance.getConfig().getInt("game.border.sizeStart");
	}
}
