/*
 * Adds the UHC plugin to each LangsLoadEvent, so the languages library includes it in the load.
 */
package spain.f4ck1ng.creation.eventos;

import es.minetsii.languages.events.custom.LangsLoadEvent;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

import spain.f4ck1ng.creation.UHC;

public class language implements Listener{

	public final UHC main;

	public language(UHC plugin) {
		this.main = plugin;
	}
	
	@EventHandler
	public void langs(LangsLoadEvent e) {
		e.addPlugin(UHC.getPlugin(UHC.class));
	}
	
}
