/* Stand-in for the host (a Minecraft server with Spout), written from what iSkin calls. */
package org.getspout.spoutapi.event.screen;

import org.getspout.spoutapi.player.SpoutPlayer;

public class ButtonClickEvent {

    private final SpoutPlayer player;

    public ButtonClickEvent(SpoutPlayer player) {
        this.player = player;
    }

    public SpoutPlayer getPlayer() {
        return player;
    }
}
