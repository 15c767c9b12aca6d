/* Stand-in for the host (a Minecraft server with Spout), written from what iSkin calls. */
package org.bukkit.plugin;

import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {

    private final List<JavaPlugin> plugins = new ArrayList<JavaPlugin>();
    private final List<Listener> listeners = new ArrayList<Listener>();

    /**
     * Loads a plugin jar (or classes folder) by its plugin.yml, in a class loader of its own that takes the
     * plugin's classes from the jar first, so each server start has fresh ones.
     */
    public JavaPlugin loadPlugin(File file) throws Exception {
        URLClassLoader loader = new URLClassLoader(new URL[] { file.toURI().toURL() }, getClass().getClassLoader()) {
            @Override
            protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
                synchronized (getClassLoadingLock(name)) {
                    Class<?> loaded = findLoadedClass(name);
                    if (loaded == null && findResource(name.replace('.', '/') + ".class") != null) {
                        loaded = findClass(name);
                    }
                    return loaded != null ? loaded : super.loadClass(name, resolve);
                }
            }
        };
        YamlConfiguration description = YamlConfiguration.loadConfiguration(
                new InputStreamReader(loader.findResource("plugin.yml").openStream(), StandardCharsets.UTF_8));
        JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.getString("main")).newInstance();
        plugin.init(description, loader);
        return plugin;
    }

    public void enablePlugin(JavaPlugin plugin) {
        plugins.add(plugin);
        plugin.onEnable();
    }

    /**
     * Runs onDisable once, if the plugin is enabled.
     */
    public void disablePlugin(JavaPlugin plugin) {
        if (plugins.remove(plugin)) {
            plugin.onDisable();
        }
    }

    public List<JavaPlugin> getPlugins() {
        return plugins;
    }

    /**
     * The plugin argument is ignored, and disabling a plugin keeps its listeners; Bukkit
     * unregisters them.
     */
    public void registerEvents(Listener listener, JavaPlugin plugin) {
        listeners.add(listener);
    }

    /**
     * Delivers the event to each handler method whose parameter takes it, in priority order.
     */
    public void callEvent(Object event) {
        for (EventPriority priority : EventPriority.values()) {
            for (Listener listener : listeners) {
                // Only public methods are found; Bukkit also calls non-public handlers declared by
                // the listener class.
                for (Method method : listener.getClass().getMethods()) {
                    EventHandler handler = method.getAnnotation(EventHandler.class);
                    if (handler != null && handler.priority() == priority && method.getParameterTypes()[0].isInstance(event)) {
                        try {
                            method.invoke(listener, event);
                        } catch (ReflectiveOperationException ex) {
                            ex.printStackTrace();
                        }
                    }
                }
            }
        }
    }
}
