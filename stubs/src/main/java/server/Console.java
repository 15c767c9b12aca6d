/* Stand-in for the host (a Minecraft server with Spout): its console, which starts the plugin and plays the players. */
package server;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.event.player.PlayerTeleportEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.getspout.spoutapi.event.screen.ButtonClickEvent;
import org.getspout.spoutapi.event.spout.SpoutCraftEnableEvent;
import org.getspout.spoutapi.gui.GenericButton;
import org.getspout.spoutapi.gui.GenericPopup;
import org.getspout.spoutapi.gui.GenericTextField;
import org.getspout.spoutapi.gui.Widget;
import org.getspout.spoutapi.keyboard.Keyboard;
import org.getspout.spoutapi.player.SpoutPlayer;

/**
 * Reads lines: join NAME [op] [PERMISSION...] | NAME /COMMAND ARGS | COMMAND ARGS | key NAME KEY |
 * type NAME N TEXT | click NAME BUTTON | esc NAME | show NAME | teleport NAME | respawn NAME | stop
 */
public class Console {

    private final Server server;
    private final JavaPlugin plugin;
    private final CommandSender sender = new CommandSender() {
        @Override
        public String getName() {
            return "CONSOLE";
        }

        @Override
        public void sendMessage(String message) {
            System.out.println(ChatColor.stripColor(message));
        }

        @Override
        public boolean hasPermission(String permission) {
            return true;
        }
    };

    /**
     * Starts a server whose plugins/ folder is the one given, and loads and enables the plugin.
     */
    public Console(File pluginsFolder, File pluginFile) throws Exception {
        server = new Server(pluginsFolder);
        plugin = server.getPluginManager().loadPlugin(pluginFile);
        server.getPluginManager().enablePlugin(plugin);
    }

    /**
     * @return false after stop.
     */
    public boolean run(String line) {
        String[] words = line.trim().split(" +");
        SpoutPlayer player = words.length > 1 ? server.getPlayer(words[1]) : null;
        if (words[0].equals("stop")) {
            server.getPluginManager().disablePlugin(plugin);
            return false;
        } else if (words[0].equals("join")) {
            List<String> permissions = new ArrayList<String>(Arrays.asList(words).subList(2, words.length));
            player = new SpoutPlayer(words[1], permissions.remove("op"), permissions);
            server.addPlayer(player);
            server.getPluginManager().callEvent(new SpoutCraftEnableEvent(player));
        } else if (words[0].equals("key")) {
            server.getKeyBindingManager().press(player, Keyboard.valueOf("KEY_" + words[2].toUpperCase()));
        } else if (words[0].equals("type")) {
            List<GenericTextField> fields = new ArrayList<GenericTextField>();
            for (Widget widget : player.getMainScreen().getActivePopup().getAttachedWidgets()) {
                if (widget instanceof GenericTextField) {
                    fields.add((GenericTextField) widget);
                }
            }
            fields.get(Integer.parseInt(words[2]) - 1).setText(rest(line, 3));
        } else if (words[0].equals("click")) {
            for (Widget widget : player.getMainScreen().getActivePopup().getAttachedWidgets()) {
                if (widget instanceof GenericButton && ((GenericButton) widget).getText().equals(rest(line, 2))) {
                    ((GenericButton) widget).onButtonClick(new ButtonClickEvent(player));
                    break;
                }
            }
        } else if (words[0].equals("esc")) {
            GenericPopup popup = player.getMainScreen().getActivePopup();
            if (popup != null) {
                popup.close();
            }
        } else if (words[0].equals("show")) {
            GenericPopup popup = player.getMainScreen().getActivePopup();
            System.out.println(player.getName() + ": skin " + player.getSkin() + ", cape " + player.getCape()
                    + (popup == null ? ", no screen open" : ", screen " + popup.getClass().getSimpleName()));
            for (Widget widget : popup == null ? new ArrayList<Widget>() : popup.getAttachedWidgets()) {
                System.out.println("  " + widget);
            }
        } else if (words[0].equals("teleport")) {
            server.getPluginManager().callEvent(new PlayerTeleportEvent(player));
        } else if (words[0].equals("respawn")) {
            server.getPluginManager().callEvent(new PlayerRespawnEvent(player));
        } else if (words.length > 1 && words[1].startsWith("/")) {
            server.dispatchCommand(server.getPlayer(words[0]), rest(line, 1).substring(1));
        } else {
            server.dispatchCommand(sender, line);
        }
        return true;
    }

    private static String rest(String line, int words) {
        String[] parts = line.trim().split(" +", words + 1);
        return parts.length > words ? parts[words] : "";
    }

    public static void main(String[] args) throws Exception {
        Console console = new Console(new File("plugins"), new File(args.length > 0 ? args[0] : "iskin/target/iSkin.jar"));
        System.out.println("Server started. Lines: join NAME [op] [PERMISSION...], NAME /iskin ARGS, iskin ARGS, "
                + "key NAME KEY, type NAME N TEXT, click NAME BUTTON, esc NAME, show NAME, teleport NAME, respawn NAME, stop");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        boolean running = true;
        String line;
        while (running && (line = in.readLine()) != null) {
            try {
                running = line.trim().isEmpty() || console.run(line);
            } catch (RuntimeException ex) {
                ex.printStackTrace(System.out);
            }
        }
        if (running) {
            console.run("stop");
        }
    }
}
