package me.syletra.iskin;

import org.apache.commons.lang.Validate;
import org.bukkit.Bukkit;
import org.getspout.spoutapi.SpoutManager;
import org.getspout.spoutapi.player.SpoutPlayer;

/**
 * Static helpers that push the stored skins and capes onto online players.
 */
public class iSkinUtilities {

    /**
     * Updates a players skin.
     * <p>
     * @param sp the SpoutPlayer to update.
     */
    public static void updatePlayerSkin(SpoutPlayer sp) {
        Validate.notNull(sp, "Player cannot be null!");
        String skin = iSkin.playerSkins.get(sp.getName());
        if (skin == null || skin.length() <= 0 || !skin.contains("http://")) {
            return;
        }
        sp.setSkin(skin);
    }

    /**
     * Updates a players skin.
     * <p>
     * @param player the player to update.
     */
    public static void updatePlayerSkin(String player) {
        Validate.notNull(player, "Player cannot be null!");
        // A name with no online player does nothing; the stored value is applied on a later call.
        if (Bukkit.getPlayer(player) == null) {
            return;
        }
        updatePlayerSkin(SpoutManager.getPlayer(Bukkit.getPlayer(player)));
    }

    /**
     * Updates the skin for all members of the group.
     * <p>
     * @param group the group to update.
     */
    public static void updateGroupSkin(String group) {
        Validate.notNull(group, "Group cannot be null!");
        String skin = iSkin.groupSkins.get(group);
        for (SpoutPlayer sp : SpoutManager.getOnlinePlayers()) {
            // Ops holding "*" are skipped, so an op never receives a group skin even though every
            // permission check passes.
            if (sp.hasPermission("iskin.group." + group) && !(sp.hasPermission("*") && sp.isOp())) {
                // An unusable value returns from the whole method at the first matching player, so
                // nobody is changed.
                if (skin == null || skin.length() <= 0 || !skin.contains("http://")) {
                    return;
                }
                sp.setSkin(skin);
            }
        }
    }

    /**
     * Updates a players cape.
     * <p>
     * @param sp the SpoutPlayer to update.
     */
    public static void updatePlayerCape(SpoutPlayer sp) {
        Validate.notNull(sp, "Player cannot be null!");
        String cape = iSkin.playerCapes.get(sp.getName());
        if (cape == null || cape.length() <= 0 || !cape.contains("http://")) {
            return;
        }
        sp.setCape(cape);
    }

    /**
     * Updates a players cape.
     * <p>
     * @param player the player to update.
     */
    public static void updatePlayerCape(String player) {
        Validate.notNull(player, "Player cannot be null!");
        if (Bukkit.getPlayer(player) == null) {
            return;
        }
        updatePlayerCape(SpoutManager.getPlayer(Bukkit.getPlayer(player)));
    }

    /**
     * Updates the cape for all members of the group.
     * <p>
     * @param group the group to update.
     */
    public static void updateGroupCape(String group) {
        Validate.notNull(group, "Group cannot be null!");
        String cape = iSkin.groupCapes.get(group);
        for (SpoutPlayer sp : SpoutManager.getOnlinePlayers()) {
            // Ops holding "*" are skipped. In ScreensTest, gina, an op, gets no group cape.
            if (sp.hasPermission("iskin.group." + group) && !(sp.hasPermission("*") && sp.isOp())) {
                // An unusable value returns at the first matching player, so no one is changed.
                if (cape == null || cape.length() <= 0 || !cape.contains("http://")) {
                    return;
                }
                sp.setCape(cape);
            }
        }
    }
}
