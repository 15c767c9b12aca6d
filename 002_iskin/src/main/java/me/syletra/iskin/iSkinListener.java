/*
 * Applies stored skins to Spout clients at login, teleport and respawn, running the same three
 * steps in each handler. A player with no map entry is given one. The player's own skin is pushed.
 * Then the first group whose permission the player holds is re-skinned. Entries created here live
 * in the plugin's static map and are written out by onDisable. Non-Spout players are ignored.
 */
package me.syletra.iskin;

import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.event.player.PlayerTeleportEvent;
import org.getspout.spoutapi.player.SpoutPlayer;

public class iSkinListener implements Listener {

	@EventHandler(priority = EventPriority.HIGH)
	public void onPlayerLogin(PlayerLoginEvent ev) {
		
		// Plain Bukkit players cannot be given a skin through SpoutPlayer, so the handler returns
		// before touching the maps.
		if(!(ev.getPlayer() instanceof SpoutPlayer)) return;
		SpoutPlayer sp = (SpoutPlayer)ev.getPlayer();
		
		// First sighting: with Use-Default-Skin true, the entry becomes a URL built from the
		// player's name and no skin is pushed in this call; otherwise the configured
		// First-Join.URL is stored and applied at once.
		if(!iSkin.playerSkins.containsKey(sp.getName())) {
			if(iSkin.instance.getConfig().getBoolean("First-Join.Use-Default-Skin")) {
				iSkin.playerSkins.put(sp.getName(), "http://s3.amazonaws.com/MinecraftSkins/" + sp.getName() + ".png");
			}
			else {
				iSkin.playerSkins.put(sp.getName(), iSkin.instance.getConfig().getString("First-Join.URL"));
				iSkinUtilities.updatePlayerSkin(sp);
			}
		}
		else {			
			iSkinUtilities.updatePlayerSkin(sp);
		}
		
		if(iSkin.groupSkins.isEmpty()) return;
		// HashMap iteration order is unspecified, so when a player holds several
		// iskin.group.<name> permissions, which group is chosen is not fixed. The break stops
		// after the first match, and a player holding "*" triggers no group update.
		// updateGroupSkin re-skins every online member of the group, not only this player.
		for(String group : iSkin.groupSkins.keySet()) {
			if(sp.hasPermission("iskin.group." + group)) {
				if(!sp.hasPermission("*")) {
					iSkinUtilities.updateGroupSkin(group);
					break;
				}
			}
		}
	}
	
	@EventHandler(priority = EventPriority.HIGH)
	public void onPlayerTeleport(PlayerTeleportEvent ev) {
		
		// Same steps as onPlayerLogin, run again on every teleport.
		if(!(ev.getPlayer() instanceof SpoutPlayer)) return;
		SpoutPlayer sp = (SpoutPlayer)ev.getPlayer();
		
		if(!iSkin.playerSkins.containsKey(sp.getName())) {
			if(iSkin.instance.getConfig().getBoolean("First-Join.Use-Default-Skin")) {
				iSkin.playerSkins.put(sp.getName(), "http://s3.amazonaws.com/MinecraftSkins/" + sp.getName() + ".png");
			}
			else {
				iSkin.playerSkins.put(sp.getName(), iSkin.instance.getConfig().getString("First-Join.URL"));
				iSkinUtilities.updatePlayerSkin(sp);
			}
		}
		else {			
			iSkinUtilities.updatePlayerSkin(sp);
		}
		
		if(iSkin.groupSkins.isEmpty()) return;
		for(String group : iSkin.groupSkins.keySet()) {
			if(sp.hasPermission("iskin.group." + group)) {
				if(!sp.hasPermission("*")) {
					iSkinUtilities.updateGroupSkin(group);
					break;
				}
			}
		}
	}
	
	@EventHandler(priority = EventPriority.HIGH)
	public void onPlayerRespawn(PlayerRespawnEvent ev) {
		
		// Same steps as onPlayerLogin, run again on every respawn.
		if(!(ev.getPlayer() instanceof SpoutPlayer)) return;
		SpoutPlayer sp = (SpoutPlayer)ev.getPlayer();
		
		if(!iSkin.playerSkins.containsKey(sp.getName())) {
			if(iSkin.instance.getConfig().getBoolean("First-Join.Use-Default-Skin")) {
				iSkin.playerSkins.put(sp.getName(), "http://s3.amazonaws.com/MinecraftSkins/" + sp.getName() + ".png");
			}
			else {
				iSkin.playerSkins.put(sp.getName(), iSkin.instance.getConfig().getString("First-Join.URL"));
				iSkinUtilities.updatePlayerSkin(sp);
			}
		}
		else {			
			iSkinUtilities.updatePlayerSkin(sp);
		}
		
		if(iSkin.groupSkins.isEmpty()) return;
		for(String group : iSkin.groupSkins.keySet()) {
			if(sp.hasPermission("iskin.group." + group)) {
				if(!sp.hasPermission("*")) {
					iSkinUtilities.updateGroupSkin(group);
					break;
				}
			}
		}
	}
}
