/*
 * Registers the J key with Spout under the name iSkinSetSelfBinding, and on a press opens a new
 * set self screen for that player; releases do nothing.
 */
package me.syletra.iskin.gui.bindings;

import me.syletra.iskin.gui.SetSelfScreen;
import me.syletra.iskin.iSkin;

import org.getspout.spoutapi.SpoutManager;
import org.getspout.spoutapi.event.input.KeyBindingEvent;
import org.getspout.spoutapi.gui.ScreenType;
import org.getspout.spoutapi.keyboard.BindingExecutionDelegate;
import org.getspout.spoutapi.keyboard.Keyboard;

public class SetSelfScreenBinding implements BindingExecutionDelegate {
	public SetSelfScreenBinding() {
		// Passing this object as the delegate makes Spout call keyPressed and keyReleased here.
		SpoutManager.getKeyBindingManager().registerBinding("iSkinSetSelfBinding", Keyboard.KEY_J, "Opens set self screen", this, iSkin.instance);
	}

	@Override
	public void keyPressed(KeyBindingEvent ev) {
		// Both checks must pass, so pressing J without the permission or while any other screen is
		// open does nothing.
		if (ev.getPlayer().hasPermission("iskin.gui.setself") && ev.getScreenType() == ScreenType.GAME_SCREEN) new SetSelfScreen(ev.getPlayer()).open();
	}

	@Override
	public void keyReleased(KeyBindingEvent ev) {}
}
