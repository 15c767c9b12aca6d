/*
 * Popup for choosing a cape and assigning it to a permission group. The preview texture starts
 * with the viewer's own cape. Search replaces it with either a typed http PNG URL or the cape of a
 * named online player. Select stores the previewed URL in the shared iSkin.groupCapes map under
 * the typed group and calls iSkinUtilities.updateGroupCape. Clear empties the preview and both
 * fields. The three button handlers share the preview and text fields through this object's
 * fields.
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

public class GroupCapeScreen extends GenericPopup{

	private GenericTexture background = new GenericTexture("http://assets.example/iskin/iSkinMainMenu.png");
	private GenericTexture capeImage;
	private GenericTextField searchBar;
	private GenericTextField groupBar;
	private GenericLabel searchLabel;
	private GenericLabel groupLabel;
	
	/**
	 * Widgets are created here and then positioned and attached by open.
	 */
	public GroupCapeScreen(SpoutPlayer sp) {
		capeImage = new GenericTexture(sp.getCape());
		searchBar = new GenericTextField();
		groupBar = new GenericTextField();
		
		searchLabel = new GenericLabel("Search:");
		groupLabel = new GenericLabel("Group:");
		
		open(sp);
	}
	
	/**
	 * sp is final so the Select handler, an anonymous class, can check the opening player's
	 * permission at click time.
	 */
	private void open(final SpoutPlayer sp){
		int width = sp.getMainScreen().getWidth();
		int height = sp.getMainScreen().getHeight();
		
		background.setX(10).setY(10);
		background.setWidth(sp.getMainScreen().getWidth() - 20).setHeight(height - 20);
		background.setPriority(RenderPriority.Highest);
		
		// Each label sits 40 pixels left of its field, and the search row is 20 pixels above the
		// group row.
		searchLabel.setX(width / 2 - 165).setY(height - 80);
		searchLabel.setWidth(15).setHeight(20);
		
		searchBar.setX(width / 2 - 125).setY(height - 85);
		searchBar.setWidth(290).setHeight(15);
		searchBar.setMaximumCharacters(500);
		
		groupLabel.setX(width / 2 - 165).setY(height - 60);
		groupLabel.setWidth(15).setHeight(20);
		
		groupBar.setX(width / 2 - 125).setY(height - 65);
		groupBar.setWidth(290).setHeight(15);
		groupBar.setMaximumCharacters(500);

		// The 128 by 64 preview is centred horizontally. On a 427-wide screen, x is 213 - 64 = 149
		// and the preview spans to 277.
		capeImage.setX(width / 2 - 64).setY(height / 2 - 37);
		capeImage.setWidth(128).setHeight(64);
		
		GenericButton searchButton = new GenericButton("Search"){
			@Override
			public void onButtonClick(ButtonClickEvent ev) {
				// Validate.notNull throws IllegalArgumentException if the field returns null text.
				Validate.notNull(searchBar.getText());
				
				if (searchBar.getText().startsWith("http://") && searchBar.getText().endsWith(".png")){
					capeImage.setUrl(searchBar.getText().trim());
				}else {
					SpoutPlayer target = SpoutManager.getPlayer(Bukkit.getPlayer(searchBar.getText()));
					if (target != null){
						capeImage.setUrl(target.getCape());
					}
				}
			}
		};
		
		searchButton.setX(width / 2 - 80).setY(height - 40);
		searchButton.setWidth(50).setHeight(20);
		
		GenericButton selectButton = new GenericButton("Select"){
			@Override
			public void onButtonClick(ButtonClickEvent ev) {
				Validate.notNull(capeImage.getUrl());
				Validate.notNull(groupBar.getText());
				
				// Without iskin.setgroup, the click silently does nothing.
				if (!sp.hasPermission("iskin.setgroup")){
					return;
				}
				
				// The group text is used as typed, both as the map key and in the update call.
				iSkin.groupCapes.put(groupBar.getText(), capeImage.getUrl());
				iSkinUtilities.updateGroupCape(groupBar.getText());
			}
		};
		
		selectButton.setX(width / 2 - 25).setY(height - 40);
		selectButton.setWidth(50).setHeight(20);
		
		GenericButton clearButton = new GenericButton("Clear"){
			@Override
			public void onButtonClick(ButtonClickEvent ev) {
				// Resets the preview to an empty URL and empties both fields, so the next Search
				// starts fresh.
				capeImage.setUrl("");
				searchBar.setText("");
				groupBar.setText("");
			}
		};
		
		clearButton.setX(width / 2 + 30).setY(height - 40);
		clearButton.setWidth(50).setHeight(20);
		
		attachWidgets(iSkin.instance, new Widget[]{background, capeImage, searchBar, groupBar, searchLabel, groupLabel,
												   searchButton, selectButton, clearButton});
		sp.getMainScreen().attachPopupScreen(this);
	}
}
