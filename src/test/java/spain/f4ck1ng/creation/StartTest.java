/*
 * Checks what the plug-in does on a start with default settings: the server.properties it writes,
 * the ten kit files under Kits, the ocean biomes taken out of BiomeBase's table, the uhcgame world
 * and its pre-loaded chunks. It also checks that the MOTD counts the loading percent up before
 * showing the lobby, and that logins are refused while loading, when the server is full and once
 * the game has begun.
 */
package spain.f4ck1ng.creation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.server.v1_8_R3.BiomeBase;

import org.bukkit.Bukkit;
import org.junit.Test;

public class StartTest extends ServerTest {

    @Test
    public void startPreparesTheServerAndTheGameWorld() throws Exception {
        start();
        Properties properties = new Properties();
        try (InputStream in = new FileInputStream("server.properties")) {
            properties.load(in);
        }
        assertEquals("FLAT", properties.getProperty("level-type"));
        assertEquals("false", properties.getProperty("generate-structures"));
        assertTrue(new File("plugins/UHCSimulator/config.yml").exists());
        for (int i = 1; i <= 10; i++) {
            assertTrue(new File("plugins/UHCSimulator/Kits/Kit" + i + ".yml").exists());
            assertFalse(new File("plugins/UHCSimulator/Kit" + i + ".yml").exists());
        }
        // The biome table is private, so it is read by reflection; no entry left in it may be
        // named with Ocean.
        Field table = BiomeBase.class.getDeclaredField("biomes");
        table.setAccessible(true);
        for (BiomeBase biome : (BiomeBase[]) table.get(null)) {
            assertFalse(biome != null && biome.ah.contains("Ocean"));
        }
        assertNotNull(Bukkit.getWorld("uhcgame"));
        run("wait 12");
        // After 12 s of ticks the pre-load has reached the chunk at -31, 31.
        assertTrue(Bukkit.getWorld("uhcgame").isChunkLoaded(-31, 31));
    }

    @Test
    public void motdShowsTheLoadingPercentThenTheLobby() throws Exception {
        start();
        assertEquals(0, percent(run("ping")));
        int first = percent(run("wait 2", "ping"));
        // The percent starts at 0 and rises over each 2 s wait.
        assertTrue(first > 0 && percent(run("wait 2", "ping")) > first);
        assertTrue(run("wait 10", "ping").contains("MOTD: \u00a7aWaiting for players"));
    }

    private static int percent(String motd) {
        Matcher matcher = Pattern.compile("Loading the world... \u00a7e(\\d+)%").matcher(motd);
        // Fails with the MOTD as message when it does not show the loading text.
        assertTrue(motd, matcher.find());
        return Integer.parseInt(matcher.group(1));
    }

    @Test
    public void loginIsRefusedWhileLoadingAndOnceTheGameHasBegun() throws Exception {
        // A 1 s countdown and a limit of one player.
        start("game.timer.lobbyTask", 1, "game.options.maxPlayers", 1);
        assertTrue(run("join Alice").contains("[Alice] login refused"));
        String out = run("wait 12", "join Alice", "join Bob", "wait 1");
        // Alice fills the only place, so Bob is refused as full.
        assertTrue(out.contains("[Bob] login refused (KICK_FULL)"));
        assertFalse(out, out.contains("Exception"));
        run("op Alice", "cmd Alice uhcgame forceStart", "wait 3");
        assertNotNull(server.getPlayerExact("Alice"));
        // Once the game has begun, Carol is refused for another reason than a full server.
        assertTrue(run("join Carol").contains("[Carol] login refused (KICK_OTHER)"));
    }
}
