/* Stand-in for the host (a Minecraft server with Spout), written from what iSkin calls. */
package org.getspout.spoutapi.player;

import java.util.Collection;

import org.bukkit.entity.Player;
import org.getspout.spoutapi.gui.InGameHUD;

/**
 * A player of this server; every one joins with the Spoutcraft client.
 */
public class SpoutPlayer extends Player {

    private final InGameHUD mainScreen = new InGameHUD(427, 240);
    private String skin;
    private String cape;

    /**
     * The player starts with his Minecraft skin and no cape.
     */
    public SpoutPlayer(String name, boolean op, Collection<String> permissions) {
        super(name, op, permissions);
        skin = "http://s3.amazonaws.com/MinecraftSkins/" + name + ".png";
    }

    public boolean isSpoutCraftEnabled() {
        // This is always true here, while Spout answers true only for Spoutcraft clients.
        return true;
    }

    public InGameHUD getMainScreen() {
        return mainScreen;
    }

    public String getSkin() {
        return skin;
    }

    public void setSkin(String url) {
        skin = url;
    }

    public String getCape() {
        return cape;
    }

    public void setCape(String url) {
        cape = url;
    }
}
