/*
 * Counts down the lobby from game.timer.lobbyTask, one step per scheduled run. Each run shows the
 * remaining count as every online player's level. At the start value, 30, 15, 10 and 1–5, it also
 * sends a chat message, a title and a sound. At zero every online player gets a random kit, one
 * more game played and a random teleport. The state then becomes PREGAME, and a PregameTask is
 * scheduled every 20 ticks after a 20-tick delay before this task cancels itself.
 */
package spain.f4ck1ng.creation.task;

import es.minetsii.languages.utils.SendManager;

import org.bukkit.Bukkit;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

import spain.f4ck1ng.creation.UHC;
import spain.f4ck1ng.creation.enums.Status;
import spain.f4ck1ng.creation.kits.RandomizerKit;
import spain.f4ck1ng.creation.utils.Message;
import spain.f4ck1ng.creation.utils.Tool;

public class LobbyTask extends BukkitRunnable {

	private final UHC pl;
	/**
	 * Read from the config when the task object is built, so a config change only affects tasks
	 * created later.
	 */
	private final int conteo = UHC.instance.getConfig().getInt("game.timer.lobbyTask");

	public LobbyTask(UHC main) {
		pl = main;
	}

	/**
	 * Although it is declared after the constructor, field initializers run in text order, so
	 * conteo is already set when count copies it.
	 */
	public int count = conteo;

	@Override
	public void run() {
		for (Player p : Bukkit.getOnlinePlayers()) {
			p.setLevel(count);
		}
		// The else-if chain stops at the first match, so if the configured start is itself 30 or
		// 10, only this branch runs for that step.
		if (count == conteo) {

			for (Player p : Bukkit.getOnlinePlayers()) {
				SendManager.sendMessage("messages.gameStarting", p, UHC.getPlugin(UHC.class), count);
				String title = SendManager.getMessage("titles.startingTitle", p, UHC.getPlugin(UHC.class), count);
				String subtitle = SendManager.getMessage("titles.startingSubtitle", p, UHC.getPlugin(UHC.class), count);
				Message.sendTitle(p, title, subtitle, 20, 20, 20);
				p.playSound(p.getLocation(), Sound.NOTE_PLING, 1, 1);
			}
		} else if (count == 30) {
			for (Player p : Bukkit.getOnlinePlayers()) {
				SendManager.sendMessage("messages.gameStarting", p, UHC.getPlugin(UHC.class), count);
				String title = SendManager.getMessage("titles.startingTitle", p, UHC.getPlugin(UHC.class), count);
				String subtitle = SendManager.getMessage("titles.startingSubtitle", p, UHC.getPlugin(UHC.class), count);
				Message.sendTitle(p, title, subtitle, 20, 20, 20);
				p.playSound(p.getLocation(), Sound.NOTE_PLING, 1, 1);
			}
		} else if (count == 15) {
			for (Player p : Bukkit.getOnlinePlayers()) {
				SendManager.sendMessage("messages.gameStarting", p, UHC.getPlugin(UHC.class), count);
				String title = SendManager.getMessage("titles.startingTitle", p, UHC.getPlugin(UHC.class), count);
				String subtitle = SendManager.getMessage("titles.startingSubtitle", p, UHC.getPlugin(UHC.class), count);
				Message.sendTitle(p, title, subtitle, 20, 20, 20);
				p.playSound(p.getLocation(), Sound.NOTE_PLING, 1, 1);
			}
		} else if (count == 10) {
			for (Player p : Bukkit.getOnlinePlayers()) {
				SendManager.sendMessage("messages.gameStarting", p, UHC.getPlugin(UHC.class), count);
				String title = SendManager.getMessage("titles.startingTitle", p, UHC.getPlugin(UHC.class), count);
				String subtitle = SendManager.getMessage("titles.startingSubtitle", p, UHC.getPlugin(UHC.class), count);
				Message.sendTitle(p, title, subtitle, 20, 20, 20);
				p.playSound(p.getLocation(), Sound.NOTE_PLING, 1, 1);
			}
		} else if (count >= 1 && count <= 5) {
			for (Player p : Bukkit.getOnlinePlayers()) {
				SendManager.sendMessage("messages.gameStarting", p, UHC.getPlugin(UHC.class), count);
				String title = SendManager.getMessage("titles.startingTitle", p, UHC.getPlugin(UHC.class), count);
				String subtitle = SendManager.getMessage("titles.startingSubtitle", p, UHC.getPlugin(UHC.class), count);
				Message.sendTitle(p, title, subtitle, 20, 20, 20);
				p.playSound(p.getLocation(), Sound.NOTE_PLING, 1, 1);
			}
		} else if (count == 0) {
			for (Player p : Bukkit.getOnlinePlayers()) {
				// Where a kit file exists its contents replace the inventory, so items held in the
				// lobby are lost.
				RandomizerKit.giveRandomKit(p);
				UHC.getPC().getPlayer(p.getUniqueId()).addUhcPlayed(1);
				SendManager.sendMessage("messages.teleporting", p, false, UHC.getPlugin(UHC.class));
				Tool.tpRandom(p);
			}
			Status.setState(Status.PREGAME);
			new PregameTask(pl).runTaskTimer(pl, 20, 20);
			// cancel only stops future runs; the decrement below still runs once, leaving count at
			// -1.
			this.cancel();
		}
		count = count - 1;
	}
}
