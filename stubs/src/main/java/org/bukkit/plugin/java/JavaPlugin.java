// Bukkit stand-in: the base of a plugin's main class, which the server enables.
package org.bukkit.plugin.java;

public abstract class JavaPlugin {

    public void onEnable() {
    }
}
