/*
 * Shows a popup where a player previews a cape and saves it as their own. The constructor seeds
 * the preview from the player's current cape. It then calls open, which lays out every widget
 * against the player's screen size, wires three buttons, attaches them and shows the popup, so
 * building the object is enough to display it. Search changes only the preview, Select copies the
 * preview URL into iSkin.playerCapes under the player's name and applies it, and Clear empties the
 * preview and the search field.
 */
package me.syletra.iskin.gui.capes;

import me.syletra.iskin.iSkin;
import me.syletra.iskin.iSkinUtilities;

import org.apache.commons.lang.Validate;
import org.bukkit.Bukkit;
import org.getspout.spoutapi.SpoutManager;
import org.getspout.spoutapi.event.screen.ButtonClickEvent;
import org.getspout.spoutapi.gui.GenericButton;
import org.getspout.spoutapi.gui.GenericLabel;
import org.getspout.spoutapi.gui.GenericPopup;
import org.getspout.spoutapi.gui.GenericTextField;
import org.getspout.spoutapi.gui.GenericTexture;
import org.getspout.spoutapi.gui.RenderPriority;
import org.getspout.spoutapi.gui.Widget;
import org.getspout.spoutapi.player.SpoutPlayer;

/**
 * iSkin - Set your own cape
 * 
 */
public class SelfCapeScreen extends GenericPopup {

    /**
     * Same backdrop URL as the other screens here; open stretches it to leave a 10-pixel margin on
     * every side.
     */
    private GenericTexture background = new GenericTexture("http://images.example/iSkinMainMenu.png");
    /**
     * The preview texture is the state all three buttons share: Search and Clear change its URL,
     * and Select saves whatever URL it holds at that moment.
     */
    private GenericTexture capeImage;
    private GenericTextField searchBar;
    private GenericLabel searchLabel;

    public SelfCapeScreen(SpoutPlayer sp) {
        this.capeImage = new GenericTexture(sp.getCape());
        this.searchBar = new GenericTextField();
        this.searchLabel = new GenericLabel("Search:");
        open(sp);
    }

    private void open(final SpoutPlayer sp) {
        // Widget Properties
        final int width = sp.getMainScreen().getWidth();
        final int height = sp.getMainScreen().getHeight();
        this.background.setX(10).setY(10).setWidth(sp.getMainScreen().getWidth() - 20).setHeight(height - 20);
        this.background.setPriority(RenderPriority.Highest);
        this.searchLabel.setX(width / 2 - 165).setY(height - 75).setWidth(15).setHeight(20);
        this.searchBar.setX(width / 2 - 125).setY(height - 80).setWidth(290).setHeight(15);
        this.searchBar.setMaximumCharacters(500);
        // Centres the 128 by 64 preview; on an 854 by 480 screen it lands at x 427 - 64 = 363, y
        // 240 - 37 = 203.
        this.capeImage.setX(width / 2 - 64).setY(height / 2 - 37).setWidth(128).setHeight(64);
        // Buttons
        // - Search
        GenericButton searchButton = new GenericButton("Search") {

            @Override
            public void onButtonClick(ButtonClickEvent ev) {
                // Validate.notNull throws IllegalArgumentException on null text, which ends the
                // click before any branch runs.
                Validate.notNull(searchBar.getText());
                if (searchBar.getText().startsWith("http://")
                        && searchBar.getText().endsWith(".png")) {
                    capeImage.setUrl(searchBar.getText().trim());
                } else if (searchBar.getText() != null) {
                    // Looks up an online player by the typed name; if the lookup yields null, the
                    // preview keeps its previous URL.
                    SpoutPlayer target = SpoutManager.getPlayer(Bukkit.getPlayer(searchBar.getText()));
                    if (target != null) {
                        capeImage.setUrl(target.getCape());
                    }
                }
            }

        };
        // The three buttons are 50 wide with 5-pixel gaps around width / 2: Search spans -80 to
        // -30, Select -25 to 25, and Clear 30 to 80.
        searchButton.setX(width / 2 - 80).setY(height - 40).setWidth(50).setHeight(20);
        // - Select
        GenericButton selectButton = new GenericButton("Select") {

            @Override
            public void onButtonClick(ButtonClickEvent ev) {
                // The null check runs before the permission test, so a null URL throws even for a
                // player without iskin.setself.
                Validate.notNull(capeImage.getUrl());
                if (!sp.hasPermission("iskin.setself")) {
                    return;
                }
                // Keyed by the player who opened the screen, not the one in the click event; the
                // map entry is written before updatePlayerCape is asked to apply it.
                iSkin.playerCapes.put(sp.getName(), capeImage.getUrl());
                iSkinUtilities.updatePlayerCape(sp);
            }

        };
        selectButton.setX(width / 2 - 25).setY(height - 40).setWidth(50).setHeight(20);
        // - Clear
        GenericButton clearButton = new GenericButton("Clear") {

            @Override
            public void onButtonClick(ButtonClickEvent ev) {
                capeImage.setUrl("");
                searchBar.setText("");
            }

        };
        clearButton.setX(width / 2 + 30).setY(height - 40).setWidth(50).setHeight(20);
        // Attach
        this.attachWidgets(iSkin.instance, new Widget[] { this.background, this.capeImage, this.searchBar,
                this.searchLabel, searchButton, selectButton, clearButton });
        // Showing the popup comes last, after every widget has been positioned and attached.
        sp.getMainScreen().attachPopupScreen(this);
    }

}
