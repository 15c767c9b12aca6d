/* Stand-in for the host (a Minecraft server with Spout), written from what iSkin calls. */
package org.getspout.spoutapi.io;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * Keeps the URLs of the files that clients download before they log in.
 */
public class FileManager {

    private final List<String> preLoginCache = new ArrayList<String>();

    public void addToPreLoginCache(JavaPlugin plugin, String url) {
        // This only records the URL, so no client downloads it here.
        preLoginCache.add(url);
    }
}
