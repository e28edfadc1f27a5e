// Stand-in for Bukkit 1.8.8's Sound: the sounds the plug-in plays.
package org.bukkit;

public enum Sound { NOTE_PLING, FIREWORK_LARGE_BLAST2 }
