/*
 * Loads the private-chat settings once at enable from a YAML file in the plugin folder, using a
 * built-in default for each missing key, and then registers the chat listener that reads them
 * through the getters. Every text getter except the trigger converts '&' color codes on each call,
 * so "&e" comes back as a section-sign color code.
 */
package net.rentatix.simpleprivatechat;

import net.rentatix.simpleprivatechat.listener.ChatListener;
import net.rentatix.simpleprivatechat.utils.BasicConfigurationHandler;
import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

    private BasicConfigurationHandler configuration;

    private String prefix;

    private String formatSender, formatReceiver, trigger, invalidPlayer, usage, noPermission;

    private boolean usePermission;

    public void onEnable() {
        configuration = new BasicConfigurationHandler(
                "plugins/SimplePrivateChat/config.yml");
        // Settings must be loaded before the listener is registered, or a chat event could read
        // null fields.
        loadConfig();
        Bukkit.getServer().getPluginManager().registerEvents(new ChatListener(this), this);
    }

    private void loadConfig() {
        formatSender = configuration.getString("format.sender", "&8[&6PC&8] &eYOU &7--> &e%receiver%&8: &f%message%");
        formatReceiver = configuration.getString("format.receiver", "&8[&6PC&8] &e%sender% &7--> &eYOU&8: &f%message%");
        invalidPlayer = configuration.getString("messages.invalidPlayer", "&7Please enter a valid player!");
        usage = configuration.getString("messages.usage", "&7Please use &e%trigger% <Player> <Message>&7!");
        noPermission = configuration.getString("messages.noPermission", "&cYou are not allowed to use this!");
        prefix = configuration.getString("messages.prefix", "&8[&6PrivateChat&8] &7");
        trigger = configuration.getString("trigger", "@msg");

        // With the default of false, any player may use the trigger, and the permission check in
        // the listener is skipped.
        usePermission = configuration.getBool("usePermission", false);
    }

    public String getSenderFormat() {
        return ChatColor.translateAlternateColorCodes('&', formatSender);
    }

    public String getReceiverFormat() {
        return ChatColor.translateAlternateColorCodes('&', formatReceiver);
    }

    /**
     * Returned untranslated because it is compared against the raw first word a player typed.
     */
    public String getTrigger() {
        return trigger;
    }

    public String getInvalidPlayer() {
        return ChatColor.translateAlternateColorCodes('&', invalidPlayer);
    }

    public String getPrefix() {
        return ChatColor.translateAlternateColorCodes('&', prefix);
    }

    public String getUsage() {
        return ChatColor.translateAlternateColorCodes('&', usage);
    }

    public boolean usePermission() {
        return this.usePermission;
    }

    public String getNoPermission() {
        return ChatColor.translateAlternateColorCodes('&', noPermission);
    }
}
