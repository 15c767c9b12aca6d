/*
 * Registers a K key binding when constructed, and each press opens a new search screen for the
 * pressing player if they hold iskin.gui.search. Releasing the key does nothing.
 */
package me.syletra.iskin.gui.bindings;

import me.syletra.iskin.gui.SearchScreen;
import me.syletra.iskin.iSkin;

import org.getspout.spoutapi.SpoutManager;
import org.getspout.spoutapi.event.input.KeyBindingEvent;
import org.getspout.spoutapi.keyboard.BindingExecutionDelegate;
import org.getspout.spoutapi.keyboard.Keyboard;

public class SearchScreenBinding implements BindingExecutionDelegate {
	public SearchScreenBinding() {
		SpoutManager.getKeyBindingManager().registerBinding("", Keyboard.KEY_K, "Opens search screen", this, iSkin.instance);
	}

	public void keyPressed(KeyBindingEvent ev) {
		// Without the permission the key press is ignored.
		if (ev.getPlayer().hasPermission("iskin.gui.search")) {
			new SearchScreen(ev.getPlayer()).open();
		}
	}

	public void keyReleased(KeyBindingEvent event) {
	}
}
