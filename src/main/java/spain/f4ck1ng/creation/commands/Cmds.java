/*
 * Handles the uhcgame command: with no arguments it prints a usage line, otherwise the first
 * argument picks an action. setLobby and setSpec need a player sender with uhc.admin and store
 * that player's position under a location key through Tool.setLocations. forceStart and forceStop
 * need uhc.start or uhc.stop and schedule a LobbyTask or EndingTask on a repeating timer. Every
 * path returns true, so Bukkit never prints the command's usage text from plugin.yml.
 */
package spain.f4ck1ng.creation.commands;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import spain.f4ck1ng.creation.UHC;
import spain.f4ck1ng.creation.task.EndingTask;
import spain.f4ck1ng.creation.task.LobbyTask;
import spain.f4ck1ng.creation.utils.Tool;

public class Cmds implements CommandExecutor {

    /**
     * Turns & colour codes into Minecraft section-sign codes, so "&a/uhcgame" is shown as green
     * text.
     */
    public static String Text(String textToTranslate) {
        return ChatColor.translateAlternateColorCodes('&', textToTranslate);
    }
    
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
    CommandSender p = sender;
        if (cmd.getName().equalsIgnoreCase("uhcgame")) {
            if(args.length == 0) {
                p.sendMessage(Text("&a/uhcgame &7setLobby/forceStart/forceStop"));
                return true;
            } else {
                // Subcommand names are matched regardless of case, so SETLOBBY and setlobby both
                // set the lobby.
                if (args[0].equalsIgnoreCase("setLobby")) {
                    // Console senders are refused as well, because the stored location is taken
                    // from the player running the command.
                    if(!(p instanceof Player) || !p.hasPermission("uhc.admin")) {
                        p.sendMessage(Text("&c&lERROR: &7No permissions!")); return true;
                    }
                    // The key "lobby" names where the location is stored; setSpec uses "spectator"
                    // instead.
                    Tool.setLocations((Player) p, "lobby");
                    p.sendMessage(Text("&6&lUHCSimulator&7: Lobby set successfully!"));
                    return true;
                } else if (args[0].equalsIgnoreCase("setSpec")) {
                      if(!(p instanceof Player) || !p.hasPermission("uhc.admin")) {
                        p.sendMessage(Text("&c&lERROR: &7No permissions!")); return true;
                    }
                    Tool.setLocations((Player) p, "spectator");
                    p.sendMessage(Text("&6&lUHCSimulator&7: Spectator spawn set successfully!"));
                    return true;
                  }else if(args[0].equalsIgnoreCase("forceStart")) {
                    if(!p.hasPermission("uhc.start")) {
                        p.sendMessage(Text("&c&lERROR: &7No permissions!")); return true;
                    }
                    // Both 20L values are ticks: the first run comes after 20 ticks, then it
                    // repeats every 20 ticks, about once a second on a server at full speed. Each
                    // call creates and schedules a new task.
                    new LobbyTask(UHC.instance).runTaskTimer(UHC.instance, 20L, 20L);
                    return true;
                } else if(args[0].equalsIgnoreCase("forceStop")) {
                    if(!p.hasPermission("uhc.stop")) {
                        p.sendMessage(Text("&c&lERROR: &7No permissions!")); return true;
                    }
                    new EndingTask(UHC.instance).runTaskTimer(UHC.instance, 20L, 20L);
                    return true;
                }
            }
        }
        // Unknown subcommands fall through to here and get no reply.
        return true;
    }
}
