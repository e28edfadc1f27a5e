/*
 * Reads and writes a player's wins, kills, deaths and played counts in the UHCData table through
 * the one connection from UHC.getDB(). Each public method returns at once, doing nothing, when
 * UHC.mysql is false. loadPlayer copies a row into a GamePlayer, savePlayerSync writes one on the
 * calling thread, and savePlayerAsync hands the same write to the scheduler's worker. SQL errors
 * are printed, not thrown.
 */
package spain.f4ck1ng.creation.data;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.UUID;

import org.bukkit.Bukkit;

import spain.f4ck1ng.creation.UHC;

// The players' stats in UHCData, when mysql.enable is on
public class DataStorage {

    public void loadPlayer(GamePlayer player) {
        if (!UHC.mysql) return;
        try (PreparedStatement statement = UHC.getDB().getConnection().prepareStatement("SELECT wins, kills, deaths, played FROM UHCData WHERE uuid = ?")) {
            statement.setString(1, player.getUUID().toString());
            ResultSet result = statement.executeQuery();
            // When there is no row for this uuid, the player's stats stay as they were.
            if (result.next()) {
                player.setUhcWins(result.getInt("wins"));
                player.setUhcKills(result.getInt("kills"));
                player.setUhcDeaths(result.getInt("deaths"));
                player.setUhcPlayed(result.getInt("played"));
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void savePlayerAsync(UUID uuid, String name, int wins, int kills, int deaths, int played) {
        if (!UHC.mysql) return;
        // The counts are passed as values, so the worker writes them as they were at this call.
        Bukkit.getScheduler().runTaskAsynchronously(UHC.getInstance(), () -> savePlayer(uuid, name, wins, kills, deaths, played));
    }

    public void savePlayerSync(GamePlayer player) {
        if (!UHC.mysql) return;
        savePlayer(player.getUUID(), player.getName(), player.getUhcWins(), player.getUhcKills(), player.getUhcDeaths(), player.getUhcPlayed());
    }

    private void savePlayer(UUID uuid, String name, int wins, int kills, int deaths, int played) {
        // Upsert on the uuid key: a new uuid gets a row, while a known one has its name and counts
        // overwritten, not added to.
        try (PreparedStatement statement = UHC.getDB().getConnection().prepareStatement("INSERT INTO UHCData (uuid, name, wins, kills, deaths, played) "
                + "VALUES (?, ?, ?, ?, ?, ?) ON DUPLICATE KEY UPDATE name = VALUES(name), wins = VALUES(wins), kills = VALUES(kills), "
                + "deaths = VALUES(deaths), played = VALUES(played)")) {
            statement.setString(1, uuid.toString());
            statement.setString(2, name);
            statement.setInt(3, wins);
            statement.setInt(4, kills);
            statement.setInt(5, deaths);
            statement.setInt(6, played);
            statement.executeUpdate();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
