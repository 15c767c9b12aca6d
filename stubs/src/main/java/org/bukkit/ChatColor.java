/* Stand-in for the host (a Minecraft server with Spout), written from what iSkin calls. */
package org.bukkit;

public enum ChatColor {
    GOLD('6'), GRAY('7'), GREEN('a'), RED('c');

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "\u00A7" + code;
    }

    /**
     * Strips § and any following character; Bukkit strips only colour codes and gives null for
     * null.
     */
    public static String stripColor(String text) {
        return text.replaceAll("\u00A7.", "");
    }
}
