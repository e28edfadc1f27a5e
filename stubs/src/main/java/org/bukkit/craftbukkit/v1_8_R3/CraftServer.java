// Stand-in for the CraftBukkit server: loads the plug-ins, ticks 20 times a second, and its console plays the players' part.
package org.bukkit.craftbukkit.v1_8_R3;

import es.minetsii.languages.utils.LanguageUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.WorldCreator;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.event.entity.EntityRegainHealthEvent;
import org.bukkit.event.player.PlayerItemConsumeEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.server.ServerListPingEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;

/**
 * Unlike CraftBukkit's server, this one advances the scheduler only in tick() and in the wait
 * verb, so a test decides how much game time passes.
 */
public class CraftServer extends Server {

    private final List<JavaPlugin> plugins = new ArrayList<>();
    private boolean stopped;
    private final CommandSender console = new CommandSender() {
        public void sendMessage(String message) { out.println(message); }
        public boolean hasPermission(String name) { return true; }
    };

    public CraftServer(PrintStream out) {
        super(out);
        createWorld(new WorldCreator("world"));
    }

    // java -jar server.jar, in the server folder: the plug-ins of plugins/, then one console verb a line
    public static void main(String[] args) throws Exception {
        CraftServer server = new CraftServer(System.out);
        File[] jars = new File("plugins").listFiles((folder, name) -> name.endsWith(".jar"));
        for (File jar : jars == null ? new File[0] : jars) server.load(jar.toURI().toURL());
        ScheduledExecutorService main = Executors.newSingleThreadScheduledExecutor();
        main.submit(server::enable).get();
        main.scheduleAtFixedRate(() -> {
            server.tick();
            if (server.stopped) System.exit(0);
        }, 50, 50, TimeUnit.MILLISECONDS);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            String command = line;
            // Each line runs on the same single thread as the 50 ms ticks, so a verb never runs
            // during a tick; the end of input dispatches stop.
            main.submit(() -> server.dispatch(command)).get();
            if (server.stopped) System.exit(0);
        }
        main.submit(() -> server.dispatch("stop")).get();
        System.exit(0);
    }

    // The plug-in's classes come from its own jar or folder first, as from Bukkit's plug-in class loader
    public void load(URL root) throws Exception {
        URLClassLoader loader = new URLClassLoader(new URL[] {root}, getClass().getClassLoader()) {
            @Override
            protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
                synchronized (getClassLoadingLock(name)) {
                    Class<?> loaded = findLoadedClass(name);
                    if (loaded != null) return loaded;
                    try {
                        return findClass(name);
                    } catch (ClassNotFoundException e) {
                        return super.loadClass(name, resolve);
                    }
                }
            }
        };
        JavaPlugin.loading = YamlConfiguration.loadConfiguration(new InputStreamReader(loader.findResource("plugin.yml").openStream(), StandardCharsets.UTF_8));
        plugins.add((JavaPlugin) loader.loadClass(JavaPlugin.loading.getString("main")).getDeclaredConstructor().newInstance());
    }

    public void enable() {
        for (JavaPlugin plugin : plugins) {
            out.println("[" + plugin.getName() + "] Enabling " + plugin.getName() + " v" + plugin.getVersion());
            try {
                plugin.onEnable();
            } catch (RuntimeException e) {
                out.println("Error occurred while enabling " + plugin.getName());
                e.printStackTrace(out);
            }
        }
    }

    public void tick() {
        getScheduler().tick();
        if (stopping) stop();
    }

    public boolean isStopped() { return stopped; }

    private void stop() {
        if (stopped) return;
        stopped = true;
        for (JavaPlugin plugin : plugins) {
            out.println("[" + plugin.getName() + "] Disabling " + plugin.getName() + " v" + plugin.getVersion());
            try {
                plugin.onDisable();
            } catch (RuntimeException e) {
                e.printStackTrace(out);
            }
        }
        try {
            getScheduler().shutdown();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        out.println("Server stopped");
    }

    /**
     * Each line is a test verb rather than a chat command: cmd and console reach plug-in commands,
     * the others fire the event a client action would; "wait 1.5", for example, runs round(1.5 *
     * 20) = 30 ticks and stops early once the server is stopping, and a failing line is printed
     * rather than thrown.
     */
    public void dispatch(String line) {
        String[] a = line.trim().split("\\s+");
        try {
            Player player = a.length > 1 ? getPlayerExact(a[1]) : null;
            switch (a[0]) {
                case "join": join(a[1]); break;
                case "quit": quit(player); break;
                case "op": player.setOp(true); break;
                case "cmd": command(player, Arrays.copyOfRange(a, 2, a.length)); break;
                case "console": command(console, Arrays.copyOfRange(a, 1, a.length)); break;
                case "move": move(player, location(a, 2)); break;
                case "kill": player.damage(player.getHealth(), a.length > 2 ? getPlayerExact(a[2]) : null); break;
                case "damage": player.damage(Double.parseDouble(a[2]), null); break;
                case "heal": heal(player, Double.parseDouble(a[2]), EntityRegainHealthEvent.RegainReason.valueOf(a[3])); break;
                case "eat": eat(player, new ItemStack(Material.valueOf(a[2]), Integer.parseInt(a[3]), a.length > 4 ? Short.parseShort(a[4]) : 0)); break;
                case "break": breakBlock(player, player.getWorld().getBlockAt(Integer.parseInt(a[2]), Integer.parseInt(a[3]), Integer.parseInt(a[4]))); break;
                case "spawn": out.println(call(new CreatureSpawnEvent(CreatureSpawnEvent.SpawnReason.valueOf(a[1]))).isCancelled() ? "Spawn refused" : "Creature spawned"); break;
                case "unload": out.println("Chunk unloaded: " + getWorld(a[1]).unloadChunk(Integer.parseInt(a[2]), Integer.parseInt(a[3]))); break;
                case "ping": out.println("MOTD: " + call(new ServerListPingEvent("A Minecraft Server")).getMotd()); break;
                case "show": show(player); break;
                case "block": out.println(location(a, 1).getBlock().getType()); break;
                case "wait": for (long tick = Math.round(Double.parseDouble(a[1]) * 20); tick > 0 && !stopping; tick--) getScheduler().tick(); break;
                case "languages": LanguageUtils.reload(); out.println("Languages reloaded"); break;
                case "stop": shutdown(); break;
                default: out.println("Unknown verb: " + a[0]);
            }
        } catch (RuntimeException e) {
            out.println("Could not run '" + line + "': " + e);
        }
        if (stopping) stop();
    }

    private <T extends Event> T call(T event) { return getPluginManager().callEvent(event); }

    private Location location(String[] a, int from) {
        return new Location(getWorld(a[from]), Double.parseDouble(a[from + 1]), Double.parseDouble(a[from + 2]), Double.parseDouble(a[from + 3]));
    }

    private void join(String name) {
        Player player = new Player(name, getWorlds().get(0).getSpawnLocation());
        PlayerLoginEvent login = call(new PlayerLoginEvent(player));
        if (login.getResult() != PlayerLoginEvent.Result.ALLOWED) {
            out.println("[" + name + "] login refused (" + login.getResult() + "): " + login.getKickMessage());
            return;
        }
        players.add(player);
        PlayerJoinEvent event = call(new PlayerJoinEvent(player, name + " joined the game"));
        if (event.getJoinMessage() != null) out.println(event.getJoinMessage());
    }

    private void command(CommandSender sender, String[] words) {
        for (JavaPlugin plugin : plugins) {
            PluginCommand command = plugin.getCommand(words[0]);
            if (command != null) {
                // The executor's return value is dropped; Bukkit's PluginCommand sends the
                // command's usage message when onCommand returns false.
                command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
                return;
            }
        }
        out.println("Unknown command. Type \"/help\" for help.");
    }

    private void move(Player player, Location to) {
        if (!call(new PlayerMoveEvent(player, player.getLocation(), to)).isCancelled()) player.teleport(to);
        out.println(player.getName() + " is at " + player.getLocation());
    }

    private void heal(Player player, double amount, EntityRegainHealthEvent.RegainReason reason) {
        if (!call(new EntityRegainHealthEvent(player, amount, reason)).isCancelled()) {
            // The amount given to the verb is applied even if a listener changed the event's
            // amount; CraftBukkit heals by the event's amount.
            player.setHealth(Math.min(player.getMaxHealth(), player.getHealth() + amount));
        }
        out.println(player.getName() + " has " + player.getHealth() + " health");
    }

    // The stack is put in hand and eaten: one item used up and 4 food, unless a plug-in cancels it
    private void eat(Player player, ItemStack item) {
        player.getInventory().setItemInHand(item);
        if (!call(new PlayerItemConsumeEvent(player, item)).isCancelled()) {
            item.setAmount(item.getAmount() - 1);
            if (item.getAmount() == 0) player.getInventory().setItemInHand(null);
            player.setFoodLevel(Math.min(20, player.getFoodLevel() + 4));
        }
        out.println(player.getName() + " holds " + player.getInventory().getItemInHand());
    }

    private void breakBlock(Player player, Block block) {
        if (!call(new BlockBreakEvent(block, player)).isCancelled()) block.setType(Material.AIR);
        out.println(block.getLocation() + " is " + block.getType());
    }

    private void show(Player player) {
        out.println(player.getName() + " at " + player.getLocation() + ", health " + player.getHealth() + ", food " + player.getFoodLevel()
                + ", level " + player.getLevel() + ", " + player.getGameMode() + ", effects " + player.getActivePotionEffects());
        out.println("  inventory " + items(player.getInventory().getContents()) + ", armour " + items(player.getInventory().getArmorContents()));
        out.println("  list name " + player.getPlayerListName());
        Objective sidebar = player.getScoreboard() == null ? null : player.getScoreboard().getObjective(DisplaySlot.SIDEBAR);
        if (sidebar == null) return;
        out.println("  sidebar " + sidebar.getDisplayName());
        sidebar.getScores().entrySet().stream().sorted(Map.Entry.<String, Integer>comparingByValue(Comparator.reverseOrder()))
                .forEach(line -> out.println("    " + line.getKey() + " " + line.getValue()));
    }

    private static String items(ItemStack[] items) {
        return Arrays.stream(items).filter(Objects::nonNull).map(String::valueOf).collect(Collectors.joining(", ", "[", "]"));
    }
}
