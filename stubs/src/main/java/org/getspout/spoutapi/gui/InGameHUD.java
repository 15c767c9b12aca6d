/* Stand-in for the host (a Minecraft server with Spout), written from what iSkin calls. */
package org.getspout.spoutapi.gui;

/**
 * A player's main screen, which shows at most one popup at a time.
 */
public class InGameHUD {

    private final int width;
    private final int height;
    GenericPopup popup;

    public InGameHUD(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /**
     * @return false, and nothing opens, while another popup is open.
     */
    public boolean attachPopupScreen(GenericPopup popup) {
        if (this.popup != null) {
            return false;
        }
        this.popup = popup;
        popup.screen = this;
        return true;
    }

    public GenericPopup getActivePopup() {
        return popup;
    }
}
