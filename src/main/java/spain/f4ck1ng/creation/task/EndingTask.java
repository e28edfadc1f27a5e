/*
 * Post-game countdown from game.timer.finishTask. At 5 it sends every online player to another
 * server when Bungee.enable is set, or kicks them otherwise. At 0 it clears the player list and
 * shuts the server down.
 */
package spain.f4ck1ng.creation.task;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

import spain.f4ck1ng.creation.UHC;
import spain.f4ck1ng.creation.utils.Lista;

public class EndingTask extends BukkitRunnable{
	
	public final UHC pl;
	private final int conteo = UHC.instance.getConfig().getInt("game.timer.finishTask");

	public EndingTask(UHC plugin) {
		this.pl = plugin;
	}
	
	private int count = conteo;
	
	@Override
	public void run() {
		// On the first run count still equals the start value, so that run only decrements.
		if(count != conteo) {
			if(count == 5) {
				for (Player player : Bukkit.getOnlinePlayers()) {
					if(pl.getConfig().getBoolean("Bungee.enable")) {
						pl.getGM().sendToServer(player);
					}else {
						player.kickPlayer("");
					}
				}
			}else if(count == 0) {
				Lista.jugadores.clear();
				Bukkit.shutdown();
				this.cancel();
			}
		}
		count--;
	}

}
