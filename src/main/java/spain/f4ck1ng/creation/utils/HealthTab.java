/*
 * Writes each online player's health, rounded to a whole number, into their tab-list name. The
 * constructor fills the shared static formatter and character limit, and each new instance
 * overwrites them.
 */
package spain.f4ck1ng.creation.utils;

import java.text.DecimalFormat;
import java.text.NumberFormat;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

import spain.f4ck1ng.creation.UHC;

public class HealthTab {

	private final UHC pl;

	private static int CharLimit;
	private static NumberFormat numb;

	public HealthTab(UHC main) {
		this.pl = main;

		numb = NumberFormat.getInstance();
		numb.setMaximumFractionDigits(1);

		CharLimit = 16;
	}

	public static String Text(String text) {
		return ChatColor.translateAlternateColorCodes('&', text);
	}

	public static void SetHealth() {
		for (Player player : Bukkit.getOnlinePlayers()) {
			DecimalFormat dc = new DecimalFormat("#");
			double health = player.getHealth();
			// The "#" pattern rounds with DecimalFormat's default half-even mode, so 19.5 shows as
			// 20 and 18.5 as 18.
			String vida = dc.format(health);
			player.setPlayerListName(Text("&7" + player.getName() + "                &e" + vida));
			
		}
	}
}
