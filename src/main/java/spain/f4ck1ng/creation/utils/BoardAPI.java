/*
 * Shows a player a sidebar built from a map of line text to score. Each call builds a whole new
 * scoreboard with a dummy objective named sidebar and sets it on the player, replacing the board
 * they had.
 */
package spain.f4ck1ng.creation.utils;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Scoreboard;

public class BoardAPI {

    public static class ScoreboardUtil {

        // A new sidebar with each line at its score, highest on top
        public static void rankedSidebarDisplay(Player p, String title, HashMap<String, Integer> lines) {
            Scoreboard board = Bukkit.getScoreboardManager().getNewScoreboard();
            Objective objective = board.registerNewObjective("sidebar", "dummy");
            objective.setDisplaySlot(DisplaySlot.SIDEBAR);
            objective.setDisplayName(title);
            for (Map.Entry<String, Integer> line : lines.entrySet()) {
                objective.getScore(line.getKey()).setScore(line.getValue());
            }
            p.setScoreboard(board);
        }
    }
}
