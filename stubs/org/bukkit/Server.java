// Stand-in for the Bukkit server.
package org.bukkit;

import java.io.File;
import java.lang.reflect.Method;
import java.util.*;

import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.player.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {

    private final List<Listener> listeners = new ArrayList<>();

    /**
     * Bukkit returns a separate PluginManager; this stub returns the server itself, which also
     * takes registerEvents.
     */
    public Server getPluginManager() {
        return this;
    }

    /**
     * The plugin argument is ignored here; Bukkit throws if the plugin is not enabled.
     */
    public void registerEvents(Listener listener, JavaPlugin plugin) {
        listeners.add(listener);
    }

    private void call(Object event) throws Exception {
        for (Listener listener : listeners) {
            for (Method method : listener.getClass().getMethods()) {
                // Handlers match only on the exact event class and run in reflection order; Bukkit
                // orders them by EventPriority.
                if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0] == event.getClass()) {
                    method.invoke(listener, event);
                }
            }
        }
    }

    public static void main(String[] args) throws Exception {
        Map<String, String> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
        JavaPlugin plugin = (JavaPlugin) Class.forName(description.get("main")).getConstructor().newInstance();
        Server server = new Server();
        plugin.init(server, new File(args.length > 0 ? args[0] : "plugins", description.get("name")));
        plugin.onEnable();
        CommandSender console = message -> System.out.println("[console] " + message);
        Scanner in = new Scanner(System.in);
        while (in.hasNext()) {
            String name = in.next();
            String text = in.nextLine().trim();
            if (name.equals("join")) {
                server.call(new PlayerJoinEvent(new Player(text)));
            } else if (text.startsWith("/")) {
                String[] command = text.substring(1).split(" ");
                CommandSender sender = name.equals("console") ? console : new Player(name);
                if (!plugin.onCommand(sender, new Command(command[0]), command[0],
                        Arrays.copyOfRange(command, 1, command.length))) {
                    sender.sendMessage("/" + command[0]);
                }
            } else {
                AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(new Player(name), text);
                server.call(event);
                System.out.println(String.format(event.getFormat(), name, text));
            }
        }
        plugin.onDisable();
    }
}
