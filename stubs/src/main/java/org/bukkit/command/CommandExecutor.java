/* Stand-in for the host (a Minecraft server with Spout), written from what iSkin calls. */
package org.bukkit.command;

public interface CommandExecutor {

    boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
