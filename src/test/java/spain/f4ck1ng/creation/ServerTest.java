package spain.f4ck1ng.creation;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.apache.commons.io.FileUtils;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.junit.After;

// The stand-in server, in a new server folder, with the plug-in loaded as the server loads it
public abstract class ServerTest {

    private final ByteArrayOutputStream log = new ByteArrayOutputStream();
    protected CraftServer server;

    // settings: path, value pairs written in config.yml over the plug-in's defaults
    protected void start(Object... settings) throws Exception {
        // Otherwise the last test's config, kits, locations, worlds and server.properties would
        // carry over.
        for (String path : new String[] {"plugins", "uhcgame", "world", "server.properties"}) {
            FileUtils.deleteQuietly(new File(path));
        }
        // With no settings, no config.yml is written and the plug-in starts from its own.
        if (settings.length > 0) {
            YamlConfiguration config = new YamlConfiguration();
            // Settings come in path, value pairs. An odd count throws on the last path.
            for (int i = 0; i < settings.length; i += 2) {
                config.set((String) settings[i], settings[i + 1]);
            }
            config.save(new File("plugins/UHCSimulator/config.yml"));
        }
        server = new CraftServer(new PrintStream(log, true, "UTF-8"));
        // "." resolved against plugin.yml's URL gives the folder holding it, which is the root the
        // plug-in's classes load from.
        server.load(new URL(getClass().getResource("/plugin.yml"), "."));
        server.enable();
    }

    // What the console lines print
    protected String run(String... lines) {
        // The log is cleared first, so the result holds only the output of these lines.
        log.reset();
        for (String line : lines) {
            server.dispatch(line);
        }
        return new String(log.toByteArray(), StandardCharsets.UTF_8);
    }

    @After
    public void stop() {
        // server is null if a test failed before start().
        if (server != null) server.dispatch("stop");
    }
}
