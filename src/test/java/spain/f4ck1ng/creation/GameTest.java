/*
 * Plays whole UHC games on the ServerTest server, with console verbs in place of real clients, and
 * checks the chat, titles, sounds, MOTD, player state and files that result. lobby() writes short
 * timers into config.yml, starts the server and has Alice, an op, save the lobby and spectator
 * spawns; game() adds Bob and waits until both are released into uhcgame. Most tests lean on the
 * timing these settings give: a 3 s countdown once two players are in, then a 3 s release in which
 * players are held in place. Extra path, value pairs passed to lobby() or game() override the
 * defaults for one test.
 */
package spain.f4ck1ng.creation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

import org.apache.commons.io.FileUtils;
import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.junit.Test;

import spain.f4ck1ng.creation.kits.RandomizerKit;

public class GameTest extends ServerTest {

    /**
     * The prefix the plug-in puts before its chat lines, so an expected message is the prefix
     * followed by the message text with its § colour codes.
     */
    private static final String PREFIX = "\u00a76\u00a7lUHC \u00a78> ";

    // Alice, an op, sets the lobby at 10 4 10 and the spectator spawn; the lobby countdown lasts 3 s, the release 3 s
    private String lobby(Object... settings) throws Exception {
        // A test's own settings are appended after these, and ServerTest.start sets the pairs in
        // order, so a repeated path keeps the test's value; game("Bungee.enable", true), for
        // example, only adds a path.
        Object[] game = {"game.options.minPlayers", 2, "game.timer.lobbyTask", 3, "game.timer.releaseTask", 3, "game.timer.finishTask", 7,
            "game.border.sizeStart", 40, "game.border.shrinks", Arrays.asList("20,3", "10,3")};
        Object[] all = Arrays.copyOf(game, game.length + settings.length);
        System.arraycopy(settings, 0, all, game.length, settings.length);
        start(all);
        // Returns what these lines printed, which the first test reads for Alice's "more players
        // are needed" line.
        return run("wait 2", "join Alice", "op Alice", "move Alice world 10 4 10", "cmd Alice uhcgame setLobby",
                "move Alice world 20 4 20", "cmd Alice uhcgame setSpec");
    }

    // Alice and Bob, released on uhcgame
    private void game(Object... settings) throws Exception {
        lobby(settings);
        // 8 s covers the 3 s countdown that Bob's join starts plus the 3 s release, with 2 s to
        // spare.
        run("join Bob", "wait 8");
    }

    private Player player(String name) {
        return server.getPlayerExact(name);
    }

    @Test
    public void joinCountsThePlayerAndTheCountdownStartsAtMinPlayers() throws Exception {
        String out = lobby();
        // With minPlayers 2 and only Alice in, one more player is needed.
        assertTrue(out.contains("[Alice] " + PREFIX + "\u00a7e1 \u00a77more players are needed to start."));
        run("wait 1");
        // The lobby was set at block 10 4 10, and the player stands at its centre, 10.5 4.5 10.5.
        assertEquals("world 10.5 4.5 10.5", player("Alice").getLocation().toString());
        out = run("join Bob", "wait 1");
        assertTrue(out.contains("[Alice] " + PREFIX + "\u00a7aBob \u00a77joined the game."));
        // Bob is the second player, which reaches minPlayers and starts the 3 s countdown.
        assertTrue(out.contains("[Bob] " + PREFIX + "\u00a77The game starts in \u00a7e3 \u00a77seconds."));
    }

    @Test
    public void commandsSetTheSpawnsAndRefuseWithoutPermission() throws Exception {
        lobby();
        YamlConfiguration locations = YamlConfiguration.loadConfiguration(new File("plugins/UHCSimulator/locations.yml"));
        // The saved form is world, x, y, z, yaw, pitch, with the block coordinates of where Alice
        // stood.
        assertEquals("world,10,4,10,0.0,0.0", locations.getString("Locations.lobby"));
        assertEquals("world,20,4,20,0.0,0.0", locations.getString("Locations.spectator"));
        // Bob is not an op, so both of his commands are refused, and 10 s later the server is
        // still running.
        String out = run("cmd Alice uhcgame", "join Bob", "cmd Bob uhcgame setLobby", "cmd Bob uhcgame forceStop", "wait 10");
        assertTrue(out.contains("[Alice] \u00a7a/uhcgame \u00a77setLobby/forceStart/forceStop"));
        assertTrue(out.contains("[Bob] \u00a7c\u00a7lERROR: \u00a77No permissions!"));
        assertFalse(server.isStopped());
        // The console is refused as well, although the console sender's hasPermission always
        // returns true.
        assertTrue(run("console uhcgame setLobby").startsWith("\u00a7c\u00a7lERROR: \u00a77No permissions!"));
        run("cmd Alice uhcgame forceStop", "wait 10");
        assertTrue(server.isStopped());
    }

