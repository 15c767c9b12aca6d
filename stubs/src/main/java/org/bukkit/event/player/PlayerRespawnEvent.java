/* Stand-in for the host (a Minecraft server with Spout), written from what iSkin calls. */
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerRespawnEvent extends PlayerEvent {

    public PlayerRespawnEvent(Player player) {
        super(player);
    }
}
