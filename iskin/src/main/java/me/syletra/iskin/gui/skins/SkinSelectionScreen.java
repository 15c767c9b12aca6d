/*
 * Shows a menu popup that routes a player to one of three skin screens. open lays out a backdrop
 * and three buttons and attaches the popup as soon as the object is built. Each button closes this
 * menu and then constructs its target screen for the clicking player; that constructor shows its
 * own popup right away, so nothing keeps a reference to it.
 */
package me.syletra.iskin.gui.skins;

import me.syletra.iskin.iSkin;

import org.getspout.spoutapi.event.screen.ButtonClickEvent;
import org.getspout.spoutapi.gui.GenericButton;
import org.getspout.spoutapi.gui.GenericPopup;
import org.getspout.spoutapi.gui.GenericTexture;
import org.getspout.spoutapi.gui.RenderPriority;
import org.getspout.spoutapi.gui.Widget;
import org.getspout.spoutapi.player.SpoutPlayer;

/**
 * iSkin - Skin customization screen
 * 
 */
public class SkinSelectionScreen extends GenericPopup {

    private GenericTexture background = new GenericTexture("http://images.example/iSkinMainMenu.png");

    public SkinSelectionScreen(SpoutPlayer sp) {
        open(sp);
    }

    private void open(final SpoutPlayer sp) {
        // Widget Properties
        final int width = sp.getMainScreen().getWidth();
        final int height = sp.getMainScreen().getHeight();
        // Leaves a 10-pixel margin on every side of the player's screen.
        this.background.setX(10).setY(10).setWidth(width - 20).setHeight(height - 20);
        this.background.setPriority(RenderPriority.Highest);
        // Buttons
        // - Set-Self
        GenericButton setself = new GenericButton("Set-Self") {

            @Override
            public void onButtonClick(ButtonClickEvent ev) {
                // This menu is closed before the next screen is built, because that screen's
                // constructor attaches its popup immediately.
                SkinSelectionScreen.this.close();
                new SelfSkinScreen(ev.getPlayer());
            }

        };
        // Set-Self spans -65 to -5 from the centre and Set-Player spans 5 to 65, leaving a
        // 10-pixel gap on the same row at height - 155.
        setself.setX(width / 2 - 65).setY(height - 155).setWidth(60).setHeight(30);
        // - Set-Player
        GenericButton setplayer = new GenericButton("Set-Player") {

            @Override
            public void onButtonClick(ButtonClickEvent ev) {
                SkinSelectionScreen.this.close();
                new PlayerSkinScreen(ev.getPlayer());
            }

        };
        setplayer.setX(width / 2 + 5).setY(height - 155).setWidth(60).setHeight(30);
        // - Set-Group
        GenericButton setgroup = new GenericButton("Set-Group") {

            @Override
            public void onButtonClick(ButtonClickEvent ev) {
                SkinSelectionScreen.this.close();
                new GroupSkinScreen(ev.getPlayer());
            }

        };
        // Set-Group is centred (-30 to 30) on a second row 40 pixels lower, at height - 115.
        setgroup.setX(width / 2 - 30).setY(height - 115).setWidth(60).setHeight(30);
        // Attach
        this.attachWidgets(iSkin.instance, new Widget[] { this.background, setself, setplayer, setgroup });
        sp.getMainScreen().attachPopupScreen(this);
    }
}
