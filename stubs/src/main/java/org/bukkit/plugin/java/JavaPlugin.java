/* Stand-in for the host (a Minecraft server with Spout), written from what iSkin calls. */
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.YamlConfiguration;

public abstract class JavaPlugin {

    private String name;
    private URLClassLoader loader;
    private final Map<String, Command> commands = new HashMap<String, Command>();
    private YamlConfiguration config;

    /**
     * Takes the name and the commands from plugin.yml.
     */
    public void init(YamlConfiguration description, URLClassLoader loader) {
        this.name = description.getString("name");
        this.loader = loader;
        ConfigurationSection section = description.getConfigurationSection("commands");
        for (String command : section.getKeys(false)) {
            // Commands are stored as written but looked up in lower case; Bukkit lowercases both.
            commands.put(command, new Command(description.getString("commands." + command + ".usage")));
        }
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    public Server getServer() {
        return Bukkit.getServer();
    }

    /**
     * @return plugins/<name>/ of the server.
     */
    public File getDataFolder() {
        return new File(getServer().getPluginsFolder(), name);
    }

    public Command getCommand(String name) {
        return commands.get(name.toLowerCase());
    }

    /**
     * @return config.yml of the data folder, with the values of the jar's config.yml as defaults.
     */
    public YamlConfiguration getConfig() {
        if (config == null) {
            config = YamlConfiguration.loadConfiguration(new File(getDataFolder(), "config.yml"));
            // A plugin without a config.yml of its own throws here; Bukkit just leaves the
            // defaults unset.
            try (InputStream in = loader.findResource("config.yml").openStream()) {
                config.setDefaults(YamlConfiguration.loadConfiguration(new InputStreamReader(in, StandardCharsets.UTF_8)));
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
        return config;
    }

    /**
     * Copies the jar's config.yml into the data folder, unless one is there.
     */
    public void saveDefaultConfig() {
        File file = new File(getDataFolder(), "config.yml");
        if (file.exists()) {
            return;
        }
        getDataFolder().mkdirs();
        try (InputStream in = loader.findResource("config.yml").openStream()) {
            Files.copy(in, file.toPath());
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }
}
