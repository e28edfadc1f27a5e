/*
 * Decides each login by status. LOADING, PREGAME, GAME and FINISH refuse with an empty kick
 * message. WAIT with free room allows. Any other case only acts when full: players with the bypass
 * permission get in and the rest are refused as KICK_FULL. When not full, the event is left as it
 * was.
 */
package spain.f4ck1ng.creation.eventos;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerLoginEvent;

import spain.f4ck1ng.creation.UHC;
import spain.f4ck1ng.creation.enums.Status;

public class onLogin implements Listener{
	

	public final UHC pl;

	public onLogin(UHC main) {
		pl = main;
	}

	
    @EventHandler
    public void alLogear(PlayerLoginEvent e){
            Player p = e.getPlayer();
            if(Status.isState(Status.LOADING)) {
            	    // The reason and the kick message are both set to empty text.
            	    e.disallow(PlayerLoginEvent.Result.KICK_OTHER, "");
            	    e.setKickMessage("");
	            }else if(Status.isState(Status.WAIT) && !pl.getGM().isFull()) {
	        	    e.allow();
	            }else if(Status.isState(Status.PREGAME) || Status.isState(Status.GAME) || Status.isState(Status.FINISH)) {
	        	    e.disallow(PlayerLoginEvent.Result.KICK_OTHER, "");
	        	    e.setKickMessage("");
                } else{
                    if(pl.getGM().isFull()){
                            // This permission lets a player in even when the server is full.
                            if(p.hasPermission("uhcsimulator.joinfull.bypass")) {
                                    e.allow();
                            }else{
                                    e.disallow(PlayerLoginEvent.Result.KICK_FULL, "");
                                    e.setKickMessage("");
                            }
                    }
            }
    }
}
