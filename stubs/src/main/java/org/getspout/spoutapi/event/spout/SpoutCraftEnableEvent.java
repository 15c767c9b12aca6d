/* Stand-in for the host (a Minecraft server with Spout), written from what iSkin calls. */
package org.getspout.spoutapi.event.spout;

import org.getspout.spoutapi.player.SpoutPlayer;

/**
 * Called when a player joins with the Spoutcraft client.
 */
public class SpoutCraftEnableEvent {

    private final SpoutPlayer player;

    public SpoutCraftEnableEvent(SpoutPlayer player) {
        this.player = player;
    }

    public SpoutPlayer getPlayer() {
        return player;
    }
}
