// Stand-in for the Bukkit API.
package org.bukkit.plugin.java;

import java.io.File;
import java.nio.file.Files;
import java.util.*;
import java.util.concurrent.Callable;

import org.bukkit.Server;
import org.bukkit.command.*;
import org.yaml.snakeyaml.Yaml;

public class JavaPlugin {

    private Server server;

    private File configFile;

    private FileConfiguration config;

    public void init(Server server, File dataFolder) {
        this.server = server;
        configFile = new File(dataFolder, "config.yml");
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        return false;
    }

    public Server getServer() {
        return server;
    }

    public void saveDefaultConfig() {
        if (!configFile.exists()) {
            configFile.getParentFile().mkdirs();
            io(() -> Files.copy(getClass().getResourceAsStream("/config.yml"), configFile.toPath()));
        }
    }

    public FileConfiguration getConfig() {
        if (config == null) {
            config = new FileConfiguration();
        }
        return config;
    }

    public void saveConfig() {
        io(() -> Files.write(configFile.toPath(), new Yaml().dump(getConfig().values).getBytes()));
    }

    private static <T> T io(Callable<T> call) {
        try {
            return call.call();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public class FileConfiguration {

        /**
         * A missing config file throws IllegalStateException here, while Bukkit logs the error and
         * gives an empty configuration.
         */
        private final Map<String, Object> values = io(() -> new Yaml().load(new String(Files.readAllBytes(configFile.toPath()))));

        public List<String> getStringList(String path) {
            // Only top-level keys are found, while Bukkit reads dots in a path as nested sections.
            Object value = values.get(path);
            return value instanceof List ? new ArrayList<>((List<String>) value) : new ArrayList<>();
        }

        public void set(String path, Object value) {
            values.put(path, value);
        }

        public FileConfiguration options() {
            return this;
        }

        public void copyDefaults(boolean copy) {
            if (copy) {
                new Yaml().<Map<String, Object>>load(JavaPlugin.this.getClass().getResourceAsStream("/config.yml")).forEach(values::putIfAbsent);
            }
        }
    }
}
