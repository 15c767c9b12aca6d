package me.syletra.iskin;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * Wraps one JDBC connection and one shared Statement. Each query run on the shared Statement
 * closes the result set it returned before, so a ResultSet from readFromDatabase stays valid only
 * until the next query here.
 */
public class MySQL {

    /**
     * Database connection
     */
    private Connection connection = null;
    /**
     * Statement used to run queries
     */
    private Statement statement = null;
    /**
     * Results from the database
     */
    private ResultSet resultSet = null;

    /**
     * Initiates the MySQL connection.
     * <p>
     * @param host database host.
     * @param database database name.
     * @param user username to log in to the database.
     * @param pass password to log in to the database.
     * @param port the database port.
     */
    public MySQL(String host, String database, String user, String pass, int port) {
        try {
            String url = "jdbc:mysql://" + host + ":" + port + "/" + database;
            connection = DriverManager.getConnection(url, user, pass);
            statement = connection.createStatement();
        } catch (SQLException e) {
            // On failure both fields stay null and the plugin disables itself instead of throwing,
            // so the constructor always returns.
            System.out.println("Error: Unable to connect to database!");
            iSkin.instance.getServer().getPluginManager().disablePlugin(iSkin.instance);
        }
    }

    /**
     * Read data in.
     * <p>
     * @param query the query to execute.
     * @return an SQL result set returned from the finished query.
     */
    public ResultSet readFromDatabase(String query) {
        try {
            // The set is kept in resultSet so closeConnection can close it later. The caller must
            // not close the shared statement.
            resultSet = statement.executeQuery(query);
            return resultSet;
        } catch (SQLException e) {
            System.out.println("Error: Unable to read from database!");
            e.printStackTrace();
        }
        // Null means the query failed, so callers must check for it.
        return null;
    }

    /**
     * Write data to the database.
     * <p>
     * @param query the query to execute.
     */
    public void addToDatabase(String query) {
        try {
            // Errors are logged, not thrown, so a caller cannot tell whether the write happened.
            statement.execute(query);
        } catch (SQLException e) {
            System.out.println("Error: Unable to write to database!");
            e.printStackTrace();
        }
    }

    /**
     * Write data to the database, binding the given values to the "?" placeholders.
     * <p>
     * @param query the query to execute.
     * @param params the values for the placeholders, in order.
     */
    public void addToDatabase(String query, String... params) {
        // Try-with-resources closes the prepared statement even when execution fails. Placeholders
        // are 1-based, so params[0] binds to the first "?". Every value is bound as a string.
        try (PreparedStatement ps = connection.prepareStatement(query)) {
            for (int i = 0; i < params.length; i++) {
                ps.setString(i + 1, params[i]);
            }
            ps.execute();
        } catch (SQLException e) {
            System.out.println("Error: Unable to write to database!");
            e.printStackTrace();
        }
    }

    /**
     * Close the connection to the database.
     * <p>
     */
    public void closeConnection() {
        // Each close is skipped when its field is null, as after a failed connect. An exception
        // from one close skips the closes after it.
        try {
            if (connection != null) {
                connection.close();
            }
            if (statement != null) {
                statement.close();
            }
            if (resultSet != null) {
                resultSet.close();
            }
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Create the "PlayerSkins" table.
     * <p>
     *
     */
    public void createPlayerSkinsTable() {
        try {
            // IF NOT EXISTS leaves an existing table and its rows untouched, so this can run on
            // every start.
            statement.execute("CREATE TABLE IF NOT EXISTS PlayerSkins (player_name VARCHAR(255), url VARCHAR(255))");
        } catch (SQLException e) {
            System.out.println("Error: Unable to create PlayerSkins table");
            e.printStackTrace();
        }
    }

    /**
     * Create the "GroupSkins" table.
     * <p>
     *
     */
    public void createGroupSkinsTable() {
        try {
            statement.execute("CREATE TABLE IF NOT EXISTS GroupSkins (group_name VARCHAR(255), url VARCHAR(255))");
        } catch (SQLException e) {
            System.out.println("Error: Unable to create GroupSkins table!");
            e.printStackTrace();
        }
    }

    /**
     * Create the "PlayerCapes" table.
     * <p>
     *
     */
    public void createPlayerCapesTable() {
        try {
            statement.execute("CREATE TABLE IF NOT EXISTS PlayerCapes (player_name VARCHAR(255), url VARCHAR(255))");
        } catch (SQLException e) {
            System.out.println("Error: Unable to create PlayerCapes table!");
            e.printStackTrace();
        }
    }

    /**
     * Create the "GroupCapes" table.
     * <p>
     *
     */
    public void createGroupCapesTable() {
        try {
            statement.execute("CREATE TABLE IF NOT EXISTS GroupCapes (group_name VARCHAR(255), url VARCHAR(255))");
        } catch (SQLException e) {
            System.out.println("Error: Unable to create GroupCapes table!");
            e.printStackTrace();
        }
    }

    /**
     * Check to see if a value exists in a column in a table.
     * <p>
     * This will return true if even _ONE_ column in the table has the value, so
     * be as specific as possible when you make the query.
     * <p>
     * @param tableName the table to search in.
     * @param value the value to look for.
     * @return true if a column in the table contains the value.
     */
    public boolean checkValueExistsInTable(String tableName, String value) {
        try {
            // This first query is used only for its metadata, to list the column names. Each
            // column is then tested with its own bound query. A table with player_name and url
            // needs up to two lookups, stopping at the first hit.
            resultSet = statement.executeQuery("SELECT * FROM " + tableName);
            ResultSetMetaData rsmd = resultSet.getMetaData();
            for (int i = 1; i <= rsmd.getColumnCount(); i++) {
                PreparedStatement ps = connection.prepareStatement("SELECT * FROM " + tableName + " WHERE "
                        + rsmd.getColumnName(i) + "=?");
                ps.setString(1, value);
                resultSet = ps.executeQuery();
                // Read before ps.close(), because closing the statement also closes its result
                // set.
                boolean found = resultSet.next();
                ps.close();
                if (found) {
                    return true;
                }
            }
        } catch (SQLException ex) {
            // Any SQL error is logged and reported as false.
            ex.printStackTrace();
        }
        return false;
    }
}
