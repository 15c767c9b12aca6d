package me.syletra.iskin;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import me.syletra.iskin.commands.iSkinCommandExecutor;
import me.syletra.iskin.gui.MainMenuScreenBinding;
import me.syletra.iskin.gui.bindings.SearchScreenBinding;
import me.syletra.iskin.gui.bindings.SetGroupScreenBinding;
import me.syletra.iskin.gui.bindings.SetPlayerScreenBinding;
import me.syletra.iskin.gui.bindings.SetSelfScreenBinding;

import org.bukkit.plugin.java.JavaPlugin;
import org.getspout.spoutapi.SpoutManager;

/**
 * Plugin entry point. Its static maps are keyed by player or group name and are read by the
 * screens and by iSkinUtilities.
 */
public class iSkin extends JavaPlugin {

    /**
     * Stores the player skin assigned to the player.
     * <p>
     */
    public static Map<String, String> playerSkins = new HashMap<String, String>();
    /*
     * Stores the group skins assigned to the group in the "Skins.yml" file.
     */
    public static Map<String, String> groupSkins = new HashMap<String, String>();
    /**
     * Stores the player cape assigned to the player.
     * <p>
     */
    public static Map<String, String> playerCapes = new HashMap<String, String>();
    /*
     * Stores the group capes assigned to the group in the "Capes.yml" file.
     */
    public static Map<String, String> groupCapes = new HashMap<String, String>();
    /**
     * The "Skins.yml" file where the skins are stored.
     */
    private File skinFile;
    /**
     * The "Capes.yml" file where the capes are stored.
     */
    private File capeFile;
    /**
     * The instance of the "iSkin" class.
     */
    public static iSkin instance;

    /**
     * Performed when the plugin gets enabled.
     * <p>
     */
    @Override
    public void onEnable() {
        // Set first, because the screens attach their widgets under iSkin.instance.
        instance = this;
        skinFile = new File(getDataFolder(), "Skins.yml");
        capeFile = new File(getDataFolder(), "Capes.yml");
        // Writes the default config before anything reads MySQL.enable through getConfig().
        setupConfiguration();
        getServer().getPluginManager().registerEvents(new iSkinListener(), this);
        getCommand("iskin").setExecutor(new iSkinCommandExecutor());
        // The two files exist before the loader receives them. A failure is only printed, and
        // startup continues.
        try {
            checkFilesExist();
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        // The fourth argument follows MySQL.enable. The third is false here and true in onDisable,
        // which is the saving side.
        if (getConfig().getBoolean("MySQL.enable")) {
            try {
                new iSkinLoader(skinFile, capeFile, false, true);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            try {
                new iSkinLoader(skinFile, capeFile, false, false);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Caches the menu image before players log in.
        SpoutManager.getFileManager().addToPreLoginCache(this, "http://downloads.example/iSkinMainMenu.png");
        // The bindings take effect just by being constructed; no reference to them is kept.
        new MainMenuScreenBinding();
        new SetSelfScreenBinding();
        new SetPlayerScreenBinding();
        new SetGroupScreenBinding();
        new SearchScreenBinding();
    }

    /**
     * Performed when the plugin gets disabled.
     * <p>
     */
    @Override
    public void onDisable() {
        // MySQL.enable is read again here, so the current config decides where data is written on
        // disable.
        if (getConfig().getBoolean("MySQL.enable")) {
            try {
                new iSkinLoader(skinFile, capeFile, true, true);
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        } else {
            try {
                new iSkinLoader(skinFile, capeFile, true, false);
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Setup the main configuration.
     * <p>
     */
    private void setupConfiguration() {
        File file = new File(getDataFolder(), "config.yml");
        // The default config is written only when none exists, so an edited config is kept.
        if (!file.exists()) {
            saveDefaultConfig();
        }
    }

    /**
     * Checks if the files exist.
     * <p>
     *
     * @throws IOException if the files cannot be found or created.
     */
    private void checkFilesExist() throws IOException {
        // Creates empty files only when they are missing, so existing data is never overwritten.
        if (!skinFile.exists()) {
            skinFile.createNewFile();
        }
        if (!capeFile.exists()) {
            capeFile.createNewFile();
        }
    }
}
