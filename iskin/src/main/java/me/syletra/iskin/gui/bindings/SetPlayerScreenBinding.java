/*
 * Registers the K key with Spout under the name iSkinSetPlayerBinding, and on a press opens a new
 * set player screen for that player; releases do nothing.
 */
package me.syletra.iskin.gui.bindings;

import me.syletra.iskin.gui.SetPlayerScreen;
import me.syletra.iskin.iSkin;

import org.getspout.spoutapi.SpoutManager;
import org.getspout.spoutapi.event.input.KeyBindingEvent;
import org.getspout.spoutapi.gui.ScreenType;
import org.getspout.spoutapi.keyboard.BindingExecutionDelegate;
import org.getspout.spoutapi.keyboard.Keyboard;

public class SetPlayerScreenBinding implements BindingExecutionDelegate {
	public SetPlayerScreenBinding() {
		// Passing this object as the delegate makes Spout call keyPressed and keyReleased here.
		SpoutManager.getKeyBindingManager().registerBinding("iSkinSetPlayerBinding", Keyboard.KEY_K, "Opens set player screen", this, iSkin.instance);
	}

	@Override
	public void keyPressed(KeyBindingEvent ev) {
		// Both checks must pass, so pressing K without the permission or while any other screen is
		// open does nothing.
		if (ev.getPlayer().hasPermission("iskin.gui.setplayer") && ev.getScreenType() == ScreenType.GAME_SCREEN) new SetPlayerScreen(ev.getPlayer()).open();
	}

	@Override
	public void keyReleased(KeyBindingEvent ev) {}
}