    @Test
    public void countdownEndsWithEachPlayerKittedAndScattered() throws Exception {
        lobby();
        String out = run("join Bob", "wait 1", "show Bob");
        assertTrue(out.contains("[Bob] title: \u00a7e3 / \u00a77The game is starting"));
        assertTrue(out.contains("[Bob] sound: NOTE_PLING"));
        // After 1 s of the countdown Bob's experience level shows the 3 s that remain.
        assertTrue(out.contains("level 3"));
        out = run("wait 3", "show Alice", "ping");
        assertTrue(out.contains("ItemStack{DIAMOND_PICKAXE x 1}") && out.contains("ItemStack{COOKED_BEEF x 8}"));
        // At least five stacks of the kit, among them the pickaxe and the beef, are in Alice's
        // inventory once the countdown ends.
        assertTrue(Arrays.stream(player("Alice").getInventory().getContents()).filter(Objects::nonNull).count() >= 5);
        Location at = player("Alice").getLocation();
        assertEquals("uhcgame", at.getWorld().getName());
        // The scatter keeps each player within 31 blocks of 0, 0 on both axes of uhcgame.
        assertTrue(Math.abs(at.getX()) <= 31 && Math.abs(at.getZ()) <= 31);
        assertTrue(out.contains("MOTD: \u00a7eThe game is starting"));
    }

    @Test
    public void playersStayOnTheirBlockUntilTheRelease() throws Exception {
        lobby();
        run("join Bob", "wait 4");
        Location at = player("Alice").getLocation();
        // Adding 3 to x moves Alice exactly three blocks along x, so Move sees a change of block
        // and cancels it while the game is in PREGAME.
        String to = "move Alice uhcgame " + (at.getX() + 3) + " " + at.getY() + " " + at.getZ();
        run(to);
        assertEquals(at.getBlockX(), player("Alice").getLocation().getBlockX());
        // By now the 3 s release is over, so the same move goes through.
        String out = run("wait 4", to, "ping");
        assertTrue(out.contains("[Alice] title: \u00a7e3 / \u00a77Get ready to fight"));
        assertTrue(out.contains("[Alice] \u00a7aThe game has started. Good luck!"));
        assertEquals(at.getBlockX() + 3, player("Alice").getLocation().getBlockX());
        assertTrue(out.contains("MOTD: \u00a7cIn game"));
    }

    @Test
    public void rulesHoldUntilTheGameBegins() throws Exception {
        lobby();
        // Four seconds in, the countdown is done and the release runs: damage and block breaking
        // are both refused, so health stays 20 and the grass stays.
        String out = run("join Bob", "wait 4", "damage Alice 5", "break Alice 0 3 0", "show Alice");
        assertTrue(out.contains("health 20.0") && out.contains("uhcgame 0.0 3.0 0.0 is GRASS"));
        out = run("wait 4", "damage Alice 5", "heal Alice 2 SATIATED", "heal Alice 2 MAGIC_REGEN", "break Alice 0 3 0", "unload uhcgame 0 0");
        // Once the game runs the 5 damage lands (20 to 15), the SATIATED heal is cancelled by
        // regen so health stays 15, and the MAGIC_REGEN heal adds 2, giving 17.
        assertTrue(out.contains("Alice has 15.0 health\nAlice has 17.0 health"));
        assertTrue(out.contains("uhcgame 0.0 3.0 0.0 is AIR"));
        // The chunk at 0, 0 of uhcgame refuses to unload even after the release.
        assertTrue(out.contains("Chunk unloaded: false") && Bukkit.getWorld("uhcgame").isChunkLoaded(0, 0));
    }

