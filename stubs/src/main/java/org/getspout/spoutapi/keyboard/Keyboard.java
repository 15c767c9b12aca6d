/* Stand-in for the host (a Minecraft server with Spout), written from what iSkin calls. */
package org.getspout.spoutapi.keyboard;

public enum Keyboard {
    /**
     * Only three keys exist here, so valueOf on any other key throws, while Spout's Keyboard has
     * every key.
     */
    KEY_J, KEY_K, KEY_L
}
