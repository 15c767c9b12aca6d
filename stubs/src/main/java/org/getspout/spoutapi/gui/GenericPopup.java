/* Stand-in for the host (a Minecraft server with Spout), written from what iSkin calls. */
package org.getspout.spoutapi.gui;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

public class GenericPopup {

    private final List<Widget> widgets = new ArrayList<Widget>();
    InGameHUD screen;

    public void attachWidgets(JavaPlugin plugin, Widget... widgets) {
        this.widgets.addAll(Arrays.asList(widgets));
    }

    public List<Widget> getAttachedWidgets() {
        return widgets;
    }

    /**
     * Takes the popup off the player's screen.
     */
    public void close() {
        if (screen != null && screen.getActivePopup() == this) {
            screen.popup = null;
        }
    }
}
