/*
 * Bootstraps the UHC plugin: onEnable loads languages, server properties, config, the uhcgame
 * command, a BungeeCord channel and event listeners, then sets the LOADING status. It continues
 * with kits, an optional MySQL store, controllers and world generation, then creates the "uhcgame"
 * world and starts repeating health-tab and scoreboard tasks. onDisable reverses this by unloading
 * and deleting that world, kicking players and shutting the player controller down. Other classes
 * reach shared state through the static instance and the static getters for the controller, data
 * storage and database, which hold values only after onEnable has set them.
 */
package spain.f4ck1ng.creation;

import es.minetsii.languages.utils.LanguageUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.io.FileUtils;
import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.WorldCreator;
import org.bukkit.WorldType;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

import spain.f4ck1ng.creation.biome.WorldGen;
import spain.f4ck1ng.creation.commands.Cmds;
import spain.f4ck1ng.creation.controllers.GameManager;
import spain.f4ck1ng.creation.controllers.PlayerController;
import spain.f4ck1ng.creation.controllers.PlayerManager;
import spain.f4ck1ng.creation.data.DataStorage;
import spain.f4ck1ng.creation.data.Database;
import spain.f4ck1ng.creation.data.SavePlayers;
import spain.f4ck1ng.creation.enums.Status;
import spain.f4ck1ng.creation.eventos.ConsumeGH;
import spain.f4ck1ng.creation.eventos.Death;
import spain.f4ck1ng.creation.eventos.Join;
import spain.f4ck1ng.creation.eventos.Move;
import spain.f4ck1ng.creation.eventos.breakBlocks;
import spain.f4ck1ng.creation.eventos.chucksEvents;
import spain.f4ck1ng.creation.eventos.damage;
import spain.f4ck1ng.creation.eventos.eventCreatures;
import spain.f4ck1ng.creation.eventos.language;
import spain.f4ck1ng.creation.eventos.leave;
import spain.f4ck1ng.creation.eventos.motdEvento;
import spain.f4ck1ng.creation.eventos.onLogin;
import spain.f4ck1ng.creation.eventos.placeBlocks;
import spain.f4ck1ng.creation.eventos.regen;
import spain.f4ck1ng.creation.task.EnableChunkTask;
import spain.f4ck1ng.creation.utils.HealthTab;
import spain.f4ck1ng.creation.utils.Properties;

public class UHC extends JavaPlugin {

    /**
     * Assigned first thing in onEnable, so it is null until the server enables the plugin.
     */
    public static UHC instance;
    /**
     * Holds the last segment of the server implementation's package name, filled in onEnable.
     */
    public static String nmsver = null;
    private final GameManager gm = new GameManager(this);
    private final PlayerManager pm = new PlayerManager(this);
    /**
     * These statics are assigned in onEnable; db stays null whenever MySQL is disabled or its
     * constructor fails.
     */
    private static PlayerController pc;
    private static DataStorage ds;
    private static Database db;
    /**
     * Read from "mysql.enable" and cleared again by loadDatabase if the connection cannot be made.
     */
    public static boolean mysql;

    public void onEnable() {
        instance = this;
        LanguageUtils.loadPlugin(this);
        Properties.setServerProperty(Properties.ServerProperty.LEVEL_TYPE, "FLAT");
        Properties.setServerProperty(Properties.ServerProperty.GENERATE_STRUCTURES, false);
        // copyDefaults merges bundled defaults into the loaded config; saveDefaultConfig writes
        // config.yml only when none exists yet.
        getConfig().options().copyDefaults(true);
        saveDefaultConfig();
        getCommand("uhcgame").setExecutor(new Cmds());
        getServer().getMessenger().registerOutgoingPluginChannel(this, "BungeeCord");
        registrarEventos();
        Status.setState(Status.LOADING);
        // Runs the chunk task once, 20 ticks (one second at normal tick rate) after enabling.
        new EnableChunkTask().runTaskLater(this, 20L);
        loadKits();

        mysql = getConfig().getBoolean("mysql.enable");
        // The second check reads mysql after loadDatabase may have set it to false, so the save
        // task is only scheduled when the database really opened; 6000 ticks is five minutes at 20
        // ticks per second.
        if (mysql) loadDatabase();
        if (mysql) Bukkit.getScheduler().scheduleSyncRepeatingTask(this, new SavePlayers(), 6000L, 6000L);
        pc = new PlayerController();
        ds = new DataStorage();

        UHC.nmsver = Bukkit.getServer().getClass().getPackage().getName();
        // Keeps what follows the last dot, e.g. a package "a.b.c" yields "c".
        UHC.nmsver = UHC.nmsver.substring(UHC.nmsver.lastIndexOf(".") + 1);

        // The loop has no break, so WorldGen.setup is called five times whether or not each call
        // throws; exceptions are discarded.
        for (int i = 0; i < 5; i++) {
            try {
                WorldGen.setup(this);
            } catch (Exception ignored) {
            }
        }

        System.out.println("[UHCSim] Creating uhc world...");

        // Creates or loads the normal-environment "uhcgame" world with structures enabled, after
        // the generator setup above.
        Bukkit.getServer().createWorld(new WorldCreator("uhcgame").environment(World.Environment.NORMAL).generateStructures(true).type(WorldType.NORMAL));
        Bukkit.getServer().getWorlds().add(Bukkit.getWorld("uhcgame"));

        // Refreshes tab health every 40 ticks, starting 60 ticks after enable.
        Bukkit.getScheduler().scheduleSyncRepeatingTask(this, new Runnable() {
            @Override
            public void run() {
                HealthTab.SetHealth();
            }
        }, 60L, 40L);

        // Rebuilds each online player's scoreboard through the PlayerManager every 30 ticks,
        // starting immediately.
        new BukkitRunnable() {
            @Override
            public void run() {
                for (Player p : Bukkit.getOnlinePlayers()) {
                    getPM().getMyScoreBoard(p);
                }
            }
        }.runTaskTimer(this, 0, 30);
    }

