/*
 * Registers the L key with Spout under the name iSkinSetGroupBinding, and on a press opens a new
 * set group screen for that player; releases do nothing.
 */
package me.syletra.iskin.gui.bindings;

import me.syletra.iskin.gui.SetGroupScreen;
import me.syletra.iskin.iSkin;

import org.getspout.spoutapi.SpoutManager;
import org.getspout.spoutapi.event.input.KeyBindingEvent;
import org.getspout.spoutapi.gui.ScreenType;
import org.getspout.spoutapi.keyboard.BindingExecutionDelegate;
import org.getspout.spoutapi.keyboard.Keyboard;

public class SetGroupScreenBinding implements BindingExecutionDelegate {
	public SetGroupScreenBinding() {
		// Passing this object as the delegate makes Spout call keyPressed and keyReleased here.
		SpoutManager.getKeyBindingManager().registerBinding("iSkinSetGroupBinding", Keyboard.KEY_L, "Opens set group screen", this, iSkin.instance);
	}

	@Override
	public void keyPressed(KeyBindingEvent ev) {
		// Both checks must pass, so pressing L without the permission or while any other screen is
		// open does nothing.
		if (ev.getPlayer().hasPermission("iskin.gui.setgroup") && ev.getScreenType() == ScreenType.GAME_SCREEN) new SetGroupScreen(ev.getPlayer()).open();
	}

	@Override
	public void keyReleased(KeyBindingEvent ev) {}
}
