/*
 * Pushes stored skin URLs to online Spout clients: one player's URL from the player map, or a
 * group's URL to every online holder of that group's permission.
 */
package me.syletra.iskin;

import org.apache.commons.lang.Validate;
import org.bukkit.Bukkit;
import org.getspout.spoutapi.SpoutManager;
import org.getspout.spoutapi.player.SpoutPlayer;

public class iSkinUtilities {
	
	public static void updatePlayerSkin(SpoutPlayer sp) {
		Validate.notNull(sp, "Player cannot be null!");
		// If the player has no entry, get returns null and that null is what setSkin receives.
		sp.setSkin(iSkin.playerSkins.get(sp.getName()));
	}
	
	/**
	 * Does nothing for a name with no online player; otherwise wraps the Bukkit player and
	 * delegates to the SpoutPlayer overload.
	 */
	public static void updatePlayerSkin(String player) {
		Validate.notNull(player, "Player cannot be null!");
		if(Bukkit.getPlayer(player) != null) {
			updatePlayerSkin(SpoutManager.getPlayer(Bukkit.getPlayer(player)));
		}
	}

	public static void updateGroupSkin(String group) {
		Validate.notNull(group, "Group cannot be null!");
		for(SpoutPlayer sp : SpoutManager.getOnlinePlayers()) {
			if(sp.hasPermission("iskin.group." + group)) {
				// The skin is skipped only for players who both hold "*" and are operators.
				if(!sp.hasPermission("*") || !sp.isOp()) {
					sp.setSkin(iSkin.groupSkins.get(group));
				}
			}
		}
	}
}
