/*
 * Builds the main menu popup for one player: a full-screen background and two buttons, Skins and
 * Capes. Each button closes this popup and opens the matching selection screen for the clicking
 * player. Widgets are sized from the player's screen and attached during construction, so creating
 * the object is enough to show it.
 */
package me.syletra.iskin.gui;

import me.syletra.iskin.gui.capes.CapeSelectionScreen;
import me.syletra.iskin.gui.skins.SkinSelectionScreen;
import me.syletra.iskin.iSkin;

import org.getspout.spoutapi.event.screen.ButtonClickEvent;
import org.getspout.spoutapi.gui.GenericButton;
import org.getspout.spoutapi.gui.GenericPopup;
import org.getspout.spoutapi.gui.GenericTexture;
import org.getspout.spoutapi.gui.RenderPriority;
import org.getspout.spoutapi.gui.Widget;
import org.getspout.spoutapi.player.SpoutPlayer;

public class MainMenuScreen extends GenericPopup{

	private GenericTexture background = new GenericTexture("http://assets.example/iskin/iSkinMainMenu.png");
	
	public MainMenuScreen(SpoutPlayer sp) {
		open(sp);
	}
	
	/**
	 * Button y positions are measured up from the bottom edge. On a 240-high screen, both buttons
	 * sit at y 85 (240 - 155).
	 */
	private void open(SpoutPlayer sp){
		int height = sp.getMainScreen().getHeight();
		
		// The background keeps a 10-pixel margin on every side, so its size is the screen size
		// minus 20.
		background.setX(10).setY(10);
		background.setWidth(sp.getMainScreen().getWidth() - 20).setHeight(height - 20);
		background.setPriority(RenderPriority.Highest);
		
		GenericButton skinButton = new GenericButton("Skins"){
			@Override
			public void onButtonClick(ButtonClickEvent ev) {
				// This popup is closed before the next screen is created and attached.
				MainMenuScreen.this.close();
				new SkinSelectionScreen(ev.getPlayer());
			}
		};
		
		skinButton.setX(120).setY(height - 155);
		skinButton.setWidth(65).setHeight(30);
		
		GenericButton capeButton = new GenericButton("Capes"){
			@Override
			public void onButtonClick(ButtonClickEvent ev) {
				MainMenuScreen.this.close();
				new CapeSelectionScreen(ev.getPlayer());
			}
		};
		
		capeButton.setX(235).setY(height - 155);
		capeButton.setWidth(65).setHeight(30);
		
		attachWidgets(iSkin.instance, new Widget[]{background,skinButton, capeButton});
		sp.getMainScreen().attachPopupScreen(this);
	}
}
