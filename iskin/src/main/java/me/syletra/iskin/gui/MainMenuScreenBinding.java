/*
 * Registers the L key with Spout's key binding manager as soon as an instance is created, and
 * opens the main menu for whoever presses it. Presses are ignored when the player lacks
 * iskin.gui.menu or when any screen other than the plain game view is open.
 */
package me.syletra.iskin.gui;

import me.syletra.iskin.iSkin;

import org.getspout.spoutapi.SpoutManager;
import org.getspout.spoutapi.event.input.KeyBindingEvent;
import org.getspout.spoutapi.gui.ScreenType;
import org.getspout.spoutapi.keyboard.BindingExecutionDelegate;
import org.getspout.spoutapi.keyboard.Keyboard;

public class MainMenuScreenBinding implements BindingExecutionDelegate{

	public MainMenuScreenBinding(){
		SpoutManager.getKeyBindingManager().registerBinding("MainMenuScreenBinding", 
				Keyboard.KEY_L, 
				"Opens the iSkin main menu", 
				this, 
				iSkin.instance);
	}
	
	@Override
	public void keyPressed(KeyBindingEvent ev) {
		
		if (!ev.getPlayer().hasPermission("iskin.gui.menu")){
			return;
		}
		
		if (ev.getScreenType() != ScreenType.GAME_SCREEN){
			return;
		}
		
		new MainMenuScreen(ev.getPlayer());
	}

	/**
	 * Key releases need no action.
	 */
	@Override
	public void keyReleased(KeyBindingEvent ev) {
	}

}
