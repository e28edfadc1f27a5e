package spain.f4ck1ng.creation.utils;

import org.bukkit.entity.Player;

public class Message {

    // Bukkit 1.8.8 shows a title with the client's own fade and stay times
    @SuppressWarnings("deprecation")
    public static void sendTitle(Player player, String title, String subtitle, int fadeIn, int stay, int fadeOut) {
        player.sendTitle(title, subtitle);
    }
}