    // Delete the world when we turn off the server
    public void onDisable() {
        // The world is unloaded without saving before its folder is deleted, so files are not in
        // use and no unsaved changes are written back.
        World w = Bukkit.getWorld("uhcgame");
        Bukkit.unloadWorld(w, false);
        try {
            FileUtils.deleteDirectory(new File("uhcgame"));
        } catch (Exception ignored) {
        }
        // A second recursive delete removes whatever the first attempt left; both attempts ignore
        // their exceptions.
        try {
            deleteWorld(new File("uhcgame"));
        } catch (Exception ignored) {
        }
        for (Player p : Bukkit.getOnlinePlayers()) {
            // Every online player is kicked with an empty message before the controller shuts
            // down.
            p.kickPlayer("");
        }
        getPC().shutdown();
    }



    /**
     * Deletes depth-first, removing files and subfolders before the folder itself; the result
     * reports only whether the top-level file was deleted, and is false if it did not exist.
     */
    public static boolean deleteWorld(File file) {
        if (file.exists()) {
            File[] children = file.listFiles();
            for (int i = 0; i < children.length; i++) {
                if (children[i].isDirectory()) {
                    deleteWorld(children[i]);
                } else {
                    children[i].delete();
                }
            }
        }
        return file.delete();
    }

    /**
     * Registers each listener with this plugin as owner; each one receives the plugin instance.
     */
    public void registrarEventos() {
        PluginManager pm = getServer().getPluginManager();
        pm.registerEvents(new Join(this), this);
        pm.registerEvents(new leave(this), this);
        pm.registerEvents(new eventCreatures(this), this);
        pm.registerEvents(new chucksEvents(this), this);
        pm.registerEvents(new Move(this), this);
        pm.registerEvents(new placeBlocks(this), this);
        pm.registerEvents(new breakBlocks(this), this);
        pm.registerEvents(new ConsumeGH(this), this);
        pm.registerEvents(new damage(this), this);
        pm.registerEvents(new Death(this), this);
        pm.registerEvents(new regen(this), this);
        pm.registerEvents(new motdEvento(this), this);
        pm.registerEvents(new onLogin(this), this);
        pm.registerEvents(new language(this), this);
    }


    public static UHC getInstance() {
        return instance;
    }

    public GameManager getGM() {
        return this.gm;
    }

    public PlayerManager getPM() {
        return this.pm;
    }

    public static PlayerController getPC() {
        return pc;
    }

    public static DataStorage getDS() {
        return ds;
    }

    public static Database getDB() {
        return db;
    }

