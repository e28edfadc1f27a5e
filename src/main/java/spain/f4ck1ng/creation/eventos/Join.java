/*
 * Handles joins. Every player is registered in the stats store. In WAIT the player joins
 * Lista.jugadores and, after 20 ticks, is sent to the lobby and reset. A join message goes to
 * everyone, and a "players needed" message follows while under the minimum. The lobby countdown
 * starts when the count reaches the minimum. In PREGAME, GAME or FINISH the player becomes a
 * spectator at the spectator location instead.
 */
package spain.f4ck1ng.creation.eventos;

import es.minetsii.languages.utils.SendManager;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.scheduler.BukkitRunnable;

import spain.f4ck1ng.creation.UHC;
import spain.f4ck1ng.creation.enums.Status;
import spain.f4ck1ng.creation.task.LobbyTask;
import spain.f4ck1ng.creation.utils.Lista;
import spain.f4ck1ng.creation.utils.Tool;

public class Join implements Listener { 
        public final UHC pl;
        private final int minPlayer;
        public Join(UHC main) {
            pl = main;
            // Read once at construction, so config changes need a new listener.
            minPlayer = pl.getConfig().getInt("game.options.minPlayers");
        }
        
        @SuppressWarnings("deprecation")
		@EventHandler
        public void alEntrar(PlayerJoinEvent e) {
                final Player p = e.getPlayer();
                e.setJoinMessage(null);
                UHC.getPC().addPlayer(p.getUniqueId());
                if(Status.isState(Status.WAIT)) {
                	Lista.jugadores.add(p);
                		(new BukkitRunnable() {
                            public void run() {
                            	Tool.getLocations(p,"lobby");
                            	Tool.setCleanPlayer(p);
                            }
                        }).runTaskLater(pl, 20L);
                	for(Player game : Bukkit.getOnlinePlayers()) {
        				SendManager.sendMessage("messages.onJoin", game,UHC.getPlugin(UHC.class), p.getName());
        			}
                	// Example: minPlayer 8 with 5 players broadcasts 3 still needed.
                	if(Lista.jugadores.size() < minPlayer) {
                    	for(Player game : Bukkit.getOnlinePlayers()) {
            				SendManager.sendMessage("messages.playersNeeded", game,UHC.getPlugin(UHC.class), minPlayer - Lista.jugadores.size());
            			}
                	}
                	// Equality means only the join that makes the count exactly minPlayer starts
                	// the task. It ticks every 20 ticks after a 20-tick delay.
                	if(Lista.jugadores.size() == minPlayer) {
                		new LobbyTask(pl).runTaskTimer(pl, 20L, 20L);
                	}
                }else if(Status.isState(Status.PREGAME) || Status.isState(Status.GAME) || Status.isState(Status.FINISH)) {
                	p.setGameMode(GameMode.SPECTATOR);
                	Tool.getLocations(p,"spectator");
                }
        }
        
}
