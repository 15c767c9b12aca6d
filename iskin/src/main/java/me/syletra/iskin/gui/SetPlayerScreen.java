/*
 * Builds a Spout popup in which the viewing player previews a skin and assigns it to another
 * player named in a text field. The constructor creates the widgets through init(), and open()
 * lays them out against the screen size, wires Search, Select Skin and Clear, and attaches the
 * popup. Select Skin resolves the typed name to a SpoutPlayer and stores the preview URL in
 * iSkin.playerSkins under that player's name. It then calls iSkinUtilities.updatePlayerSkin for
 * that player. Clear hides the preview and empties both fields.
 */
package me.syletra.iskin.gui;

import me.syletra.iskin.iSkin;
import me.syletra.iskin.iSkinUtilities;

import org.bukkit.Bukkit;
import org.getspout.spoutapi.SpoutManager;
import org.getspout.spoutapi.event.screen.ButtonClickEvent;
import org.getspout.spoutapi.gui.Color;
import org.getspout.spoutapi.gui.GenericButton;
import org.getspout.spoutapi.gui.GenericLabel;
import org.getspout.spoutapi.gui.GenericPopup;
import org.getspout.spoutapi.gui.GenericTextField;
import org.getspout.spoutapi.gui.GenericTexture;
import org.getspout.spoutapi.gui.Widget;
import org.getspout.spoutapi.player.SpoutPlayer;

public class SetPlayerScreen extends GenericPopup {

	private SpoutPlayer sp;
	private GenericTexture skinImage;
	private GenericLabel title, searchLabel, playerLabel, errorLabel;
	private GenericTextField searchBar, playerBar;

	public SetPlayerScreen(SpoutPlayer sp) {
		this.sp = sp;
		init();
	}

	private void init() {
		skinImage = new GenericTexture();
		title = new GenericLabel("iSkin");
		searchLabel = new GenericLabel("Search :");
		playerLabel = new GenericLabel("Player :");
		errorLabel = new GenericLabel();
		searchBar = new GenericTextField();
		playerBar = new GenericTextField();
	}

	public void open() {
		int width = sp.getMainScreen().getWidth();
		int height = sp.getMainScreen().getHeight();
		title.setX(width / 2 - 20).setY(30);
		title.setWidth(30).setHeight(30);
		playerLabel.setX(width - 375).setY(height - 70);
		playerLabel.setWidth(20).setHeight(25);
		searchLabel.setX(width - 375).setY(height - 50);
		searchLabel.setWidth(20).setHeight(25);
		searchBar.setX(width - 325).setY(height - 55);
		searchBar.setWidth(200).setHeight(15);
		searchBar.setMaximumCharacters(150);
		playerBar.setX(width - 325).setY(height - 75);
		playerBar.setWidth(200).setHeight(15);
		// Player names are limited to 20 characters in the field.
		playerBar.setMaximumCharacters(20);
		errorLabel.setWidth(200).setHeight(25);
		errorLabel.setTextColor(new Color(255, 0, 0));
		errorLabel.setVisible(false);
		skinImage.setX(width / 2 - 96).setY(height / 2 - 64);
		skinImage.setWidth(192).setHeight(96);
		// The preview starts on the viewer's own skin, since no target is known yet.
		skinImage.setUrl(sp.getSkin());
		GenericButton searchButton = new GenericButton("Search") {
			@Override
			public void onButtonClick(ButtonClickEvent ev) {
				super.onButtonClick(ev);
				if (searchBar.getText().trim().startsWith("http://") && searchBar.getText().trim().endsWith(".png")) {
					skinImage.setUrl(searchBar.getText().trim());
				} else {
					skinImage.setUrl("http://s3.amazonaws.com/MinecraftSkins/" + searchBar.getText().trim() + ".png");
				}
				skinImage.setVisible(true);
			}

		};
		searchButton.setX(width - 310).setY(height - 35);
		searchButton.setWidth(50).setHeight(20);
		GenericButton setSkinButton = new GenericButton("Select Skin") {
			@Override
			public void onButtonClick(ButtonClickEvent ev) {
				super.onButtonClick(ev);
				// An empty field and a name with no matching player both produce the same Invalid
				// Player! message. Both are checked before the preview and the permission.
				if (playerBar.getText().length() <= 0) {
					errorLabel.setText("Invalid Player!");
					errorLabel.setX(this.width + 45).setY(45);
					errorLabel.setVisible(true);
				} else {
					// The target is looked up through Bukkit by the typed text, and a null result
					// is treated as no match.
					SpoutPlayer spoutPlayer = SpoutManager.getPlayer(Bukkit.getPlayer(playerBar.getText()));
					if (spoutPlayer == null) {
						errorLabel.setText("Invalid Player!");
						errorLabel.setX(this.width + 45).setY(45);
						errorLabel.setVisible(true);
					} else {
						if (!skinImage.isVisible() || skinImage.getUrl().length() <= 0) {
							errorLabel.setText("Invalid URL!");
							errorLabel.setX(this.width + 45).setY(45);
							errorLabel.setVisible(true);
						} else {
							// The permission checked is the viewer's iskin.setplayer; the target's
							// permissions play no part.
							if (!sp.hasPermission("iskin.setplayer")) {
								errorLabel.setText("You do not have permission to set player skins!");
								errorLabel.setX(this.width + 45).setY(45);
								errorLabel.setVisible(true);
							} else {
								// The map key is the resolved player's name rather than the typed
								// text, so the entry follows the name the lookup returned.
								iSkin.playerSkins.put(spoutPlayer.getName(), skinImage.getUrl());
								iSkinUtilities.updatePlayerSkin(spoutPlayer);
								close();
							}
						}
					}
				}
			}

		};
		setSkinButton.setX(width - 250).setY(height - 35);
		setSkinButton.setWidth(50).setHeight(20);
		GenericButton clearButton = new GenericButton("Clear") {
			@Override
			public void onButtonClick(ButtonClickEvent ev) {
				super.onButtonClick(ev);
				skinImage.setVisible(false);
				searchBar.setText("");
				playerBar.setText("");
			}

		};
		clearButton.setX(width - 190).setY(height - 35);
		clearButton.setWidth(50).setHeight(20);
		attachWidgets(iSkin.instance, new Widget[] { skinImage, title, searchLabel, errorLabel, searchBar, setSkinButton,
				clearButton, searchButton, playerLabel, playerBar });
		// The popup goes onto the viewer's main screen only after all ten widgets are attached
		// under the plugin instance.
		sp.getMainScreen().attachPopupScreen(this);
	}

}
