/* Stand-in for the host (a Minecraft server with Spout), written from what iSkin calls. */
package org.getspout.spoutapi.gui;

public enum ScreenType {
    /**
     * Spout has many more screen types than these two.
     */
    GAME_SCREEN, CUSTOM_SCREEN
}
