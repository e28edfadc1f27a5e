/*
 * Keeps GamePlayer stats for online players in a static map keyed by UUID that every instance
 * shares. Entries come from the constructor and addPlayer. removePlayer and shutdown save stats
 * through UHC.getDS() before dropping entries, and savePlayersAsync saves all entries without
 * removing any.
 */
package spain.f4ck1ng.creation.controllers;

import com.google.common.collect.Maps;

import java.util.Collection;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

import spain.f4ck1ng.creation.UHC;
import spain.f4ck1ng.creation.data.GamePlayer;

public class PlayerController {

    private static final Map<UUID, GamePlayer> onlinePlayers = Maps.newHashMap();
    

    public static String Text(String textToTranslate) {
        return ChatColor.translateAlternateColorCodes('&', textToTranslate);
    }

    public PlayerController() { 
        for(Player player: Bukkit.getOnlinePlayers()) {
            // Registers players who are already online when the controller is built, for example
            // after a reload.
            addPlayer(player.getUniqueId());
        }
    }

    public void addPlayer(UUID uuid) {
        // A UUID that is already present keeps its existing GamePlayer, so its stats are not
        // loaded again.
        if(!onlinePlayers.containsKey(uuid)){
        GamePlayer gamePlayer = new GamePlayer(uuid);
        onlinePlayers.put(uuid, gamePlayer);
        }
        }

    public void removePlayer(UUID uuid) {
        // The entry is read before removal so the save call gets its current counts.
        GamePlayer save = getPlayer(uuid);
        UHC.getDS().savePlayerAsync(uuid, save.getName(), save.getUhcWins(), save.getUhcKills(), save.getUhcDeaths(), save.getUhcPlayed());
        onlinePlayers.remove(uuid);
         }

    public GamePlayer getPlayer(UUID uuid) {
        return onlinePlayers.get(uuid);
    }
    
    public GamePlayer getPlayerByName(String name) {
        for(GamePlayer gPlayer : onlinePlayers.values()) {
            // Scans every entry with a case-sensitive equals and returns null when no cached
            // player has that name.
            if(gPlayer.getName().equals(name)) {
                return gPlayer;
            }
        }
        return null;
    }

    public Collection<GamePlayer> getAll() {
        return onlinePlayers.values();
    }

    /**
     * Saves each player synchronously, one after another, then empties the cache.
     */
    public void shutdown() {
        for(GamePlayer gamePlayer : onlinePlayers.values()) {
            UHC.getDS().savePlayerSync(gamePlayer);
        }
        onlinePlayers.clear();
    }
    public static void savePlayersAsync() {
        for(GamePlayer save : onlinePlayers.values()) {
            UHC.getDS().savePlayerAsync(save.getUUID(), save.getName(), save.getUhcWins(), save.getUhcKills() ,save.getUhcDeaths() ,save.getUhcPlayed());
        }
    }

}
