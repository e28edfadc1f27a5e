/*
 * Sets the server-list MOTD from the config key for the current status and turns '&' codes into
 * colors. During LOADING, <percent> is replaced with the chunk-loading progress. Any other status
 * leaves the MOTD as it is.
 */
package spain.f4ck1ng.creation.eventos;

import org.bukkit.ChatColor;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.server.ServerListPingEvent;

import spain.f4ck1ng.creation.UHC;
import spain.f4ck1ng.creation.enums.Status;
import spain.f4ck1ng.creation.task.ChunkLoaderTask;

public class motdEvento implements Listener {
	
	private final UHC pl;
	
	public motdEvento(UHC main) {
		pl = main;
	}
	
	public static String Text(String s) {
	    return ChatColor.translateAlternateColorCodes('&', s);
	}
	@EventHandler
	public void motd(ServerListPingEvent e) {
		if(Status.isState(Status.LOADING)) {
			// The cast truncates, so 42.7 shows as "42". <percent> has no regex metacharacters, so
			// replaceAll matches it literally.
			e.setMotd(Text(pl.getConfig().getString("Motd.loading").replaceAll("<percent>", ((int) ChunkLoaderTask.percent)+"")));
		}else if(Status.isState(Status.WAIT)) {
			e.setMotd(Text(pl.getConfig().getString("Motd.lobby")));
		}else if(Status.isState(Status.PREGAME)) {
			e.setMotd(Text(pl.getConfig().getString("Motd.pregame")));
		}else if(Status.isState(Status.GAME)) {
			e.setMotd(Text(pl.getConfig().getString("Motd.ingame")));
		}else if(Status.isState(Status.FINISH)) {
			e.setMotd(Text(pl.getConfig().getString("Motd.finish")));
		}
	}
}
