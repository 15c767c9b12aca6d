/* Stand-in for the host (a Minecraft server with Spout), written from what iSkin calls. */
package org.bukkit.event;

public interface Listener {
}
