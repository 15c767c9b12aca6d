/*
 * Shows a menu popup that hands off to one of the three skin screens. Each button closes this
 * popup first and then constructs the chosen screen for the clicking player. That screen's
 * constructor attaches itself to the player's main screen, so nothing else is needed to open it.
 */
package me.syletra.iskin.gui.skins;

import me.syletra.iskin.iSkin;

import org.getspout.spoutapi.event.screen.ButtonClickEvent;
import org.getspout.spoutapi.gui.GenericButton;
import org.getspout.spoutapi.gui.GenericPopup;
import org.getspout.spoutapi.gui.GenericTexture;
import org.getspout.spoutapi.gui.RenderPriority;
import org.getspout.spoutapi.player.SpoutPlayer;

public class SkinSelectionScreen extends GenericPopup {

	private GenericTexture background = new GenericTexture();

	public SkinSelectionScreen(SpoutPlayer sp) {
		open(sp);
	}

	private void open(SpoutPlayer sp) {
		int height = sp.getMainScreen().getHeight();
		
		background.setX(10).setY(10);
		// Keeps a 10 pixel margin on every side: an 854 by 480 screen gives an 834 by 460
		// background placed at 10, 10.
		background.setWidth(sp.getMainScreen().getWidth() - 20).setHeight(height - 20);
		background.setUrl("http://assets.example/iSkinMainMenu.png");
		background.setPriority(RenderPriority.Highest);
		
		GenericButton setself = new GenericButton("Set-Self") {
			@Override
			public void onButtonClick(ButtonClickEvent ev) {
				SkinSelectionScreen.this.close();
				new SelfSkinScreen(ev.getPlayer());
			}
		};
		// Set-Self and Set-Group share x 120 in rows 40 pixels apart, leaving 10 pixels between
		// the 30-high buttons; Set-Player sits beside Set-Self at x 235.
		setself.setX(120).setY(height - 155).setWidth(65).setHeight(30);

		GenericButton setplayer = new GenericButton("Set-Player") {
			@Override
			public void onButtonClick(ButtonClickEvent ev) {
				SkinSelectionScreen.this.close();
				new PlayerSkinScreen(ev.getPlayer());
			}
		};
		setplayer.setX(235).setY(height - 155).setWidth(65).setHeight(30);

		GenericButton setgroup = new GenericButton("Set-Group") {
			@Override
			public void onButtonClick(ButtonClickEvent ev) {
				SkinSelectionScreen.this.close();
				new GroupSkinScreen(ev.getPlayer());
			}
		};
		setgroup.setX(120).setY(height - 115).setWidth(65).setHeight(30);

		attachWidget(iSkin.instance, background);
		attachWidget(iSkin.instance, setself);
		attachWidget(iSkin.instance, setplayer);
		attachWidget(iSkin.instance, setgroup);
		
		sp.getMainScreen().attachPopupScreen(this);
	}
}
