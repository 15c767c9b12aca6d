/*
 * Shows a popup that sets the skin stored for another player. The constructor seeds the preview
 * with the viewer's own skin and then calls open, which lays out the widgets, wires three buttons
 * and attaches the popup immediately. Search resolves the search field into a preview URL. Select
 * stores the preview URL in iSkin.playerSkins under the target's name and calls
 * iSkinUtilities.updatePlayerSkin. Clear empties the preview and both text fields, so the buttons
 * communicate only through the preview texture and the two fields.
 */
package me.syletra.iskin.gui.skins;

import me.syletra.iskin.iSkin;
import me.syletra.iskin.iSkinUtilities;

import org.apache.commons.lang.Validate;
import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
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
 * iSkin - Set another player's skin
 * 
 */
public class PlayerSkinScreen extends GenericPopup {

    private GenericTexture background = new GenericTexture("http://images.example/iSkinMainMenu.png");
    /**
     * Preview whose URL is what Select stores for the target player.
     */
    private GenericTexture skinImage;
    private GenericTextField searchBar;
    /**
     * Holds the target player's name; Select resolves it against online players before storing the
     * entry.
     */
    private GenericTextField playerBar;
    private GenericLabel searchLabel;
    private GenericLabel playerLabel;

    public PlayerSkinScreen(SpoutPlayer sp) {
        this.skinImage = new GenericTexture(sp.getSkin());
        this.searchBar = new GenericTextField();
        this.playerBar = new GenericTextField();
        this.searchLabel = new GenericLabel("Search:");
        this.playerLabel = new GenericLabel("Player:");
        open(sp);
    }

    private void open(final SpoutPlayer sp) {
        // Widget Properties
        final int width = sp.getMainScreen().getWidth();
        final int height = sp.getMainScreen().getHeight();
        this.background.setX(10).setY(10).setWidth(sp.getMainScreen().getWidth() - 20).setHeight(height - 20);
        this.background.setPriority(RenderPriority.Highest);
        this.searchLabel.setX(width / 2 - 165).setY(height - 80).setWidth(15).setHeight(20);
        // The search row sits at height - 85 and the player row at height - 65; each label is 5
        // pixels below its 15-high field.
        this.searchBar.setX(width / 2 - 125).setY(height - 85).setWidth(290).setHeight(15);
        this.searchBar.setMaximumCharacters(500);
        this.playerLabel.setX(width / 2 - 165).setY(height - 60).setWidth(15).setHeight(20);
        this.playerBar.setX(width / 2 - 125).setY(height - 65).setWidth(290).setHeight(15);
        this.playerBar.setMaximumCharacters(500);
        // Centres the 128 by 64 preview, e.g. at x 363, y 203 on an 854 by 480 screen.
        this.skinImage.setX(width / 2 - 64).setY(height / 2 - 37).setWidth(128).setHeight(64);
        // Buttons
        // - Search
        GenericButton searchButton = new GenericButton("Search") {

            @Override
            public void onButtonClick(ButtonClickEvent ev) {
                Validate.notNull(searchBar.getText());
                // The prefix and suffix tests and the stored URL all use trimmed text, so
                // surrounding spaces do not change which branch is taken.
                if (searchBar.getText().trim().startsWith("http://")
                        && searchBar.getText().trim().endsWith(".png")) {
                    skinImage.setUrl(searchBar.getText().trim());
                } else {
                    // Any other text is treated as a player name and mapped to a skin image URL;
                    // for example, "Alex" becomes .../MinecraftSkins/Alex.png.
                    skinImage.setUrl("http://s3.amazonaws.com/MinecraftSkins/" + searchBar.getText().trim() + ".png");
                    // Only this branch forces the preview visible.
                    skinImage.setVisible(true);
                }
            }

        };
        // The three buttons are 50 wide with 5-pixel gaps around the centre: -80 to -30, -25 to
        // 25, and 30 to 80.
        searchButton.setX(width / 2 - 80).setY(height - 40).setWidth(50).setHeight(20);
        // - Select
        GenericButton selectButton = new GenericButton("Select") {

            @Override
            public void onButtonClick(ButtonClickEvent ev) {
                // Both nulls are rejected with IllegalArgumentException before the iskin.setplayer
                // permission is checked.
                Validate.notNull(playerBar.getText());
                Validate.notNull(skinImage.getUrl());
                if (!sp.hasPermission("iskin.setplayer")) {
                    return;
                }
                Player target = Bukkit.getPlayer(playerBar.getText());
                // If Bukkit finds an online player for the typed text, the entry is keyed by that
                // player's own name; otherwise the typed text itself becomes the key.
                iSkin.playerSkins.put(target == null ? playerBar.getText() : target.getName(), skinImage.getUrl());
                // updatePlayerSkin receives the text as typed, not the resolved name that may have
                // been used as the key.
                iSkinUtilities.updatePlayerSkin(playerBar.getText());
            }

        };
        selectButton.setX(width / 2 - 25).setY(height - 40).setWidth(50).setHeight(20);
        // - Clear
        GenericButton clearButton = new GenericButton("Clear") {

            @Override
            public void onButtonClick(ButtonClickEvent ev) {
                skinImage.setUrl("");
                searchBar.setText("");
                playerBar.setText("");
            }

        };
        clearButton.setX(width / 2 + 30).setY(height - 40).setWidth(50).setHeight(20);
        // Attach
        this.attachWidgets(iSkin.instance, new Widget[] { this.background, this.skinImage, this.searchBar,
                this.playerBar, this.searchLabel, this.playerLabel, searchButton, selectButton, clearButton });
        sp.getMainScreen().attachPopupScreen(this);

    }
}
