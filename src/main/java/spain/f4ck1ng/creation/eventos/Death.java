/*
 * Handles each player death. It hides the vanilla message, drops the victim from Lista.jugadores,
 * counts a death in the stats store and broadcasts a localized message, naming the killer if there
 * is one. A killer gets levels, a round kill and a stored kill, and the victim's round kills go to
 * 0. The victim is sent to the lobby one tick later, and the win check runs 40 ticks later.
 */
package spain.f4ck1ng.creation.eventos;

import es.minetsii.languages.utils.SendManager;

import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.scheduler.BukkitRunnable;

import spain.f4ck1ng.creation.UHC;
import spain.f4ck1ng.creation.utils.Lista;
import spain.f4ck1ng.creation.utils.Tool;

public class Death implements Listener {

    private final UHC pl;

    public Death(UHC main) {
        pl = main;
    }
	
    @EventHandler
    public void alMorir(PlayerDeathEvent e) {
        Player p = e.getEntity();
        Player k = e.getEntity().getKiller();
        // A null message stops the vanilla broadcast; the localized one below takes its place.
        e.setDeathMessage(null);
        Lista.jugadores.remove(p);
        UHC.getPC().getPlayer(p.getUniqueId()).addUhcDeaths(1);
        // getKiller is null for deaths not caused by a player, and instanceof is false for null.
        if(!(k instanceof Player)) {
			for(Player on : Bukkit.getOnlinePlayers()) {
				SendManager.sendMessage("broadcast.onDeath", on,UHC.getPlugin(UHC.class), p.getName());
			}
			pl.getGM().setKillToPlayer(p, 0);
            (new BukkitRunnable() {
                public void run() {
                    Tool.getLocations(p,"lobby");
                }
            }).runTaskLater(pl, 1L);
        }else{
			for(Player on : Bukkit.getOnlinePlayers()) {
				SendManager.sendMessage("broadcast.onDeathByPlayer", on,UHC.getPlugin(UHC.class), p.getName(), k.getName());
			}
            Random rand = new Random();
            // nextInt(25) gives 0–24, so the killer gains 5 to 29 levels.
            int random = rand.nextInt(25);
            k.setLevel(k.getLevel() + random + 5);
	    	pl.getGM().addKillToPlayer(k);
	    	UHC.getPC().getPlayer(k.getUniqueId()).addUhcKills(1);
			pl.getGM().setKillToPlayer(p, 0);
            (new BukkitRunnable() {
                public void run() {
                    Tool.getLocations(p,"lobby");
                }
            }).runTaskLater(pl, 1L);
        }
		(new BukkitRunnable() {
            public void run() {
            	pl.getGM().checkWin();
            }
        }).runTaskLater(pl, 40L);
    }
}
