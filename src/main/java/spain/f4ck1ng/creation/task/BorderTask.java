/*
 * Counts down to each border shrink, one step per scheduled run, reading stages from
 * game.border.shrinks, where each entry is "size,number". The static count and shrink fields hold
 * the steps left and the current entry index, so count must be set before the task is scheduled.
 * When count reaches zero, players outside the new size are moved inside, the border is
 * regenerated, and the task either moves to the next entry or stops after the last one.
 */
package spain.f4ck1ng.creation.task;

import es.minetsii.languages.utils.SendManager;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

import spain.f4ck1ng.creation.UHC;
import spain.f4ck1ng.creation.border.Border;
import spain.f4ck1ng.creation.utils.Lista;
import spain.f4ck1ng.creation.utils.Tool;

public class BorderTask extends BukkitRunnable{
	
	private final UHC pl;
	/**
	 * Steps left before the current shrink; lowered by one on each run until it reaches zero.
	 */
	public static int count;
	/**
	 * Index of the shrinks entry currently being counted down to.
	 */
	public static int shrink = 0;
	public static int bordersize = 0;
	
	public BorderTask(UHC main) {
		pl = main;
	}
	
	@Override
	public void run() {
		String shrinkEntry = UHC.instance.getConfig().getStringList("game.border.shrinks").get(shrink);
		String[] parts = shrinkEntry.split(",");
		int size = Integer.parseInt(parts[0]);
		int nextCount = Integer.parseInt(parts[1]);
		
		// Announces at fixed marks and on each of the last five steps; count 600 broadcasts, count
		// 7 does not.
		if (count == 900 || count == 600 || count == 300 || count == 240 || count == 180 || count == 120 
				|| count == 60 || count == 30 || count == 15 || count == 10 || (count <= 5) && (count > 0)) {
			for (Player p : Bukkit.getOnlinePlayers()) {
				SendManager.sendMessage("broadcast.borderShrink", p, UHC.getPlugin(UHC.class), size, Tool.getTime(count - 1));
			}
		}
		if(count == 0) {
			for (Player p : Bukkit.getOnlinePlayers()) {
				SendManager.sendMessage("broadcast.borderStop", p, UHC.getPlugin(UHC.class), size, Tool.getTime(count - 1));
			}
			
			bordersize = size;
			
			// Players left outside the new border are moved back inside
			for (int index = 0; index < Lista.jugadores.size(); index ++) {
				Player p = Lista.jugadores.get(index);
				// Block coordinates beyond ±bordersize on either axis count as outside; with size
				// 500, x=501 or z=-501 is moved in, while 500 is not.
				if(p.getLocation().getBlockX() >= bordersize + 1 || p.getLocation().getBlockX() <= - bordersize - 1 || p.getLocation().getBlockZ() >= bordersize + 1 || p.getLocation().getBlockZ() <= - bordersize - 1) {
					Tool.tpInside(p);
				}
			}
			
			// The wait before the next shrink comes from the second number of the entry just
			// applied, not of the following entry.
			count = nextCount;
			Border.genBorder(size, Bukkit.getWorld("uhcgame"));
			
			// After the last entry the task cancels; otherwise the index advances, so the next run
			// reads the next entry's size.
			if(shrink == UHC.instance.getConfig().getStringList("game.border.shrinks").size() - 1) {
				this.cancel();
			}else {
				shrink = shrink + 1;
			}
		}else {
			count = count -1;
		}
	}
}
