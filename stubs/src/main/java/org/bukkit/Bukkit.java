// Bukkit stand-in: the static access to the one running server.
package org.bukkit;

import org.bukkit.entity.Player;

public class Bukkit {

    static Server server;

    public static Server getServer() {
        return server;
    }

    public static Player getPlayer(String name) {
        // Exact name, any case; Bukkit also takes a unique prefix.
        for (Player player : server.getOnlinePlayers())
            if (player.getName().equalsIgnoreCase(name))
                return player;
        return null;
    }
}
