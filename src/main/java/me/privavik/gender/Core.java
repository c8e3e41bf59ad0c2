/*
 * Tracks a chat name colour for each player and keeps the choice across restarts in the plugin
 * config under the string lists "male" and "female", which hold player UUIDs. On join, the config
 * lists decide the player's entry in an in-memory UUID map. The /gender command updates both the
 * map and the lists. The chat handler reads the map to colour the sender's name. The map is
 * written from join and command handling and read from the asynchronous chat event, so it is a
 * concurrent map.
 */
package me.privavik.gender;

import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class Core extends JavaPlugin implements Listener {

    @Override
    public void onDisable() {
        saveConfig();
    }

    @Override
    public void onEnable() {
        saveDefaultConfig();
        // With copyDefaults on, keys missing from the disk config are filled from the bundled
        // defaults when the config is saved.
        getConfig().options().copyDefaults(true);
        getServer().getPluginManager().registerEvents(this, this);
    }

    /**
     * Holds one entry per player who has joined or run /gender since enable; nothing here removes
     * entries.
     */
    private Map<UUID, GenderType> playerGenderTypeMap = new ConcurrentHashMap<>();

    @EventHandler
    public void onJoin(PlayerJoinEvent e) {
        // The male list is checked first, so a UUID present in both lists is treated as male.
        if (getConfig().getStringList("male").contains(e.getPlayer().getUniqueId().toString())) {
            playerGenderTypeMap.put(e.getPlayer().getUniqueId(), GenderType.MALE);
        } else if (getConfig().getStringList("female").contains(e.getPlayer().getUniqueId().toString())) {
            playerGenderTypeMap.put(e.getPlayer().getUniqueId(), GenderType.FEMALE);
        } else {
            playerGenderTypeMap.put(e.getPlayer().getUniqueId(), GenderType.NOTHING);
        }
    }

    @EventHandler
    public void onChat(AsyncPlayerChatEvent e) {
        Player p = e.getPlayer();
        UUID uuid = p.getUniqueId();
        // The format is passed through String.format, so '%' in the message must be escaped
        String message = e.getMessage().replace("%", "%%");
        // A player with no map entry gets the NOTHING colour, white.
        if (playerGenderTypeMap.get(uuid) == null) {
            e.setFormat(GenderType.NOTHING.getChatColor() + p.getName() + ":§f " + message);
        } else {
            // The sender's name is coloured and the message is forced back to white by the "§f"
            // code.
            e.setFormat(playerGenderTypeMap.get(uuid).getChatColor() + p.getName() + ":§f " + message);
        }
    }

    public boolean onCommand(CommandSender commandSender, Command command, String label, String[] args) {
        if (command.getName().equalsIgnoreCase("gender")) {
            if (!(commandSender instanceof Player)) {
                commandSender.sendMessage("§cOnly a player may execute the command");
                return true;
            }
            Player p = (Player) commandSender;
            if (args.length == 0) {
                p.sendMessage("§c/gender <male/female>");
            } else if (args[0].equalsIgnoreCase("male")) {
                playerGenderTypeMap.put(p.getUniqueId(), GenderType.MALE);
                p.sendMessage("§aYou have set your gender to male");

                // Removing before adding keeps the UUID in the list at most once, even when the
                // command is repeated.
                List<String> list = getConfig().getStringList("male");
                list.remove(p.getUniqueId().toString());
                list.add(p.getUniqueId().toString());
                getConfig().set("male", list);

                // Dropping the UUID from the opposite list keeps each player in one list, so the
                // next join lookup is unambiguous.
                List<String> otherList = getConfig().getStringList("female");
                otherList.remove(p.getUniqueId().toString());
                getConfig().set("female", otherList);

                saveConfig();
            } else if (args[0].equalsIgnoreCase("female")) {
                playerGenderTypeMap.put(p.getUniqueId(), GenderType.FEMALE);
                p.sendMessage("§aYou have set your gender to female");

                List<String> list = getConfig().getStringList("female");
                list.remove(p.getUniqueId().toString());
                list.add(p.getUniqueId().toString());
                getConfig().set("female", list);

                List<String> otherList = getConfig().getStringList("male");
                otherList.remove(p.getUniqueId().toString());
                getConfig().set("male", otherList);


                // Saving at once means the choice survives a crash, not just a clean disable.
                saveConfig();
            } else {
                p.sendMessage("§c/gender <male/female>");
            }
            // Returning true also for usage errors stops Bukkit printing the command's registered
            // usage text. False is returned only for other command names.
            return true;
        }
        return false;
    }
}
