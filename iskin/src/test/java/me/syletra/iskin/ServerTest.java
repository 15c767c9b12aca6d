package me.syletra.iskin;

import java.io.File;

import org.bukkit.Bukkit;
import org.getspout.spoutapi.gui.GenericPopup;
import org.getspout.spoutapi.player.SpoutPlayer;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

import server.Console;

/**
 * Starts the plugin from target/classes on the stand-in server, in a plugins/ folder of its own.
 */
public abstract class ServerTest {

    /**
     * Each test gets a fresh folder, removed afterwards, so no data file carries over between
     * tests.
     */
    @Rule
    public TemporaryFolder plugins = new TemporaryFolder();

    protected Console console;

    /**
     * Each call makes a new Console on the same folder, so a second call restarts with the earlier
     * files still there.
     */
    protected void start() throws Exception {
        console = new Console(plugins.getRoot(), new File("target/classes"));
    }

    protected void run(String... lines) {
        for (String line : lines) {
            console.run(line);
        }
    }

    protected File dataFile(String name) {
        return new File(plugins.getRoot(), "iSkin/" + name);
    }

    /**
     * Gives null for a name that is not online, so messages() and screen() then throw.
     */
    protected SpoutPlayer player(String name) {
        return (SpoutPlayer) Bukkit.getPlayer(name);
    }

    protected String messages(String name) {
        return player(name).getMessages().toString();
    }

    /**
     * @return the widgets of the player's open screen, one a line, or "" when none is open.
     */
    protected String screen(String name) {
        GenericPopup popup = player(name).getMainScreen().getActivePopup();
        return popup == null ? "" : popup.getClass().getSimpleName() + popup.getAttachedWidgets();
    }
}