    /**
     * Opens the database, creates its tables, then makes sure the UHCData table has a "name"
     * column.
     */
    private void loadDatabase() {
        try {
            db = new Database();
        } catch (ClassNotFoundException | SQLException e) {
            e.printStackTrace();
            // Clearing the flag here stops onEnable from scheduling the periodic player save.
            mysql = false;
            return;
        }

        // Table-creation errors are only printed; the column check below still runs.
        try {
            db.createTables();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        Connection conn;
        conn = db.getConnection();
        try {
            DatabaseMetaData metadata = conn.getMetaData();
            // The "name" column is added only when UHCData exists and the metadata returns no
            // column of that name.
            ResultSet resultSet = metadata.getTables(null, null, "UHCData", null);

            if (resultSet.next()) {
                resultSet = metadata.getColumns(null, null, "UHCData", "name");
                if (!resultSet.next()) {
                    try {
                        db.addColumn("name");
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Kit files are extracted only on first run, when the Kits folder is missing; if that folder
     * cannot be created, nothing is extracted and the method returns.
     */
    public void loadKits() {
        File dataDirectory = getDataFolder();
        File kitsDirectory = new File(dataDirectory, "Kits");

        if (!kitsDirectory.exists()) {
            if (!kitsDirectory.mkdirs()) return;

            // saveResource with replace=true writes each bundled Kit1.yml through Kit10.yml into
            // the data folder, then copyFiles puts a copy into Kits.
            saveResource("Kit1.yml", true);
            copyFiles(new File(dataDirectory, "Kit1.yml"), new File(kitsDirectory, "Kit1.yml"));
            saveResource("Kit2.yml", true);
            copyFiles(new File(dataDirectory, "Kit2.yml"), new File(kitsDirectory, "Kit2.yml"));
            saveResource("Kit3.yml", true);
            copyFiles(new File(dataDirectory, "Kit3.yml"), new File(kitsDirectory, "Kit3.yml"));
            saveResource("Kit4.yml", true);
            copyFiles(new File(dataDirectory, "Kit4.yml"), new File(kitsDirectory, "Kit4.yml"));
            saveResource("Kit5.yml", true);
            copyFiles(new File(dataDirectory, "Kit5.yml"), new File(kitsDirectory, "Kit5.yml"));
            saveResource("Kit6.yml", true);
            copyFiles(new File(dataDirectory, "Kit6.yml"), new File(kitsDirectory, "Kit6.yml"));
            saveResource("Kit7.yml", true);
            copyFiles(new File(dataDirectory, "Kit7.yml"), new File(kitsDirectory, "Kit7.yml"));
            saveResource("Kit8.yml", true);
            copyFiles(new File(dataDirectory, "Kit8.yml"), new File(kitsDirectory, "Kit8.yml"));
            saveResource("Kit9.yml", true);
            copyFiles(new File(dataDirectory, "Kit9.yml"), new File(kitsDirectory, "Kit9.yml"));
            saveResource("Kit10.yml", true);
            copyFiles(new File(dataDirectory, "Kit10.yml"), new File(kitsDirectory, "Kit10.yml"));

            // The staging copies in the data folder are removed once all ten have been copied.
            new File(dataDirectory, "Kit1.yml").delete();
            new File(dataDirectory, "Kit2.yml").delete();
            new File(dataDirectory, "Kit3.yml").delete();
            new File(dataDirectory, "Kit4.yml").delete();
            new File(dataDirectory, "Kit5.yml").delete();
            new File(dataDirectory, "Kit6.yml").delete();
            new File(dataDirectory, "Kit7.yml").delete();
            new File(dataDirectory, "Kit8.yml").delete();
            new File(dataDirectory, "Kit9.yml").delete();
            new File(dataDirectory, "Kit10.yml").delete();
        }

        // listFiles returns null when Kits is not a readable directory, in which case the method
        // returns.
        File[] kits = kitsDirectory.listFiles();
        if (kits == null) {
            return;
        }

        for (File kit : kits) {
            if (!kit.getName().endsWith(".yml")) {
                continue;
            }
            // Strips ".yml" from the file name, e.g. "Kit3.yml" gives "Kit3"; files without that
            // suffix were skipped above.
            String name = kit.getName().replace(".yml", "");
        }
    }

    /**
     * Copies a file or a whole directory tree recursively, skipping entries named uid.dat or
     * session.dat at any depth; any IOException ends the copy without being reported.
     */
    public void copyFiles(File source, File target) {
        try {
            List<String> ignore = Arrays.asList("uid.dat", "session.dat");

            if (!ignore.contains(source.getName())) {

                if (source.isDirectory()) {

                    if (!target.exists()) {
                        target.mkdirs();
                    }

                    // Each child is copied by a recursive call, so nested folders are recreated
                    // under target.
                    String files[] = source.list();

                    for (String file : files) {
                        File srcFile = new File(source, file);
                        File destFile = new File(target, file);
                        copyFiles(srcFile, destFile);
                    }

                } else {

                    InputStream in = new FileInputStream(source);
                    OutputStream out = new FileOutputStream(target);

                    byte[] buffer = new byte[1024];

                    int length;

                    // read returns -1 at end of stream, so the loop ends there; each pass writes
                    // only the bytes actually read into the 1024-byte buffer.
                    while ((length = in.read(buffer)) > 0) {
                        out.write(buffer, 0, length);
                    }

                    in.close();
                    out.close();
                }
            }
        } catch (IOException e) {
        }
    }

}
