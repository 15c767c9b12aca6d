/* Stand-in for the host (a Minecraft server with Spout), written from what iSkin calls. */
package org.bukkit;

import org.bukkit.entity.Player;

public final class Bukkit {

    private static Server server;

    private Bukkit() {
    }

    public static Server getServer() {
        return server;
    }

    /**
     * Unlike Bukkit, which throws, a second server replaces the first.
     */
    public static void setServer(Server server) {
        Bukkit.server = server;
    }

    /**
     * @return the online player of that name, or null.
     */
    public static Player getPlayer(String name) {
        return server.getPlayer(name);
    }
}
