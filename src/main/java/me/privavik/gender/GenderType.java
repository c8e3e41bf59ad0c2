/*
 * Maps each gender choice to the chat colour used for a player's name; NOTHING is white.
 */
package me.privavik.gender;

import org.bukkit.ChatColor;

public enum GenderType {
    MALE(ChatColor.AQUA),
    FEMALE(ChatColor.LIGHT_PURPLE),
    NOTHING(ChatColor.WHITE);

    private ChatColor chatColor;

    public ChatColor getChatColor() {
        return chatColor;
    }

    GenderType(ChatColor chatColor) {
        this.chatColor = chatColor;
    }
}
