/*
 * Shows the cape menu popup with three buttons: Set-Self, Set-Player and Set-Group. Each button
 * closes this popup and opens the matching cape screen for the clicking player. All positions come
 * from the player's screen size, which is read once when the popup is built.
 */
package me.syletra.iskin.gui.capes;

import me.syletra.iskin.iSkin;

import org.getspout.spoutapi.event.screen.ButtonClickEvent;
import org.getspout.spoutapi.gui.GenericButton;
import org.getspout.spoutapi.gui.GenericPopup;
import org.getspout.spoutapi.gui.GenericTexture;
import org.getspout.spoutapi.gui.RenderPriority;
import org.getspout.spoutapi.gui.Widget;
import org.getspout.spoutapi.player.SpoutPlayer;

public class CapeSelectionScreen extends GenericPopup{

	private GenericTexture background = new GenericTexture("http://assets.example/iskin/iSkinMainMenu.png");
	
	public CapeSelectionScreen(SpoutPlayer sp) {
		open(sp);
	}
	
	private void open(SpoutPlayer sp){
		int width = sp.getMainScreen().getWidth();
		int height = sp.getMainScreen().getHeight();
		
		// The background is inset 10 pixels on each side, matching the other iSkin popups.
		background.setX(10).setY(10);
		background.setWidth(width - 20).setHeight(height - 20);
		background.setPriority(RenderPriority.Highest);
		
		GenericButton setself = new GenericButton("Set-Self"){
			@Override
			public void onButtonClick(ButtonClickEvent ev) {
				CapeSelectionScreen.this.close();
				new SelfCapeScreen(ev.getPlayer());
			}
		};
		
		// Set-Self and Set-Player sit side by side around the centre with a 10-pixel gap. On a
		// 427-wide screen, width / 2 is 213, giving x 148 and 218.
		setself.setX(width / 2 - 65).setY(height - 155);
		setself.setWidth(60).setHeight(30);
		
		GenericButton setplayer = new GenericButton("Set-Player"){
			@Override
			public void onButtonClick(ButtonClickEvent ev) {
				CapeSelectionScreen.this.close();
				new PlayerCapeScreen(ev.getPlayer());
			}
		};
		
		setplayer.setX(width / 2 + 5).setY(height - 155);
		setplayer.setWidth(60).setHeight(30);
		
		GenericButton setgroup = new GenericButton("Set-Group"){	
			@Override
			public void onButtonClick(ButtonClickEvent ev) {
				CapeSelectionScreen.this.close();
				new GroupCapeScreen(ev.getPlayer());
			}
		};
		
		// Set-Group is centred beneath them at 213 - 30 = 183. Its y of height - 115 puts it 40
		// pixels below the first row.
		setgroup.setX(width / 2 - 30).setY(height - 115);
		setgroup.setWidth(60).setHeight(30);
		
		attachWidgets(iSkin.instance, new Widget[]{background, setself, setplayer, setgroup});
		sp.getMainScreen().attachPopupScreen(this);
	}
}
