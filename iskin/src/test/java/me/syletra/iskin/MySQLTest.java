/*
 * Runs the plugin twice against a MySQL or MariaDB database to check that skins and capes survive
 * a restart, and that a later save updates a row rather than adding a second one. A first run sets
 * a player skin and a group skin by command and a player cape and a group cape through the menus,
 * then stops. A second run reads them back, changes alice's skin and stops, and the PlayerSkins
 * table is then checked directly.
 */
package me.syletra.iskin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;

import org.junit.Test;

/**
 * Needs a MySQL or MariaDB server; the iskin.mysql.* system properties point at it.
 */
public class MySQLTest extends ServerTest {

    /**
     * The same settings go into the JDBC URL and into the plugin's config.yml, so the test and the
     * plugin share one database.
     */
    private static final String HOST = System.getProperty("iskin.mysql.host", "127.0.0.1");
    private static final String PORT = System.getProperty("iskin.mysql.port", "3306");
    private static final String DATABASE = System.getProperty("iskin.mysql.database", "test");
    private static final String USER = System.getProperty("iskin.mysql.user", "root");
    private static final String PASS = System.getProperty("iskin.mysql.pass", "");

    @Test
    public void skinsAndCapesAreSavedAtStopLoadedAtStartAndUpdatedNotAddedTwice() throws Exception {
        try (Connection connection = DriverManager.getConnection("jdbc:mysql://" + HOST + ":" + PORT + "/" + DATABASE, USER, PASS);
                Statement statement = connection.createStatement()) {
            // Dropping the tables first means only this run's rows can be loaded back or counted.
            statement.execute("DROP TABLE IF EXISTS PlayerSkins, GroupSkins, PlayerCapes, GroupCapes");
            dataFile("").mkdirs();
            // config.yml must exist before start(). The password is single-quoted so YAML keeps it
            // a string even if it looks like a number.
            Files.write(dataFile("config.yml").toPath(), ("MySQL:\n  enable: true\n  host: " + HOST + "\n  port: " + PORT
                    + "\n  database: " + DATABASE + "\n  user: " + USER + "\n  pass: '" + PASS + "'\n").getBytes());
            start();
            run("join alice op", "alice /iskin setself http://skins.example/a.png",
                    "alice /iskin setgroup vip http://skins.example/vip.png", "key alice L", "click alice Capes",
                    "click alice Set-Self", "type alice 1 http://capes.example/a.png", "click alice Search",
                    "click alice Select", "join gina op", "key gina L", "click gina Capes", "click gina Set-Group",
                    "type gina 1 http://capes.example/vip.png", "type gina 2 vip", "click gina Search",
                    "click gina Select", "stop");
            // vic joins only in this run, so his vip skin and cape must come from group values
            // loaded at start.
            start();
            run("join alice op", "join vic iskin.group.vip");
            assertEquals("http://skins.example/a.png", player("alice").getSkin());
            assertEquals("http://capes.example/a.png", player("alice").getCape());
            assertEquals("http://skins.example/vip.png", player("vic").getSkin());
            assertEquals("http://capes.example/vip.png", player("vic").getCape());
            run("alice /iskin setself http://skins.example/a2.png", "stop");
            ResultSet rows = statement.executeQuery("SELECT url FROM PlayerSkins WHERE player_name = 'alice'");
            // There is exactly one alice row and it holds the new URL, so the save replaced her
            // row instead of adding one.
            rows.next();
            assertEquals("http://skins.example/a2.png", rows.getString(1));
            assertFalse(rows.next());
            MySQL sql = new MySQL(HOST, DATABASE, USER, PASS, Integer.parseInt(PORT));
            assertTrue(sql.checkValueExistsInTable("PlayerSkins", "http://skins.example/a2.png"));
            // This connection is outside the try-with-resources, so it is closed by hand.
            sql.closeConnection();
        }
    }
}
