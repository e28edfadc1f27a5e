/*
 * Holds one player's stored UHC totals, keyed by UUID: wins, kills, deaths and games played. The
 * constructor lets the data store fill the counters through loadPlayer, then takes the name from
 * the online player. The add methods increase a counter and the set methods replace it.
 */
package spain.f4ck1ng.creation.data;

import java.util.UUID;

import org.bukkit.entity.Player;

import spain.f4ck1ng.creation.UHC;

public class GamePlayer {




    private UUID uuid;
    private String name;
    private int uhcWins;
    private int uhcKills;
    private int uhcDeaths;
    private int uhcPlayed;

      

    /**
     * The name comes from getP(), which is null for a UUID with no online player, so the player
     * must be connected when this runs.
     */
    public GamePlayer(UUID uuid) { 
        this.uuid = uuid;
        UHC.getDS().loadPlayer(this);
        this.name = getP().getName();
          }
    
    public Player getP() {
        return UHC.getInstance().getServer().getPlayer(uuid);
    }

    public UUID getUUID() {
        return uuid;
    }
    public GamePlayer getGamePlayer() {
        return this;
    }
    public String getName() {
        // Refreshes the cached name while the player is online; after they leave, it returns the
        // last name seen.
        if(getP() != null) {
            this.name = getP().getName();
        return name;
        } else {
        return name;
        }
    }
    public void addUhcKills(int k) {
        uhcKills += k;
    }
    public void addUhcDeaths(int d) {
        uhcDeaths += d;
    }
    public void addUhcWins(int w) {
        uhcWins += w;
    }
    public void addUhcPlayed(int p) {
        uhcPlayed += p;
    }
    public void setUhcKills(int k) {
        uhcKills = k;
    }   
    public void setUhcDeaths(int d) {
        uhcDeaths = d;
    }
    public void setUhcWins(int w) {
        uhcWins = w;
    }
    public void setUhcPlayed(int p) {
        uhcPlayed = p;
    }
    public int getUhcKills() {
        return uhcKills;
    }
    public int getUhcDeaths() {
        return uhcDeaths;
    }
    public int getUhcWins() {
        return uhcWins;
    }
    public int getUhcPlayed() {
        return uhcPlayed;
    }
}
