/* Stand-in for the host (a Minecraft server with Spout), written from what iSkin calls. */
package org.bukkit.command;

public class Command {

    private final String usage;
    private CommandExecutor executor;

    public Command(String usage) {
        this.usage = usage;
    }

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    /**
     * Runs the executor; when it returns false the sender is sent the usage from plugin.yml.
     */
    public boolean execute(CommandSender sender, String label, String[] args) {
        if (executor.onCommand(sender, this, label, args)) {
            return true;
        }
        // A null usage throws here; Bukkit sends nothing for an empty usage.
        sender.sendMessage(usage.replace("<command>", label));
        return false;
    }
}