    @Test
    public void borderShrinksToAWallAndMovesPlayersInsideUntilTheLastSize() throws Exception {
        game();
        // Alice is put outside the first shrink size of 20, at 35, 35.
        run("move Alice uhcgame 35 5 35");
        String out = run("wait 4");
        assertTrue(out.contains("[Alice] " + PREFIX + "\u00a77The border shrinks to \u00a7e20 \u00a77in \u00a7e00:01\u00a77."));
        assertTrue(out.contains("[Alice] " + PREFIX + "\u00a77The border has shrunk to \u00a7e20\u00a77."));
        // The wall is bedrock one block outside size 20, at x 21, up to y 9, with air above it.
        assertEquals(Material.BEDROCK, Bukkit.getWorld("uhcgame").getBlockAt(21, 9, 0).getType());
        assertEquals(Material.AIR, Bukkit.getWorld("uhcgame").getBlockAt(21, 10, 0).getType());
        Location at = player("Alice").getLocation();
        // The shrink moves Alice back inside, here within 10 of the centre on both axes.
        assertTrue(Math.abs(at.getX()) <= 10 && Math.abs(at.getZ()) <= 10);
        assertTrue(run("wait 4").contains("The border has shrunk to \u00a7e10"));
        out = run("wait 10");
        // After the last size in the shrinks list, 10, no further border message or exception is
        // printed; the output is the failure message.
        assertFalse(out, out.contains("border") || out.contains("Exception"));
    }

    @Test
    public void deathByAPlayerCountsTheKillAndANaturalDeathDoesNot() throws Exception {
        lobby();
        run("join Bob", "join Carol", "wait 8");
        // "kill Carol" gives no killer, so it is a natural death; "kill Bob Alice" credits Alice;
        // 1.5 s lets the sidebar and level update.
        String out = run("kill Carol", "kill Bob Alice", "wait 1.5", "show Alice");
        assertTrue(out.contains("[Alice] " + PREFIX + "\u00a7cCarol \u00a77died."));
        assertTrue(out.contains("[Alice] " + PREFIX + "\u00a7cBob \u00a77was killed by \u00a7aAlice\u00a77."));
        // Alice's sidebar shows one kill on the line with score 14.
        assertTrue(out.contains("\u00a77Kills: \u00a7a1 14"));
        assertTrue(player("Alice").getLevel() >= 6);
        // Bob, once dead, is back at the lobby centre.
        assertEquals("world 10.5 4.5 10.5", player("Bob").getLocation().toString());
    }

    @Test
    public void lastPlayerWinsAndIsSentToTheHub() throws Exception {
        // With Bungee enabled the winner is sent to the hub over the BungeeCord channel instead of
        // being kicked.
        game("Bungee.enable", true);
        String out = run("kill Bob Alice", "wait 3", "ping");
        // finishTask is 7, so the win message names 7 seconds before the server closes.
        assertTrue(out.contains("[Alice] \u00a76Alice \u00a77won the game! The server closes in \u00a7e7 \u00a77seconds."));
        assertTrue(out.contains("[Alice] title: \u00a76Alice / \u00a77has won the game"));
        assertTrue(out.contains("[Alice] sound: FIREWORK_LARGE_BLAST2"));
        assertTrue(out.contains("MOTD: \u00a77Game over"));
        assertTrue(run("wait 10").contains("[Alice] plugin message on BungeeCord: Connect lobby"));
        assertTrue(server.isStopped());
        // After the server stops, the uhcgame world folder is gone.
        assertFalse(new File("uhcgame").exists());
    }

    @Test
    public void leavingInTheLobbyAndInTheGame() throws Exception {
        lobby();
        // Carol quitting in the lobby is only a leave; Bob quitting during the game puts him out
        // and leaves Alice the winner.
        assertTrue(run("join Bob", "join Carol", "quit Carol").contains("[Alice] " + PREFIX + "\u00a7cCarol \u00a77left the game."));
        String out = run("wait 8", "quit Bob", "wait 12");
        assertTrue(out.contains("[Alice] " + PREFIX + "\u00a7cBob \u00a77left and is out of the game."));
        assertTrue(out.contains("[Alice] title: \u00a76Alice / \u00a77has won the game"));
        // Without Bungee, the winner is kicked when the server closes, 7 s after the win and
        // within the 12 s wait.
        assertTrue(out.contains("[Alice] kicked: "));
        assertTrue(server.isStopped());
    }

