/* Stand-in for the host (a Minecraft server with Spout), written from what iSkin calls. */
package org.bukkit;

import java.io.File;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.getspout.spoutapi.io.FileManager;
import org.getspout.spoutapi.keyboard.KeyBindingManager;
import org.getspout.spoutapi.player.SpoutPlayer;

public class Server {

    private final File pluginsFolder;
    private final PluginManager pluginManager = new PluginManager();
    private final KeyBindingManager keyBindingManager = new KeyBindingManager();
    private final FileManager fileManager = new FileManager();
    private final Map<String, SpoutPlayer> players = new LinkedHashMap<String, SpoutPlayer>();

    public Server(File pluginsFolder) {
        this.pluginsFolder = pluginsFolder;
        // Each new Server replaces the one Bukkit returns; Bukkit's own setServer throws once a
        // server is set.
        Bukkit.setServer(this);
    }

    public File getPluginsFolder() {
        return pluginsFolder;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public KeyBindingManager getKeyBindingManager() {
        return keyBindingManager;
    }

    public FileManager getFileManager() {
        return fileManager;
    }

    public void addPlayer(SpoutPlayer player) {
        players.put(player.getName().toLowerCase(), player);
    }

    public SpoutPlayer getPlayer(String name) {
        // Only an exact name, in any case, is found; Bukkit's getPlayer also matches a name
        // prefix.
        return players.get(name.toLowerCase());
    }

    public Collection<SpoutPlayer> getOnlinePlayers() {
        return players.values();
    }

    /**
     * Hands a typed command line (without the slash) to the plugin command of that name.
     */
    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.trim().split(" +");
        for (JavaPlugin plugin : pluginManager.getPlugins()) {
            Command command = plugin.getCommand(words[0]);
            if (command != null) {
                return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
            }
        }
        sender.sendMessage("Unknown command.");
        return false;
    }
}
