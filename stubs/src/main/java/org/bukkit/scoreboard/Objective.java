// Stand-in for Bukkit's Objective: a title and a score for each line.
package org.bukkit.scoreboard;

import java.util.LinkedHashMap;
import java.util.Map;

public class Objective {

    private final Map<String, Integer> scores = new LinkedHashMap<>();
    private String displayName;
    private DisplaySlot displaySlot;

    public String getDisplayName() { return displayName; }

    public void setDisplayName(String displayName) { this.displayName = displayName; }

    public DisplaySlot getDisplaySlot() { return displaySlot; }

    /**
     * Bukkit frees the slot from any other objective, which does not happen here.
     */
    public void setDisplaySlot(DisplaySlot slot) { displaySlot = slot; }

    public Score getScore(String entry) { return score -> scores.put(entry, score); }

    public Map<String, Integer> getScores() { return scores; }
}