    @Test
    public void goldenHeadHealsAndUsesOneItemUp() throws Exception {
        game();
        // A stack of two apples with data 1 is eaten; one is left in hand and the asserted effects
        // are absorption for 2400 ticks and regeneration at amplifier 1 for 200 ticks.
        String out = run("eat Alice GOLDEN_APPLE 2 1", "show Alice");
        assertTrue(out.contains("Alice holds ItemStack{GOLDEN_APPLE:1 x 1}"));
        assertTrue(out.contains("food 28") && out.contains("effects [ABSORPTION:2400t-x0, REGENERATION:200t-x1]"));
        // Eating a stack of one leaves an empty hand.
        assertTrue(run("eat Alice GOLDEN_APPLE 1 1").contains("Alice holds null"));
    }

    @Test
    public void spawnEggsAreBlocked() throws Exception {
        start();
        // Spawns from eggs are cancelled while natural spawns go ahead; no player or game setting
        // is needed for this.
        assertTrue(run("spawn SPAWNER_EGG").contains("Spawn refused"));
        assertTrue(run("spawn NATURAL").contains("Creature spawned"));
    }

    @Test
    public void sidebarAndHealthInTheTabList() throws Exception {
        lobby();
        String out = run("wait 2", "show Alice");
        assertTrue(out.contains("sidebar \u00a76\u00a7lUHC Simulator"));
        // Before Bob joins, the sidebar shows one player on the line with score 15 and one more
        // needed on the line with score 14.
        assertTrue(out.contains("\u00a77Players: \u00a7a1 15") && out.contains("\u00a77Needed: \u00a7e1 14"));
        // The tab list name is Alice's name, padded with spaces, followed by her health, 20.
        assertTrue(out.contains("list name \u00a77Alice                \u00a7e20"));
        out = run("join Bob", "wait 9", "show Alice");
        // Once both are in the game the sidebar shows two players, no kills and a border of 40,
        // the sizeStart.
        assertTrue(out.contains("\u00a77Players: \u00a7a2 15") && out.contains("\u00a77Kills: \u00a7a0 14") && out.contains("\u00a77Border: \u00a7e40 13"));
    }

    @Test
    public void messagesStayAfterALanguagesReload() throws Exception {
        lobby();
        // The reload drops every plug-in's messages, and SendManager would then return the bare
        // key, so this line only appears if the plug-in adds its messages again.
        assertTrue(run("languages reload", "join Bob").contains("[Alice] " + PREFIX + "\u00a7aBob \u00a77joined the game."));
    }

    @Test
    public void savedKitsComeBackAndAllTenAreDrawn() throws Exception {
        lobby();
        Player alice = player("Alice");
        for (int i = 1; i <= 10; i++) {
            alice.getInventory().clear();
            alice.getInventory().addItem(new ItemStack(Material.DIRT, i));
            // Each saved kit i holds i dirt in slot 0 and iron boots, so the dirt amount read back
            // tells which kit was given.
            alice.getInventory().setArmorContents(new ItemStack[] {new ItemStack(Material.IRON_BOOTS, 1), null, null, null});
            RandomizerKit.saveGameKit(alice, i);
        }
        Set<Integer> drawn = new HashSet<>();
        // If the draw is uniform, one given kit is missed in 200 draws with chance 0.9^200, about
        // 7e-10, so a miss by chance is very unlikely.
        for (int i = 0; i < 200; i++) {
            alice.getInventory().clear();
            alice.getInventory().setArmorContents(null);
            RandomizerKit.giveRandomKit(alice);
            drawn.add(alice.getInventory().getContents()[0].getAmount());
            assertEquals(Material.IRON_BOOTS, alice.getInventory().getArmorContents()[0].getType());
        }
        assertEquals(10, drawn.size());
        // With the Kits folder emptied, giveRandomKit falls back to a kit whose first slot is a
        // diamond pickaxe.
        FileUtils.cleanDirectory(new File("plugins/UHCSimulator/Kits"));
        alice.getInventory().clear();
        RandomizerKit.giveRandomKit(alice);
        assertEquals(Material.DIAMOND_PICKAXE, alice.getInventory().getContents()[0].getType());
    }
}
