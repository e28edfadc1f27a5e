/*
 * Builds each player's sidebar scoreboard from localized messages, chosen by the game Status.
 * During WAIT it uses the waiting title and lines, filled with the player count and how many more
 * are needed. During PREGAME, GAME and FINISH it uses the in-game title and lines, filled with the
 * player count, that player's kills and the border size. The static pl field, set by the
 * constructor, serves the static line builders.
 */
package spain.f4ck1ng.creation.controllers;

import es.minetsii.languages.utils.SendManager;

import java.util.HashMap;

import org.bukkit.entity.Player;

import spain.f4ck1ng.creation.UHC;
import spain.f4ck1ng.creation.enums.Status;
import spain.f4ck1ng.creation.task.BorderTask;
import spain.f4ck1ng.creation.utils.BoardAPI;
import spain.f4ck1ng.creation.utils.Lista;

public class PlayerManager {

    /**
     * Static but set in the constructor, so getWaitLines and getGameLines need a PlayerManager to
     * exist first.
     */
    private static UHC pl;

    public PlayerManager(UHC main) {
        pl = main;
    }

    public void getMyScoreBoard(Player p) {
        if (Status.isState(Status.WAIT)) {
            HashMap<String, Integer> cache = new HashMap<>();
            // Lines get scores counting down from 15, so the first line sits at the top; four
            // lines score 15, 14, 13 and 12. Identical lines share one map key, so the later,
            // lower score replaces the earlier one and the line appears once.
            int i = 15;
            for (String lines : PlayerManager.getWaitLines(p)) {
                cache.put(lines, i);
                i--;
            }
            BoardAPI.ScoreboardUtil.rankedSidebarDisplay(p, PlayerManager.getNamed(p), cache);
        } else if (Status.isState(Status.PREGAME) || Status.isState(Status.GAME) || Status.isState(Status.FINISH)) {
            HashMap<String, Integer> cache = new HashMap<>();
            int i = 15;
            for (String lines : PlayerManager.getGameLines(p)) {
                cache.put(lines, i);
                i--;
            }
            BoardAPI.ScoreboardUtil.rankedSidebarDisplay(p, PlayerManager.getGameNamed(p), cache);
        }
    }

    public static String getNamed(Player p) {
        return SendManager.getMessage("scoreboards.waiting.title", p, UHC.getPlugin(UHC.class));
    }

    public static String getGameNamed(Player p) {
        return SendManager.getMessage("scoreboards.ingame.title", p, UHC.getPlugin(UHC.class));
    }

    public static String[] getWaitLines(Player p) {
        int min = pl.getConfig().getInt("game.options.minPlayers");
        // The message is split on newlines into lines. With minPlayers 8 and 3 players, the
        // arguments are 3 and 5; the second goes negative once more than minPlayers are present.
        String[] lines = SendManager.getMessage("scoreboards.waiting.lines", p, UHC.getPlugin(UHC.class), Lista.jugadores.size(), (min - Lista.jugadores.size())).split("\\n");
        return lines;
    }
    
    public static String[] getGameLines(Player p) {
        // The second argument is always the string "0".
        String[] lines = SendManager.getMessage("scoreboards.ingame.lines", p, UHC.getPlugin(UHC.class), Lista.jugadores.size(), "0", pl.getGM().getKills(p), BorderTask.bordersize).split("\\n");
        return lines;
    }
}
