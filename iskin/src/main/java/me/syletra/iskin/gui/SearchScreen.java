/*
 * Shows a Spout popup where a player previews a skin and then applies it to themselves. The
 * constructor only creates the widgets; open() must then be called to place them relative to the
 * player's main screen, build the three buttons and attach the popup. Search turns the text field
 * into a texture URL for the preview. Select Skin records that URL for the player and refreshes
 * their skin, and Clear resets the preview and field.
 */
package me.syletra.iskin.gui;

import me.syletra.iskin.iSkin;
import me.syletra.iskin.iSkinUtilities;

import org.getspout.spoutapi.event.screen.ButtonClickEvent;
import org.getspout.spoutapi.gui.Color;
import org.getspout.spoutapi.gui.GenericButton;
import org.getspout.spoutapi.gui.GenericLabel;
import org.getspout.spoutapi.gui.GenericPopup;
import org.getspout.spoutapi.gui.GenericTextField;
import org.getspout.spoutapi.gui.GenericTexture;
import org.getspout.spoutapi.gui.Widget;
import org.getspout.spoutapi.player.SpoutPlayer;

public class SearchScreen extends GenericPopup {
	/**
	 * Owner of the popup; its main screen sizes the layout and its permissions decide whether
	 * Select Skin succeeds.
	 */
	private SpoutPlayer sp;

	private GenericTexture skinImage;
	private GenericLabel title;
	private GenericLabel searchLabel;
	private GenericLabel errorLabel;
	private GenericTextField searchBar;

	public SearchScreen(SpoutPlayer sp) {
		this.sp = sp;
		init();
	}

	private void init() {
		// Initialize all components
		skinImage = new GenericTexture();
		title = new GenericLabel("iSkin");
		searchLabel = new GenericLabel("Search :");
		errorLabel = new GenericLabel();
		searchBar = new GenericTextField();
	}

	public void open() {
		// Most widgets are placed as offsets from the screen size, e.g. a width of 427 puts the
		// search label at x 52, the bar at 102 and the Search button at 117.
		int width = sp.getMainScreen().getWidth();
		int height = sp.getMainScreen().getHeight();

		// Setters for all components
		title.setX((width / 2) - 20).setY((height / 10));
		title.setWidth(30).setHeight(30);

		searchLabel.setX(width - 375).setY(height - 50);
		searchLabel.setWidth(20).setHeight(25);

		searchBar.setX(width - 325).setY(height - 55);
		searchBar.setWidth(200).setHeight(15);

		errorLabel.setX(200).setY(300);
		errorLabel.setWidth(200).setHeight(25);
		errorLabel.setText("Error invalid skin");
		errorLabel.setTextColor(new Color(255, 0, 0));
		// Stays hidden until a Select Skin click fails.
		errorLabel.setVisible(false);

		skinImage.setX((width / 2) - 96).setY((height / 2) - 64);
		skinImage.setWidth(192).setHeight(96);
		// The preview starts out showing the player's current skin.
		skinImage.setUrl(sp.getSkin());

		GenericButton searchButton = new GenericButton("Search") {
			@Override
			public void onButtonClick(ButtonClickEvent ev) {
				super.onButtonClick(ev);

				// Set the skinImage URL to the search bar text
				if (searchBar.getText().trim().startsWith("http://") && searchBar.getText().trim().endsWith(".png")) {
					skinImage.setUrl(searchBar.getText().trim());
				} else {
					// If it doesn't start with http:// or end with .png assume it's a player name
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

				// All three conditions must hold; after Clear the preview is hidden, so selection
				// fails until another search.
				if (skinImage.isVisible() &&
						skinImage.getUrl().length() > 0 &&
						sp.hasPermission("iskin.setself")) {
					// Set iSkin skins list
					iSkin.playerSkins.put(sp.getName(), skinImage.getUrl());
					iSkinUtilities.updatePlayerSkin(sp);
					SearchScreen.this.close();
				} else {
					// The permission message replaces the default text; if only the preview check
					// failed, the default "invalid skin" text is shown.
					if (!sp.hasPermission("iskin.setself")) {
						errorLabel.setText("You do not have permission to set player skins!");
					}
					errorLabel.setVisible(true);
				}
			}
		};
		setSkinButton.setX(width - 250).setY(height - 35);
		setSkinButton.setWidth(50).setHeight(20);
		
		GenericButton clearButton = new GenericButton("Clear") {
			@Override
			public void onButtonClick(ButtonClickEvent ev) {
				super.onButtonClick(ev);
				// Clear the search screen
				skinImage.setVisible(false);
				searchBar.setText("");
			}
		};
		clearButton.setX(width - 190).setY(height - 35);
		clearButton.setWidth(50).setHeight(20);

		// Add all components to the popup
		attachWidgets(iSkin.instance,
				new Widget[] {
				skinImage,
				title,
				searchLabel,
				errorLabel,
				searchBar,
				setSkinButton,
				clearButton,
				searchButton});

		// Attach the popup to the main screen
		sp.getMainScreen().attachPopupScreen(this);
	}
}
