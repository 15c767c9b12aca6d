/*
 * Moves the two skin maps between memory and storage, either as text files with one name>url line
 * per entry or as two MySQL tables. The load methods add to the existing maps rather than clearing
 * them first. The save methods write whatever the maps hold at that moment. The database methods
 * read connection settings from the plugin config, so iSkin.instance must already be set.
 */
package me.syletra.iskin;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.sql.ResultSet;
import java.sql.SQLException;

public class iSkinLoader {
	
	public static void savePlayerSkins(File file) {
		// FileWriter truncates the file, so it ends up holding exactly the current map; e.g. key
		// Steve with value a.png becomes the line Steve>a.png.
		try (BufferedWriter bw = new BufferedWriter(new FileWriter(file))) {
			for(String s : iSkin.playerSkins.keySet()) {
				bw.write(s + ">" + iSkin.playerSkins.get(s));
				bw.newLine();
			}
			bw.flush();
		} catch (IOException ex) { ex.printStackTrace(); }
	}
	
	public static void loadPlayerSkins(File file) {
		try (BufferedReader br = new BufferedReader(new InputStreamReader(new FileInputStream(file)))) {
			String line;
			while ((line = br.readLine()) != null) {
				// Only the first two pieces are used and all spaces are stripped; e.g. "Steve >
				// a.png" gives key Steve and value a.png, and "x>y>z" gives x mapped to y.
				String[] args = line.split(">");
				// Skip lines without a "name>url" pair
				if(args.length < 2) continue;
				String key = args[0].replaceAll(" ", "");
				String value = args[1].replaceAll(" ", "");
				// A later line with the same name replaces the value from an earlier one.
				iSkin.playerSkins.put(key, value);
			}
		} catch (IOException ex) { ex.printStackTrace(); }
	}
	
	public static void saveGroupSkins(File file) {
		try (BufferedWriter bw = new BufferedWriter(new FileWriter(file))) {
			for(String s : iSkin.groupSkins.keySet()) {
				bw.write(s + ">" + iSkin.groupSkins.get(s));
				bw.newLine();
			}
			bw.flush();
		} catch (IOException ex) { ex.printStackTrace(); }
	}
	
	/**
	 * Same parsing as loadPlayerSkins, but into the group map.
	 */
	public static void loadGroupSkins(File file) {
		try (BufferedReader br = new BufferedReader(new InputStreamReader(new FileInputStream(file)))) {
			String line;
			while ((line = br.readLine()) != null) {
				String[] args = line.split(">");
				// Skip lines without a "name>url" pair
				if(args.length < 2) continue;
				String key = args[0].replaceAll(" ", "");
				String value = args[1].replaceAll(" ", "");
				iSkin.groupSkins.put(key, value);
			}
		} catch (IOException ex) { ex.printStackTrace(); }
	}
	
	@SuppressWarnings("static-access")
	public static void loadMySQL() throws SQLException {
		
		MySQL sql = new MySQL(
			iSkin.instance.getConfig().getString("MySQL.host"),
			iSkin.instance.getConfig().getString("MySQL.database"),
			iSkin.instance.getConfig().getString("MySQL.user"),
			iSkin.instance.getConfig().getString("MySQL.pass"),
			iSkin.instance.getConfig().getInt("MySQL.port")
		);
		
		sql.createGroupSkinsTable();
		sql.createPlayerSkinsTable();
		
		// The finally closes the connection even when a read throws, and the SQLException still
		// propagates to onEnable.
		try {
			ResultSet rs = sql.readFromDatabase("SELECT * FROM PlayerSkins");
			while(rs.next()) {
				// Rows overwrite any entry already in the map under the same name.
				iSkin.playerSkins.put(rs.getString("player_name"), rs.getString("url"));
			}
			
			rs = sql.readFromDatabase("SELECT * FROM GroupSkins");
			while(rs.next()) {
				iSkin.groupSkins.put(rs.getString("group_name"), rs.getString("url"));
			}
		} finally {
			sql.closeConnection();
		}
	}
	
	@SuppressWarnings("static-access")
	public static void saveMySQL() throws SQLException {
		
		MySQL sql = new MySQL(
			iSkin.instance.getConfig().getString("MySQL.host"),
			iSkin.instance.getConfig().getString("MySQL.database"),
			iSkin.instance.getConfig().getString("MySQL.user"),
			iSkin.instance.getConfig().getString("MySQL.pass"),
			iSkin.instance.getConfig().getInt("MySQL.port")
		);
		
		// Each name is deleted and then inserted again, so the table holds one row per map key.
		// Rows for names not in the map are left untouched.
		for(String s : iSkin.playerSkins.keySet()) {
			sql.addToDatabase("DELETE FROM PlayerSkins WHERE player_name = ?", s);
			sql.addToDatabase("INSERT INTO PlayerSkins (player_name, url) VALUES ('" + escape(s) + "', '" + escape(iSkin.playerSkins.get(s)) + "')");
		}
		
		for(String s : iSkin.groupSkins.keySet()) {
			sql.addToDatabase("DELETE FROM GroupSkins WHERE group_name = ?", s);
			sql.addToDatabase("INSERT INTO GroupSkins (group_name, url) VALUES ('" + escape(s) + "', '" + escape(iSkin.groupSkins.get(s)) + "')");
		}
		
		sql.closeConnection();
	}
	
	// Escapes a value for use inside a single-quoted SQL string literal
	private static String escape(String value) {
		// A null value is returned as it is, without escaping.
		if(value == null) return null;
		// Doubles backslashes and single quotes so that the value cannot end the quoted literal;
		// e.g. O'Brien becomes O''Brien and a\b becomes a\\b.
		return value.replace("\\", "\\\\").replace("'", "''");
	}
}
