/*
 * Bukkit plugin entry point that owns the shared skin maps (player name to URL and group name to
 * URL). On enable it fills them from MySQL or from two text files, depending on the MySQL.enable
 * config flag. On disable it writes them back the same way. onEnable sets the static instance
 * first because the listener, loader and utilities read the config through it.
 */
package me.syletra.iskin;

import java.io.File;
import java.io.IOException;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

import me.syletra.iskin.commands.iSkinCommandExecutor;
import me.syletra.iskin.gui.bindings.SetGroupScreenBinding;
import me.syletra.iskin.gui.bindings.SetPlayerScreenBinding;
import me.syletra.iskin.gui.bindings.SetSelfScreenBinding;
import me.syletra.metrics.MetricsLite;

import org.bukkit.plugin.java.JavaPlugin;

public class iSkin extends JavaPlugin {
	
	/**
	 * Keyed by player name and read and written directly by the listener, loader and utilities, so
	 * all of them share this one map.
	 */
	public static Map<String, String> playerSkins = new HashMap<String, String>();
	public static Map<String, String> groupSkins = new HashMap<String, String>();
	
	/**
	 * Assigned only in onEnable; onDisable passes these to the file savers.
	 */
	private static File playerFile;
	private static File groupFile;
	
	public static iSkin instance;

	@Override
	public void onEnable() {
		// Assign instance to this
		instance = this;

		// Create references to important files.
		playerFile = new File(getDataFolder(), "PlayerSkins.txt");
		groupFile = new File(getDataFolder(), "GroupSkins.txt");
		
		// Setup configuration
		setupConfiguration();
		
		// Register events and commands
		getServer().getPluginManager().registerEvents(new iSkinListener(), this);
		getCommand("iskin").setExecutor(new iSkinCommandExecutor());
		
		// Load types of skins
		if(getConfig().getBoolean("MySQL.enable")) {
			try {
				iSkinLoader.loadMySQL();
			} catch (SQLException e) {
				System.out.println("Error: Unable to load MySQL tables!");
				e.printStackTrace();
			}
		}
		else {
			loadFiles();
		}
		
		// Create screen bindings
		new SetSelfScreenBinding();
		new SetPlayerScreenBinding();
		new SetGroupScreenBinding();
		
		// Enable metrics
		try {
		    MetricsLite metrics = new MetricsLite(this);
		    metrics.start();
		} catch (IOException ex) { ex.printStackTrace(); }
	}

	@Override
	public void onDisable() {
		// Save skins
		if(getConfig().getBoolean("MySQL.enable")) {
			try {
				iSkinLoader.saveMySQL();
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		else {
			iSkinLoader.saveGroupSkins(groupFile);
			iSkinLoader.savePlayerSkins(playerFile);
		}
	}
	
	/**
	 * saveDefaultConfig is reached only when no config.yml exists, so a server's edited copy is
	 * left intact.
	 */
	private void setupConfiguration() {
		File file = new File(getDataFolder(), "config.yml");
		if(!file.exists()) {
			saveDefaultConfig();
		}
	}
	
	private void loadFiles() {
		
		// The directory tree is created before the files so that createNewFile below has a parent
		// to write into.
		File path = new File("plugins/iSkin");
		if(!path.exists()) {
			path.mkdirs();
		}
		
		// A missing file is created empty and nothing is loaded, so that map starts empty; an
		// existing file is read into the map.
		if(!groupFile.exists()) {
			try {
				groupFile.createNewFile();
			} catch (IOException ex) { ex.printStackTrace(); }
		}
		else {
			iSkinLoader.loadGroupSkins(groupFile);
		}
		
		if(!playerFile.exists()) {
			try {
				playerFile.createNewFile();
			} catch (IOException ex) { ex.printStackTrace(); }
		}
		else {
			iSkinLoader.loadPlayerSkins(playerFile);
		}
	}
}
