// Stand-in for Bukkit's Server: the worlds, the players online and the server's services.
package org.bukkit;

import java.io.File;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.messaging.Messenger;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.ScoreboardManager;

public class Server {

    public final PrintStream out;
    protected final List<Player> players = new ArrayList<>();
    private final Map<String, World> worlds = new LinkedHashMap<>();
    private final PluginManager pluginManager = new PluginManager();
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final Messenger messenger = new Messenger();
    protected boolean stopping;

    public Server(PrintStream out) {
        this.out = out;
        Bukkit.setServer(this);
    }

    public World createWorld(WorldCreator creator) {
        // Only makes the folder and an empty world; Bukkit generates or loads its terrain.
        new File(creator.name()).mkdirs();
        return worlds.computeIfAbsent(creator.name(), World::new);
    }

    public World getWorld(String name) { return worlds.get(name); }

    public List<World> getWorlds() { return new ArrayList<>(worlds.values()); }

    /**
     * Ignores save and calls no WorldUnloadEvent, unlike Bukkit.
     */
    public boolean unloadWorld(World world, boolean save) { return world != null && worlds.remove(world.getName()) != null; }

    public List<Player> getOnlinePlayers() { return new ArrayList<>(players); }

    public Player getPlayer(UUID id) {
        for (Player player : players) {
            if (player.getUniqueId().equals(id)) return player;
        }
        return null;
    }

    public Player getPlayerExact(String name) {
        for (Player player : players) {
            if (player.getName().equalsIgnoreCase(name)) return player;
        }
        return null;
    }

    // The player leaves the server: PlayerQuitEvent, then it is gone
    public void quit(Player player) {
        PlayerQuitEvent event = pluginManager.callEvent(new PlayerQuitEvent(player, player.getName() + " left the game"));
        if (event.getQuitMessage() != null) out.println(event.getQuitMessage());
        players.remove(player);
    }

    public PluginManager getPluginManager() { return pluginManager; }

    public BukkitScheduler getScheduler() { return scheduler; }

    public Messenger getMessenger() { return messenger; }

    public ScoreboardManager getScoreboardManager() { return new ScoreboardManager(); }

    /**
     * Only sets a flag; Bukkit's shutdown stops the server.
     */
    public void shutdown() { stopping = true; }
}
