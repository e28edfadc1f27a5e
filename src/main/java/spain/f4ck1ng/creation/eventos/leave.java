/*
 * Handles quits and kicks by game state. In WAIT the player leaves Lista.jugadores, an onLeave
 * message is broadcast and the win check runs. PREGAME, GAME and FINISH do the same with
 * onLeaveInGame. Only a quit hides the vanilla message and drops the player from the stats store.
 */
package spain.f4ck1ng.creation.eventos;

import es.minetsii.languages.utils.SendManager;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerQuitEvent;

import spain.f4ck1ng.creation.UHC;
import spain.f4ck1ng.creation.enums.Status;
import spain.f4ck1ng.creation.utils.Lista;

public class leave implements Listener {

    public final UHC pl;
	public leave(UHC main) {
        this.pl = main;
    }
	
	@EventHandler
    public void alSalir(PlayerQuitEvent e) {
            Player p = e.getPlayer();
            // A null message stops the vanilla broadcast.
            e.setQuitMessage(null);
            if(Status.isState(Status.WAIT)) {
            	Lista.jugadores.remove(p);
        		for(Player game : Bukkit.getOnlinePlayers()) {
    				SendManager.sendMessage("messages.onLeave", game,UHC.getPlugin(UHC.class), p.getName());
    			}
            	// The win check runs after removal, so it sees the smaller player count.
            	pl.getGM().checkWin();
            }else if(Status.isState(Status.PREGAME) || Status.isState(Status.GAME) || Status.isState(Status.FINISH)) {
            	Lista.jugadores.remove(p);
        		for(Player game : Bukkit.getOnlinePlayers()) {
    				SendManager.sendMessage("messages.onLeaveInGame", game,UHC.getPlugin(UHC.class), p.getName());
    			}
            	pl.getGM().checkWin();
            }
            // This runs in every state, LOADING included, after the state-specific handling.
            UHC.getPC().removePlayer(p.getUniqueId());
	}
	@EventHandler
	public void alSalir(PlayerKickEvent e) {
		Player p = e.getPlayer();
		 if(Status.isState(Status.WAIT)) {
         	Lista.jugadores.remove(p);
     		for(Player game : Bukkit.getOnlinePlayers()) {
 				SendManager.sendMessage("messages.onLeave", game,UHC.getPlugin(UHC.class), p.getName());
 			}
         	pl.getGM().checkWin();
         }else if(Status.isState(Status.PREGAME) || Status.isState(Status.GAME) || Status.isState(Status.FINISH)) {
         	Lista.jugadores.remove(p);
     		for(Player game : Bukkit.getOnlinePlayers()) {
 				SendManager.sendMessage("messages.onLeaveInGame", game,UHC.getPlugin(UHC.class), p.getName());
 			}
         	pl.getGM().checkWin();
         }
	}
}
