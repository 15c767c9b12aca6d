package me.syletra.iskin;

import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.event.player.PlayerTeleportEvent;
import org.getspout.spoutapi.event.spout.SpoutCraftEnableEvent;
import org.getspout.spoutapi.player.SpoutPlayer;

/**
 * Reapplies stored skins and capes to Spoutcraft players when the client enables, after a teleport
 * and after a respawn, so the appearance is set again each time.
 */
public class iSkinListener implements Listener {

    @EventHandler(priority = EventPriority.HIGH)
    public void onSpoutcraftEnable(SpoutCraftEnableEvent ev) {
        // A player absent from the skin map is treated as joining for the first time and gets
        // entries from the First-Join config section.
        SpoutPlayer sp = ev.getPlayer();
        /*
         * Check if the player has no skin previously saved.
         */
        if (!iSkin.playerSkins.containsKey(sp.getName())) {
            /*
             * If the config says to use the player name then grab
             * http://s3.amazonaws.com/MinecraftSkins/<player>.png.
             */
            if (iSkin.instance.getConfig().getBoolean("First-Join.Use-Default-Skin")) {
                // The URL is the fixed base plus the player name, so a player named "Alex" gets a
                // path ending in "/Alex.png".
                iSkin.playerSkins.put(sp.getName(), "http://s3.amazonaws.com/MinecraftSkins/" + sp.getName() + ".png");
            } else {
                /*
                 * If the config does not say to use the player name then set the skin assigned
                 * in the config.
                 */
                iSkin.playerSkins.put(sp.getName(), iSkin.instance.getConfig().getString("First-Join.Skin-URL"));
                iSkinUtilities.updatePlayerSkin(sp);
            }
            if (iSkin.instance.getConfig().getString("First-Join.Cape-URL") != null) {
                iSkin.playerCapes.put(sp.getName(), iSkin.instance.getConfig().getString("First-Join.Cape-URL"));
                iSkinUtilities.updatePlayerCape(sp);
            } else {
                iSkin.playerCapes.put(sp.getName(), iSkin.instance.getConfig().getString("First-Join.Cape-URL"));
                iSkinUtilities.updatePlayerCape(sp);
            }
        } else {
            /*
             * If skin is already in memory then set the skin.
             */
            iSkinUtilities.updatePlayerSkin(sp);
            iSkinUtilities.updatePlayerCape(sp);
        }
        /*
         * Loop through group skins until we find on we have permissions for.
         */
        for (String group : iSkin.groupSkins.keySet()) {
            // Players holding both "*" and op are excluded, since the wildcard grants every group
            // node. Only the first group the key iteration yields is applied.
            if (sp.hasPermission("iskin.group." + group) && !(sp.hasPermission("*") && sp.isOp())) {
                /*
                 * If we found one then break out of the loop.
                 */
                iSkinUtilities.updateGroupSkin(group);
                break;
            }
        }
        /*
         * Check if the list is empty, if it is then return.
         */
        if (iSkin.groupCapes.isEmpty()) {
            return;
        }
        /*
         * Loop through group capes until we find on we have permissions for.
         */
        for (String group : iSkin.groupCapes.keySet()) {
            if (sp.hasPermission("iskin.group." + group) && !(sp.hasPermission("*") && sp.isOp())) {
                /*
                 * If we found one then break out of the loop.
                 */
                iSkinUtilities.updateGroupCape(group);
                break;
            }
        }
    }

    /**
     * With ignoreCancelled, a cancelled teleport reapplies nothing.
     */
    @EventHandler(priority = EventPriority.HIGH, ignoreCancelled = true)
    public void onPlayerTeleport(PlayerTeleportEvent ev) {
        // The cast below needs a SpoutPlayer, so any other player returns without changes.
        if (!(ev.getPlayer() instanceof SpoutPlayer)) {
            return;
        }
        SpoutPlayer sp = (SpoutPlayer) ev.getPlayer();
        iSkinUtilities.updatePlayerSkin(sp);
        iSkinUtilities.updatePlayerCape(sp);
        /*
         * Loop through group skins until we find on we have permissions for.
         */
        for (String group : iSkin.groupSkins.keySet()) {
            // Same group rule as on enable: the first matching group wins, and op wildcard holders
            // are skipped.
            if (sp.hasPermission("iskin.group." + group) && !(sp.hasPermission("*") && sp.isOp())) {
                /*
                 * If we found one then break out of the loop.
                 */
                iSkinUtilities.updateGroupSkin(group);
                break;
            }
        }
        /*
         * Check if the list is empty, if it is then return.
         */
        if (iSkin.groupCapes.isEmpty()) {
            return;
        }
        /*
         * Loop through group capes until we find on we have permissions for.
         */
        for (String group : iSkin.groupCapes.keySet()) {
            if (sp.hasPermission("iskin.group." + group) && !(sp.hasPermission("*") && sp.isOp())) {
                /*
                 * If we found one then break out of the loop.
                 */
                iSkinUtilities.updateGroupCape(group);
                break;
            }
        }
    }

    @EventHandler(priority = EventPriority.HIGH)
    public void onPlayerRespawn(PlayerRespawnEvent ev) {
        SpoutPlayer sp = (SpoutPlayer) ev.getPlayer();
        iSkinUtilities.updatePlayerSkin(sp);
        iSkinUtilities.updatePlayerCape(sp);
        /*
         * Loop through group skins until we find on we have permissions for.
         */
        for (String group : iSkin.groupSkins.keySet()) {
            // Same group rule as on enable: the first matching group wins, and op wildcard holders
            // are skipped.
            if (sp.hasPermission("iskin.group." + group) && !(sp.hasPermission("*") && sp.isOp())) {
                /*
                 * If we found one then break out of the loop.
                 */
                iSkinUtilities.updateGroupSkin(group);
                break;
            }
        }
        /*
         * Check if the list is empty, if it is then return.
         */
        if (iSkin.groupCapes.isEmpty()) {
            return;
        }
        /*
         * Loop through group capes until we find on we have permissions for.
         */
        for (String group : iSkin.groupCapes.keySet()) {
            if (sp.hasPermission("iskin.group." + group) && !(sp.hasPermission("*") && sp.isOp())) {
                /*
                 * If we found one then break out of the loop.
                 */
                iSkinUtilities.updateGroupCape(group);
                break;
            }
        }
    }
}
