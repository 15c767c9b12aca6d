/* Stand-in for the host (a Minecraft server with Spout), written from what iSkin calls. */
package org.bukkit.command;

public interface CommandSender {

    String getName();

    void sendMessage(String message);

    boolean hasPermission(String permission);
}
