/*
 * Moves skin and cape URLs between the static maps on iSkin and either the Skins.yml/Capes.yml
 * files or four MySQL tables. All work runs in the constructor: it parses both YAML files, takes
 * one of four paths chosen by the save and mysql flags, then writes both files back. Load paths
 * fill the maps from storage, and save paths copy map entries into storage. The plugin builds it
 * with save false when enabled and save true when disabled, so maps filled at startup are written
 * back at shutdown.
 */
package me.syletra.iskin;

import java.io.File;
import java.io.IOException;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.bukkit.configuration.file.YamlConfiguration;

public class iSkinLoader {

    /**
     * The "Skins.yml" file where the skins are stored.
     */
    private YamlConfiguration skinYAML;
    /**
     * The "Capes.yml" file where the capes are stored.
     */
    private YamlConfiguration capeYAML;

    /**
     * Load and saves data to and from flat files(YAML) or a database(MySQL)
     * depending on what you chose in the config.
     * <p>
     * @param skinFile the "Skins.yml" file where the skins are stored.
     * @param capeFile the "Capes.yml" file where the capes are stored.
     * @param save true if this task is to save data.
     * @param mysql true if MySQL is enabled and save/load is done via MySQL.
     * @throws IOException if the files cannot be found or created.
     */
    protected iSkinLoader(File skinFile, File capeFile, boolean save, boolean mysql) throws IOException {
        // Both files are parsed on every path, including the MySQL ones, because the save at the
        // end writes these objects back.
        skinYAML = YamlConfiguration.loadConfiguration(skinFile);
        capeYAML = YamlConfiguration.loadConfiguration(capeFile);
        if (save && mysql) {
            saveMySQL();
        } else if (save && !mysql) {
            savePlayerData();
            saveGroupData();
        } else if (!save && mysql) {
            loadMySQL();
        } else {
            loadPlayerData();
            loadGroupData();
        }
        // On the file-load path this save persists any empty Players or Groups sections created
        // for missing data; on the MySQL paths the files are rewritten with what was parsed.
        skinYAML.save(skinFile);
        capeYAML.save(capeFile);
    }

    /**
     * Saves the player data.
     * <p>
     */
    protected void savePlayerData() {
        // Each entry becomes a key under "Players.", so player Steve with URL u is stored at
        // Players.Steve; keys already in the file but absent from the map are left as they are.
        for (String player : iSkin.playerSkins.keySet()) {
            skinYAML.set("Players." + player, iSkin.playerSkins.get(player));
        }
        for (String player : iSkin.playerCapes.keySet()) {
            capeYAML.set("Players." + player, iSkin.playerCapes.get(player));
        }
    }

    /**
     * Saves the group data.
     * <p>
     */
    protected void saveGroupData() {
        // Same layout as the player data, under "Groups." instead.
        for (String group : iSkin.groupSkins.keySet()) {
            skinYAML.set("Groups." + group, iSkin.groupSkins.get(group));
        }
        for (String group : iSkin.groupCapes.keySet()) {
            capeYAML.set("Groups." + group, iSkin.groupCapes.get(group));
        }
    }

    /**
     * Load the player data.
     * <p>
     */
    protected void loadPlayerData() {
        // A missing section, as in a newly created empty file, yields null, so an empty section is
        // created instead; getKeys(false) returns only the direct children, one per player name.
        if (skinYAML.getConfigurationSection("Players") != null) {
            for (String player : skinYAML.getConfigurationSection("Players").getKeys(false)) {
                iSkin.playerSkins.put(player, skinYAML.getString("Players." + player));
            }
        } else {
            skinYAML.createSection("Players");
        }
        if (capeYAML.getConfigurationSection("Players") != null) {
            for (String player : capeYAML.getConfigurationSection("Players").getKeys(false)) {
                iSkin.playerCapes.put(player, capeYAML.getString("Players." + player));
            }
        } else {
            capeYAML.createSection("Players");
        }
    }

    /**
     * Load the group data.
     * <p>
     */
    protected void loadGroupData() {
        // Same as the player load, reading the Groups sections into the group maps.
        if (skinYAML.getConfigurationSection("Groups") != null) {
            for (String group : skinYAML.getConfigurationSection("Groups").getKeys(false)) {
                iSkin.groupSkins.put(group, skinYAML.getString("Groups." + group));
            }
        } else {
            skinYAML.createSection("Groups");
        }
        if (capeYAML.getConfigurationSection("Groups") != null) {
            for (String group : capeYAML.getConfigurationSection("Groups").getKeys(false)) {
                iSkin.groupCapes.put(group, capeYAML.getString("Groups." + group));
            }
        } else {
            capeYAML.createSection("Groups");
        }
    }

