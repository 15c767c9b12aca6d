/*
 * Popup for assigning a cape to another online player. Search previews a typed .png URL, or for
 * any other text the skin-server image for that character name. Select resolves the player field
 * to an online Spout player, stores the previewed URL in iSkin.playerCapes under that player's
 * name, then calls iSkinUtilities.updatePlayerCape. Clear hides the preview and empties both
 * fields, which disables Select until the next search.
 */
package me.syletra.iskin.gui.capes;

import me.syletra.iskin.iSkin;
import me.syletra.iskin.iSkinUtilities;

import org.bukkit.Bukkit;
import org.getspout.spoutapi.SpoutManager;
import org.getspout.spoutapi.event.screen.ButtonClickEvent;
import org.getspout.spoutapi.gui.GenericButton;
import org.getspout.spoutapi.gui.GenericLabel;
import org.getspout.spoutapi.gui.GenericPopup;
import org.getspout.spoutapi.gui.GenericTextField;
import org.getspout.spoutapi.gui.GenericTexture;
import org.getspout.spoutapi.gui.Widget;
import org.getspout.spoutapi.player.SpoutPlayer;

public class PlayerCapeScreen extends GenericPopup {
	private GenericTexture capeImage;
	private GenericLabel title, searchLabel, playerLabel;
	private GenericTextField searchBar, playerBar;

	public PlayerCapeScreen(SpoutPlayer sp) {
		// init() builds the widgets that open() and the handlers rely on, so it must come first.
		init();
		open(sp);
	}

	private void init() {
		this.capeImage = new GenericTexture();
		this.title = new GenericLabel("iSkin");
		this.searchLabel = new GenericLabel("Search :");
		this.playerLabel = new GenericLabel("Player :");
		this.searchBar = new GenericTextField();
		this.playerBar = new GenericTextField();

	}

	private void open(final SpoutPlayer sp) {
		final int width = sp.getMainScreen().getWidth();
		final int height = sp.getMainScreen().getHeight();

		// The title sits near the top centre, 20 pixels left of the midline.
		this.title.setX(width / 2 - 20).setY(30);
		this.title.setWidth(30).setHeight(30);

		this.playerLabel.setX(width - 400).setY(height - 70);
		this.playerLabel.setWidth(20).setHeight(25);

		this.searchLabel.setX(width - 400).setY(height - 50);
		this.searchLabel.setWidth(20).setHeight(25);

		this.searchBar.setX(width - 350).setY(height - 55);
		this.searchBar.setWidth(250).setHeight(15);
		this.searchBar.setMaximumCharacters(150);

		this.playerBar.setX(width - 350).setY(height - 75);
		this.playerBar.setWidth(250).setHeight(15);
		this.playerBar.setMaximumCharacters(150);

		this.capeImage.setX(width / 2 - 96).setY(height / 2 - 64);
		this.capeImage.setWidth(192).setHeight(96);
		this.capeImage.setUrl(sp.getCape());

		GenericButton searchButton = new GenericButton("Search") {

			@Override
			public void onButtonClick(ButtonClickEvent ev) {
				if (searchBar.getText().startsWith("http://")
						&& searchBar.getText().endsWith(".png")) {
					capeImage.setUrl(searchBar.getText().trim());
				} else {
					// Non-URL text is treated as a character name, so "Steve" previews
					// ".../MinecraftSkins/Steve.png"; empty text still yields a URL ending in
					// "/.png".
					capeImage.setUrl("http://s3.amazonaws.com/MinecraftSkins/"
							+ searchBar.getText().trim() + ".png");
				}
				// Unlike the self and group screens, every search shows the preview, so Select has
				// a URL after any search.
				capeImage.setVisible(true);
			}
		};
		searchButton.setX(width - 310).setY(height - 35);
		searchButton.setWidth(50).setHeight(20);

		GenericButton setCapeButton = new GenericButton("Select Skin") {

			@Override
			public void onButtonClick(ButtonClickEvent ev) {
				// The target is looked up from the player field on each click; if no Spout player
				// results, nothing happens.
				SpoutPlayer spoutPlayer = SpoutManager
						.getPlayer(Bukkit.getPlayer(playerBar.getText()));
				if (spoutPlayer == null) {
					return;
				}
				// Refuses while the preview is hidden, as after Clear, or while its URL is empty.
				if (!capeImage.isVisible() || capeImage.getUrl().length() <= 0) {
					return;
				}
				// The permission is checked against the opener, captured as sp, rather than the
				// clicking player.
				if (!sp.hasPermission("iskin.setplayer")) {
					return;
				}
				iSkin.playerCapes.put(spoutPlayer.getName(),
						capeImage.getUrl());
				iSkinUtilities.updatePlayerCape(spoutPlayer);
			}
		};
		setCapeButton.setX(width - 250).setY(height - 35);
		setCapeButton.setWidth(50).setHeight(20);

		GenericButton clearButton = new GenericButton("Clear") {

			@Override
			public void onButtonClick(ButtonClickEvent ev) {
				capeImage.setVisible(false);
				searchBar.setText("");
				playerBar.setText("");
			}
		};
		clearButton.setX(width - 190).setY(height - 35);
		clearButton.setWidth(50).setHeight(20);

		attachWidgets(iSkin.instance, new Widget[] { this.capeImage, title,
				searchLabel, searchBar, setCapeButton, clearButton,
				searchButton, playerLabel, playerBar });

		sp.getMainScreen().attachPopupScreen(this);
	}
}
