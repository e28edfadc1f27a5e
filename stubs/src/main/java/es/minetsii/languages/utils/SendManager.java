// Stand-in for the Languages plug-in's SendManager: a message by its key, {0}.. filled in order, & colours translated.
package es.minetsii.languages.utils;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

public class SendManager {

    public static String getMessage(String key, Player player, Plugin plugin, Object... args) {
        YamlConfiguration language = LanguageUtils.messages.get(plugin);
        String message = language == null ? null : language.getString(key);
        if (message == null) return key;
        for (int i = 0; i < args.length; i++) {
            message = message.replace("{" + i + "}", String.valueOf(args[i]));
        }
        return ChatColor.translateAlternateColorCodes('&', message);
    }

    public static void sendMessage(String key, Player player, boolean prefix, Plugin plugin, Object... args) {
        player.sendMessage((prefix ? getMessage("prefix", player, plugin) : "") + getMessage(key, player, plugin, args));
    }

    public static void sendMessage(String key, Player player, Plugin plugin, Object... args) { sendMessage(key, player, true, plugin, args); }
}