    /**
     * Connects with the MySQL.* config values, makes sure all four tables exist, then reads each
     * whole table into its map, so a later row with an already seen name replaces the earlier URL.
     */
    protected void loadMySQL() {
        MySQL sql = new MySQL(iSkin.instance.getConfig().getString("MySQL.host"),
                iSkin.instance.getConfig().getString("MySQL.database"),
                iSkin.instance.getConfig().getString("MySQL.user"),
                iSkin.instance.getConfig().getString("MySQL.pass"),
                iSkin.instance.getConfig().getInt("MySQL.port"));
        sql.createGroupSkinsTable();
        sql.createPlayerSkinsTable();
        sql.createGroupCapesTable();
        sql.createPlayerCapesTable();
        try {
            // Every read goes through the same Statement, and running a new query on a JDBC
            // Statement closes its previous result set, so each table is fully read before the
            // next query starts.
            ResultSet rs = sql.readFromDatabase("SELECT * FROM PlayerSkins");
            while (rs.next()) {
                iSkin.playerSkins.put(rs.getString("player_name"), rs.getString("url"));
            }
            rs = sql.readFromDatabase("SELECT * FROM GroupSkins");
            while (rs.next()) {
                iSkin.groupSkins.put(rs.getString("group_name"), rs.getString("url"));
            }
            rs = sql.readFromDatabase("SELECT * FROM PlayerCapes");
            while (rs.next()) {
                iSkin.playerCapes.put(rs.getString("player_name"), rs.getString("url"));
            }
            rs = sql.readFromDatabase("SELECT * FROM GroupCapes");
            while (rs.next()) {
                iSkin.groupCapes.put(rs.getString("group_name"), rs.getString("url"));
            }
        } catch (SQLException ex) {
            ex.printStackTrace();
        } finally {
            // Placed in finally so the connection closes even when a read throws.
            sql.closeConnection();
        }
    }

    /**
     * Writes every map entry to its table, updating rows whose name is already present and
     * inserting the rest.
     */
    protected void saveMySQL() {
        MySQL sql = new MySQL(iSkin.instance.getConfig().getString("MySQL.host"),
                iSkin.instance.getConfig().getString("MySQL.database"),
                iSkin.instance.getConfig().getString("MySQL.user"),
                iSkin.instance.getConfig().getString("MySQL.pass"),
                iSkin.instance.getConfig().getInt("MySQL.port"));
        for (String s : iSkin.playerSkins.keySet()) {
            // The existence check matches the name against every column of the table, so a name
            // equal to a stored URL also counts as present and leads to an UPDATE.
            if (sql.checkValueExistsInTable("PlayerSkins", s)) {
                // Parameters bind by position, so the URL comes first and the name second to match
                // the SET and WHERE placeholders; the INSERT below binds name first.
                sql.addToDatabase("UPDATE PlayerSkins SET url=? WHERE player_name=?", iSkin.playerSkins.get(s), s);
            } else {
                sql.addToDatabase("INSERT INTO PlayerSkins (player_name, url) VALUES (?, ?)", s,
                        iSkin.playerSkins.get(s));
            }
        }
        for (String s : iSkin.groupSkins.keySet()) {
            if (sql.checkValueExistsInTable("GroupSkins", s)) {
                sql.addToDatabase("UPDATE GroupSkins SET url=? WHERE group_name=?", iSkin.groupSkins.get(s), s);
            } else {
                sql.addToDatabase("INSERT INTO GroupSkins (group_name, url) VALUES (?, ?)", s,
                        iSkin.groupSkins.get(s));
            }
        }
        for (String s : iSkin.playerCapes.keySet()) {
            if (sql.checkValueExistsInTable("PlayerCapes", s)) {
                sql.addToDatabase("UPDATE PlayerCapes SET url=? WHERE player_name=?", iSkin.playerCapes.get(s), s);
            } else {
                sql.addToDatabase("INSERT INTO PlayerCapes (player_name, url) VALUES (?, ?)", s,
                        iSkin.playerCapes.get(s));
            }
        }
        for (String s : iSkin.groupCapes.keySet()) {
            if (sql.checkValueExistsInTable("GroupCapes", s)) {
                sql.addToDatabase("UPDATE GroupCapes SET url=? WHERE group_name=?", iSkin.groupCapes.get(s), s);
            } else {
                sql.addToDatabase("INSERT INTO GroupCapes (group_name, url) VALUES (?, ?)", s,
                        iSkin.groupCapes.get(s));
            }
        }
        // Closed after all four tables are written; this path has no finally, so an unchecked
        // exception in a loop would skip it.
        sql.closeConnection();
    }
}
