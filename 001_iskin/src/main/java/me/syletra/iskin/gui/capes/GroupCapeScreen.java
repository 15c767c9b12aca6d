/*
 * Popup for assigning a cape to a group. The player types a .png URL, previews it with Search and
 * names the group; Select Cape then stores the URL in iSkin.groupCapes and applies it through
 * iSkinUtilities.updateGroupCape. The preview texture starts with the opening player's current
 * cape. Its visibility serves as the flag that a cape has been chosen: Search shows it, Clear
 * hides it and Select requires it.
 */
package me.syletra.iskin.gui.capes;

import me.syletra.iskin.iSkin;
import me.syletra.iskin.iSkinUtilities;

import org.getspout.spoutapi.event.screen.ButtonClickEvent;
import org.getspout.spoutapi.gui.GenericButton;
import org.getspout.spoutapi.gui.GenericLabel;
import org.getspout.spoutapi.gui.GenericPopup;
import org.getspout.spoutapi.gui.GenericTextField;
import org.getspout.spoutapi.gui.GenericTexture;
import org.getspout.spoutapi.gui.Widget;
import org.getspout.spoutapi.player.SpoutPlayer;

public class GroupCapeScreen extends GenericPopup {
	private GenericTexture capeImage;
	private GenericLabel searchLabel, groupLabel;
	private GenericTextField searchBar, groupBar;
	
	public GroupCapeScreen(SpoutPlayer sp) {
		// init() must run first, because open() and the button handlers use the widgets it
		// creates.
		init();
		open(sp);
	}
	
	private void init() {
		this.capeImage = new GenericTexture();
		this.searchLabel = new GenericLabel("Search :");
		this.groupLabel = new GenericLabel("Group :");
		this.searchBar = new GenericTextField();
		this.groupBar = new GenericTextField();
		
	}
	
	private void open(final SpoutPlayer sp) {
		final int width = sp.getMainScreen().getWidth();
		final int height = sp.getMainScreen().getHeight();
		
		this.groupLabel.setX(width-400).setY(height - 70);
		this.groupLabel.setWidth(20).setHeight(25);
		
		this.searchBar.setX(width - 350).setY(height - 55);
		this.searchBar.setWidth(250).setHeight(15);
		this.searchBar.setMaximumCharacters(150);
		
		this.groupBar.setX(width -350).setY(height - 75);
		this.groupBar.setWidth(250).setHeight(15);
		this.groupBar.setMaximumCharacters(150);
		
		// Centres the 192 by 96 preview horizontally; at width 427 it starts at x 117.
		this.capeImage.setX(width/2 - 96).setY(height/2 - 64);
		this.capeImage.setWidth(192).setHeight(96);
		this.capeImage.setUrl(sp.getCape());
		
		GenericButton searchButton = new GenericButton("Search") {
			
			@Override
			public void onButtonClick(ButtonClickEvent ev) {
				// Text that is not an http link ending in .png is ignored, and the preview stays
				// as it was.
				if(searchBar.getText().startsWith("http://") && searchBar.getText().endsWith(".png")) {
					capeImage.setUrl(searchBar.getText().trim());
					capeImage.setVisible(true);
				}
			}
		};
		searchButton.setX(width - 310).setY(height - 35);
		searchButton.setWidth(50).setHeight(20);
		
		GenericButton setCapeButton = new GenericButton("Select Cape") {
			@Override
			public void onButtonClick(ButtonClickEvent ev) {
				// The permission checked is that of the opener, captured as sp, not that of the
				// clicker from the event.
				if(!capeImage.isVisible() || !sp.hasPermission("iskin.setgroup")) {
					return;
				}
				// The group field is used exactly as typed, empty text included, both as the map
				// key and as the update argument.
				iSkin.groupCapes.put(groupBar.getText(), capeImage.getUrl());
				iSkinUtilities.updateGroupCape(groupBar.getText());
			}
		};
		setCapeButton.setX(width - 250).setY(height - 35);
		setCapeButton.setWidth(50).setHeight(20);
		
		GenericButton clearButton = new GenericButton("Clear") {
			
			@Override
			public void onButtonClick(ButtonClickEvent ev) {
				capeImage.setVisible(false);
				searchBar.setText("");
				groupBar.setText("");
			}
		};
		clearButton.setX(width - 190).setY(height -35);
		clearButton.setWidth(50).setHeight(20);
		
		attachWidgets(iSkin.instance, new Widget[] {this.capeImage, searchLabel, searchBar, setCapeButton, clearButton,
				searchButton, groupLabel, groupBar});
		
		sp.getMainScreen().attachPopupScreen(this);
	}
}
