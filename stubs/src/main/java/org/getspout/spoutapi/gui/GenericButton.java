/* Stand-in for the host (a Minecraft server with Spout), written from what iSkin calls. */
package org.getspout.spoutapi.gui;

import org.getspout.spoutapi.event.screen.ButtonClickEvent;

public class GenericButton extends Widget {

    private final String text;

    public GenericButton(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    /**
     * Called when a player clicks the button.
     */
    public void onButtonClick(ButtonClickEvent event) {
    }

    @Override
    protected String content() {
        return "button '" + text + "'";
    }
}
