/*
 * Holds match-wide state: the player cap read from config, a kill count per player for the current
 * game, and the winner's name. checkWin is meant to run whenever Lista.jugadores may have shrunk.
 * Once one or no players remain, it credits the winner, shows the finish message, title and sound
 * to everyone online, sets Status to FINISH and starts the EndingTask. sendToServer moves a player
 * to the hub server over the BungeeCord plugin channel.
 */
package spain.f4ck1ng.creation.controllers;

import es.minetsii.languages.utils.SendManager;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Sound;
import org.bukkit.entity.Player;

import spain.f4ck1ng.creation.UHC;
import spain.f4ck1ng.creation.enums.Status;
import spain.f4ck1ng.creation.task.EndingTask;
import spain.f4ck1ng.creation.utils.Lista;
import spain.f4ck1ng.creation.utils.Message;

public class GameManager {

    private final UHC pl;
    private final int maxPlayers;
    private String WinnerName;
    /**
     * Kills are keyed by Player object, not UUID, and live only in memory; a player gets an entry
     * on their first kill.
     */
    private final HashMap<Player, Integer> kills;

    /**
     * Sets the winner name to empty; before this or a win, getWinnerName returns null.
     */
    public void init() {
        this.WinnerName = "";
    }

    public GameManager(UHC main) {
        this.pl = main;
        // Read once here, so a later change to maxPlayers in the config does not affect this
        // GameManager.
        this.maxPlayers = pl.getConfig().getInt("game.options.maxPlayers");
        this.kills = new HashMap<>();
    }

    public void enviarLobby(Player p) {
    }

    public boolean isFull() {
        // With maxPlayers 12, the game counts as full at 12 players or more.
        if (Lista.jugadores.size() >= maxPlayers) {
            return true;
        }
        return false;
    }

    public void checkWin() {
        // With zero players left, the loop below runs no times and WinnerName keeps its previous
        // value, such as the empty string set by init.
        if (Lista.jugadores.size() <= 1) {
            for (Player winner : Lista.jugadores) {
                WinnerName = winner.getName();
                // Adds a win to the winner's stored stats, found by UUID in the PlayerController
                // cache.
                UHC.getPC().getPlayer(winner.getUniqueId()).addUhcWins(1);
            }
            // The game.timer.finishTask value is passed into the finish message along with the
            // winner's name.
            int apagar = pl.getConfig().getInt("game.timer.finishTask");
            for (Player on : Bukkit.getOnlinePlayers()) {
                SendManager.sendMessage("messages.finishGame", on, false, UHC.getPlugin(UHC.class), WinnerName, apagar);
                String title = SendManager.getMessage("titles.finishTitle", on, UHC.getPlugin(UHC.class), WinnerName);
                String subtitle = SendManager.getMessage("titles.finishSubtitle", on, UHC.getPlugin(UHC.class), WinnerName);
                Message.sendTitle(on, title, subtitle, 20, 20, 20);
                on.playSound(on.getLocation(), Sound.FIREWORK_LARGE_BLAST2, 1, 1);
            }
            // The state becomes FINISH before the ending task is scheduled, so code that checks
            // Status already sees the game as finished.
            Status.setState(Status.FINISH);
            new EndingTask(pl).runTaskTimer(pl, 20L, 20L);
        }
    }

    public String getWinnerName() {
        return WinnerName;
    }

    //Nombre de la subdivision que tenemos que colocar en el config.yml en Hub.
    public void sendToServer(Player player) {
        // Builds a BungeeCord "Connect" message: the subchannel name, then the target server name,
        // each written as modified UTF-8 with a two-byte length prefix.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        try {
            out.writeUTF("Connect");
            out.writeUTF(pl.getConfig().getString("Bungee.hubName"));
        } catch (IOException ex) {
            Logger.getLogger(UHC.class.getName()).log(Level.SEVERE, null, ex);
        }
        player.sendPluginMessage(pl, "BungeeCord", bytes.toByteArray());
    }

    public int getKills(Player player) {
        if (kills.containsKey(player)) {
            return kills.get(player);
        } else {
            return 0;
        }
    }

    public void addKillToPlayer(Player player) {
        // Starts from 0 for a player with no entry, so the first kill stores 1.
        int n = 0;
        if (kills.containsKey(player)) {
            n = kills.get(player);
        }
        kills.put(player, n + 1);
    }

    public void setKillToPlayer(Player player, Integer kill) {
        // Only overwrites an existing entry; a player with no kills stays absent and getKills
        // keeps returning 0.
        if (kills.containsKey(player)) {
            kills.put(player, kill);
        }
    }

    /**
     * Returns the live map, so changes made by callers change the stored counts.
     */
    public HashMap<Player, Integer> getKills() {
        return kills;
    }
}
