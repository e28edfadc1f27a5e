/*
 * Holds one static, mutable list of players shared across the plugin; getPlayers reports its
 * current size.
 */
package spain.f4ck1ng.creation.utils;

import java.util.ArrayList;

import org.bukkit.entity.Player;

public class Lista {
	public static ArrayList<Player> jugadores = new ArrayList<Player>();
	
	public static int getPlayers() {
		return jugadores.size();
	}
	
}
