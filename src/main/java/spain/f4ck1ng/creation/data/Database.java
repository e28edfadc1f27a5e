/*
 * Holds one MySQL connection, which DataStorage uses for all its queries and which the constructor
 * opens from the mysql.host, port, database, user and password config values. createTables makes
 * UHCData if it is missing, with uuid as primary key and the four counts defaulting to 0.
 * addColumn adds a VARCHAR(16) column and reports failure as IOException.
 */
package spain.f4ck1ng.creation.data;

import java.io.IOException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;

import spain.f4ck1ng.creation.UHC;

public class Database {

    private final Connection connection;

    // The MySQL server of mysql.* in config.yml
    public Database() throws ClassNotFoundException, SQLException {
        UHC pl = UHC.getInstance();
        // Registers the MySQL JDBC driver; if the driver is not on the class path, the constructor
        // throws ClassNotFoundException.
        Class.forName("com.mysql.jdbc.Driver");
        String url = "jdbc:mysql://" + pl.getConfig().getString("mysql.host") + ":" + pl.getConfig().getInt("mysql.port") + "/"
                + pl.getConfig().getString("mysql.database") + "?useSSL=false&autoReconnect=true";
        connection = DriverManager.getConnection(url, pl.getConfig().getString("mysql.user"), pl.getConfig().getString("mysql.password"));
    }

    public Connection getConnection() {
        return connection;
    }

    public void createTables() throws IOException, SQLException {
        try (Statement statement = connection.createStatement()) {
            statement.executeUpdate("CREATE TABLE IF NOT EXISTS UHCData (uuid VARCHAR(36) NOT NULL PRIMARY KEY, name VARCHAR(16), "
                    + "wins INT NOT NULL DEFAULT 0, kills INT NOT NULL DEFAULT 0, deaths INT NOT NULL DEFAULT 0, played INT NOT NULL DEFAULT 0)");
        }
    }

    // A column that an older UHCData lacks
    public void addColumn(String column) throws IOException {
        try (Statement statement = connection.createStatement()) {
            // column goes into the statement text as given, and a column that already exists makes
            // MySQL reject the statement.
            statement.executeUpdate("ALTER TABLE UHCData ADD COLUMN " + column + " VARCHAR(16)");
        } catch (SQLException e) {
            throw new IOException(e);
        }
    }
}
