/* Stand-in for the host (a Minecraft server with Spout), written from what iSkin calls. */
package org.getspout.spoutapi.event.input;

import org.getspout.spoutapi.gui.ScreenType;
import org.getspout.spoutapi.player.SpoutPlayer;

public class KeyBindingEvent {

    private final SpoutPlayer player;
    private final ScreenType screenType;

    public KeyBindingEvent(SpoutPlayer player, ScreenType screenType) {
        this.player = player;
        this.screenType = screenType;
    }

    public SpoutPlayer getPlayer() {
        return player;
    }

    public ScreenType getScreenType() {
        return screenType;
    }
}
