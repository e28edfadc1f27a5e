// Stand-in for Bukkit's JavaPlugin: a plug-in's plugin.yml, data folder, config, resources and commands.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {

    // plugin.yml of the plug-in that the server is building: set before its fields are built, as Bukkit's class loader does
    public static YamlConfiguration loading;
    private static final Map<Class<?>, JavaPlugin> plugins = new HashMap<>();

    private final YamlConfiguration description = loading;
    private final File dataFolder = new File("plugins", getName());
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private YamlConfiguration config;

    protected JavaPlugin() { plugins.put(getClass(), this); }

    public void onEnable() {
    }

    public void onDisable() {
    }

    @Override
    public String getName() { return description.getString("name"); }

    public String getVersion() { return description.getString("version"); }

    public Server getServer() { return Bukkit.getServer(); }

    public File getDataFolder() { return dataFolder; }

    @Override
    public InputStream getResource(String filename) { return getClass().getClassLoader().getResourceAsStream(filename); }

    public void saveResource(String resourcePath, boolean replace) {
        File file = new File(dataFolder, resourcePath);
        // An existing file is kept silently, whereas Bukkit logs a warning.
        if (file.exists() && !replace) return;
        file.getParentFile().mkdirs();
        try (InputStream in = getResource(resourcePath)) {
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void saveDefaultConfig() { saveResource("config.yml", false); }

    // config.yml of the data folder, with the one in the jar for what it lacks
    public YamlConfiguration getConfig() {
        if (config == null) {
            config = YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml"));
            config.setDefaults(YamlConfiguration.loadConfiguration(new InputStreamReader(getResource("config.yml"), StandardCharsets.UTF_8)));
        }
        return config;
    }

    public PluginCommand getCommand(String name) {
        // Only names under commands in plugin.yml, matched as given; Bukkit also finds a command
        // by alias.
        if (description.get("commands." + name) == null) return null;
        return commands.computeIfAbsent(name, PluginCommand::new);
    }

    /**
     * Null for a class with no instance, unlike Bukkit, which throws.
     */
    public static <T extends JavaPlugin> T getPlugin(Class<T> clazz) { return clazz.cast(plugins.get(clazz)); }
}
