/* Stand-in for the host (a Minecraft server with Spout), written from what iSkin calls. */
package org.getspout.spoutapi.keyboard;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;
import org.getspout.spoutapi.event.input.KeyBindingEvent;
import org.getspout.spoutapi.gui.ScreenType;
import org.getspout.spoutapi.player.SpoutPlayer;

public class KeyBindingManager {

    private final List<Binding> bindings = new ArrayList<Binding>();

    public void registerBinding(String id, Keyboard key, String description, BindingExecutionDelegate delegate,
            JavaPlugin plugin) {
        bindings.add(new Binding(id, key, description, delegate));
    }

    /**
     * A key press sent by a Spoutcraft client: each binding on that key gets it, in the order registered, with
     * the screen the player had open when pressing it.
     */
    public void press(SpoutPlayer player, Keyboard key) {
        ScreenType screen = player.getMainScreen().getActivePopup() == null ? ScreenType.GAME_SCREEN
                : ScreenType.CUSTOM_SCREEN;
        for (Binding binding : bindings) {
            if (binding.key == key) {
                // Only presses reach delegates here and keyReleased is never called, unlike Spout.
                binding.delegate.keyPressed(new KeyBindingEvent(player, screen));
            }
        }
    }

    private static class Binding {

        private final String id;
        private final Keyboard key;
        private final String description;
        private final BindingExecutionDelegate delegate;

        Binding(String id, Keyboard key, String description, BindingExecutionDelegate delegate) {
            this.id = id;
            this.key = key;
            this.description = description;
            this.delegate = delegate;
        }
    }
}
