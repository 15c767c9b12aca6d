/* Stand-in for the host (a Minecraft server with Spout), written from what iSkin calls. */
package org.getspout.spoutapi;

import java.util.Collection;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.getspout.spoutapi.io.FileManager;
import org.getspout.spoutapi.keyboard.KeyBindingManager;
import org.getspout.spoutapi.player.SpoutPlayer;

public final class SpoutManager {

    private SpoutManager() {
    }

    /**
     * @return the player as a SpoutPlayer (every player of this server is one), or null for null.
     */
    public static SpoutPlayer getPlayer(Player player) {
        return (SpoutPlayer) player;
    }

    public static Collection<SpoutPlayer> getOnlinePlayers() {
        return Bukkit.getServer().getOnlinePlayers();
    }

    public static KeyBindingManager getKeyBindingManager() {
        return Bukkit.getServer().getKeyBindingManager();
    }

    public static FileManager getFileManager() {
        return Bukkit.getServer().getFileManager();
    }
}
