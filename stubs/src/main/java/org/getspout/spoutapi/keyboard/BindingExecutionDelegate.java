/* Stand-in for the host (a Minecraft server with Spout), written from what iSkin calls. */
package org.getspout.spoutapi.keyboard;

import org.getspout.spoutapi.event.input.KeyBindingEvent;

public interface BindingExecutionDelegate {

    void keyPressed(KeyBindingEvent event);

    void keyReleased(KeyBindingEvent event);
}
