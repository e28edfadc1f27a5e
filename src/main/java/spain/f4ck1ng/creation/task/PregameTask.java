/*
 * Counts down the release after teleporting, starting from game.timer.releaseTask, showing the
 * count as player level and announcing at the start value and at 1–5. At zero it sends the start
 * message, switches the state to GAME, sets BorderTask.count from the first shrink entry, starts
 * BorderTask every 20 ticks, then cancels itself.
 */
package spain.f4ck1ng.creation.task;

import es.minetsii.languages.utils.SendManager;

import org.bukkit.Bukkit;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

import spain.f4ck1ng.creation.UHC;
import spain.f4ck1ng.creation.enums.Status;
import spain.f4ck1ng.creation.utils.Message;

public class PregameTask extends BukkitRunnable{
	
	private final UHC pl;
	private final int conteo = UHC.instance.getConfig().getInt("game.timer.releaseTask");

	public PregameTask(UHC main) {
		pl = main;
	}
	
	public int count = conteo;

	@Override
	public void run() {
		for (Player p : Bukkit.getOnlinePlayers()) {
			p.setLevel(count);
		}
		
		if (count == conteo) {
			
			for (Player p : Bukkit.getOnlinePlayers()) {
				SendManager.sendMessage("messages.gameRelease", p, UHC.getPlugin(UHC.class), count);
				String title = SendManager.getMessage("titles.releaseTitle", p, UHC.getPlugin(UHC.class), count);
				String subtitle = SendManager.getMessage("titles.releaseSubtitle", p,UHC.getPlugin(UHC.class), count);
				Message.sendTitle(p, title, subtitle, 20, 20, 20);
				p.playSound(p.getLocation(), Sound.NOTE_PLING, 1, 1);
			}
		}else if(count >= 1 && count <= 5) {
			for (Player p : Bukkit.getOnlinePlayers()) {
				SendManager.sendMessage("messages.gameRelease", p, UHC.getPlugin(UHC.class), count);
				String title = SendManager.getMessage("titles.releaseTitle", p, UHC.getPlugin(UHC.class), count);
				String subtitle = SendManager.getMessage("titles.releaseSubtitle", p, UHC.getPlugin(UHC.class), count);
				Message.sendTitle(p, title, subtitle, 20, 20, 20);
				p.playSound(p.getLocation(), Sound.NOTE_PLING, 1, 1);
			}
		}else if(count == 0) {
			for (Player p : Bukkit.getOnlinePlayers()) {
				SendManager.sendMessage("messages.startedGame", p, false, UHC.getPlugin(UHC.class));
				// Each player gets a separate delayed task that sets the level to 1 fifty ticks
				// later, after this task has stopped setting levels.
				new BukkitRunnable() {

					@Override
					public void run() {
						p.setLevel(1);
					}
					
				}.runTaskLater(pl, 50);
			}
			Status.setState(Status.GAME);
			
			// Only the second number of the first entry is used here; with "500,600", BorderTask
			// counts down from 600 before its first shrink.
			String shrinkEntry = pl.getConfig().getStringList("game.border.shrinks").get(0);
			String[] parts = shrinkEntry.split(",");
			int size = Integer.parseInt(parts[0]);
			int nextCount = Integer.parseInt(parts[1]);
			BorderTask.count =  nextCount;
			// A 20-tick period gives one countdown step per second when the server runs at its
			// normal 20 ticks per second.
			new BorderTask(pl).runTaskTimer(pl, 20, 20);
			
			this.cancel();
		}
		count = count - 1;
	}

}
