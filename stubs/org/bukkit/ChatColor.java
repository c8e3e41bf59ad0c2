// Stand-in for the Bukkit API.
package org.bukkit;

/**
 * Bukkit defines all sixteen colors plus format codes; this stub has only three.
 */
public enum ChatColor {
    AQUA('b'),
    LIGHT_PURPLE('d'),
    WHITE('f');

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "§" + code;
    }
}
