/* Stand-in for the host (a Minecraft server with Spout), written from what iSkin calls. */
package org.bukkit.event;

/**
 * Handlers are called in this order.
 */
public enum EventPriority {
    LOWEST, LOW, NORMAL, HIGH, HIGHEST, MONITOR
}
