// Stand-in for the Languages plug-in: the messages of each plug-in, read from the lang.yml in its jar.
package es.minetsii.languages.utils;

import es.minetsii.languages.events.custom.LangsLoadEvent;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

public class LanguageUtils {

    static final Map<Plugin, YamlConfiguration> messages = new HashMap<>();

    public static void loadPlugin(Plugin plugin) {
        messages.put(plugin, YamlConfiguration.loadConfiguration(new InputStreamReader(plugin.getResource("lang.yml"), StandardCharsets.UTF_8)));
    }

    // "languages reload": every plug-in's messages are dropped, and LangsLoadEvent asks the plug-ins to add theirs again
    public static void reload() {
        messages.clear();
        Bukkit.getServer().getPluginManager().callEvent(new LangsLoadEvent());
    }
}
