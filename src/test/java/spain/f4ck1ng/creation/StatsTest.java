/*
 * Checks the statistics the plug-in keeps in the UHCData table of a MySQL database: connect()
 * drops the table before each test, start() runs the plug-in with MySQL on and short timers, and
 * stats() reads a player's row back over JDBC. One test plays the same two-player game twice to
 * show that counts loaded at the next start are added to, one gives an older table without a name
 * column, and one gives a wrong password.
 */
package spain.f4ck1ng.creation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

// Against the MariaDB that .ci/run starts: database uhcsimulator, user uhc, password uhc
public class StatsTest extends ServerTest {

    private Connection db;

    @Before
    public void connect() throws SQLException {
        db = DriverManager.getConnection("jdbc:mysql://localhost:3306/uhcsimulator?useSSL=false", "uhc", "uhc");
        db.createStatement().executeUpdate("DROP TABLE IF EXISTS UHCData");
    }

    @After
    public void disconnect() throws SQLException {
        db.close();
    }

    private void start() throws Exception {
        // A 1 s countdown, a 1 s release and 6 s to close after a win keep each game short.
        start("mysql.enable", true, "game.options.minPlayers", 2, "game.timer.lobbyTask", 1, "game.timer.releaseTask", 1,
                "game.timer.finishTask", 6, "game.border.sizeStart", 40);
    }

    private String stats(String name) throws SQLException {
        ResultSet row = db.createStatement().executeQuery("SELECT name, wins, kills, deaths, played FROM UHCData WHERE name = '" + name + "'");
        assertTrue(row.next());
        // One row becomes a single string in a fixed order, so a test compares all counts at once;
        // the assert fails when no row has that name.
        return row.getString(1) + " wins " + row.getInt(2) + ", kills " + row.getInt(3) + ", deaths " + row.getInt(4) + ", played " + row.getInt(5);
    }

    @Test
    public void statsAreCountedSavedAndLoadedBackAtTheNextGame() throws Exception {
        for (int game = 1; game <= 2; game++) {
            start();
            // "wait 5" covers the 1 s countdown and the 1 s release; "wait 12" covers the 6 s
            // after the win, so the server has stopped and saved.
            run("wait 2", "join Alice", "op Alice", "cmd Alice uhcgame setLobby", "join Bob", "wait 5", "kill Bob Alice", "wait 12");
            assertTrue(server.isStopped());
            // The second game starts from the row the first one saved, so each count is the game
            // number, 1 then 2.
            assertEquals("Alice wins " + game + ", kills " + game + ", deaths 0, played " + game, stats("Alice"));
            assertEquals("Bob wins 0, kills 0, deaths " + game + ", played " + game, stats("Bob"));
        }
    }

    @Test
    public void nameIsAddedToAnOlderTable() throws Exception {
        db.createStatement().executeUpdate("CREATE TABLE UHCData (uuid VARCHAR(36) NOT NULL PRIMARY KEY, wins INT, kills INT, deaths INT, played INT)");
        start();
        // The plug-in adds the name column to a table created without one.
        assertTrue(db.getMetaData().getColumns(null, null, "UHCData", "name").next());
    }

    @Test
    public void gameGoesOnWithoutStatsWhenTheServerRefuses() throws Exception {
        start("mysql.enable", true, "mysql.password", "wrong");
        // With the database refusing the login, the plug-in still enables and the join message is
        // sent.
        assertTrue(run("wait 12", "join Alice").contains("[Alice] \u00a76\u00a7lUHC \u00a78> \u00a7aAlice \u00a77joined the game."));
    }
}
