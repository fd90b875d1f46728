/*
 * Turns a chat line such as "@msg Steve hi there" into a private message: the first word must
 * match the trigger, the second names the receiver, and the rest is the text. A matching line is
 * cancelled before any check, so it stays out of public chat even when it is rejected.
 */
package net.rentatix.simpleprivatechat.listener;

import net.rentatix.simpleprivatechat.Main;
import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class ChatListener implements Listener {

    private Main instance;

    public ChatListener(Main instance) {
        this.instance = instance;
    }

    /**
     * LOWEST runs before the other priorities, so the cancel happens early.
     */
    @EventHandler(priority = EventPriority.LOWEST)
    public void onChat(AsyncPlayerChatEvent event) {
        final Player sender = event.getPlayer();
        String[] args = event.getMessage().split(" ");

        if (!args[0].equalsIgnoreCase(instance.getTrigger())) {
            return;
        }
        event.setCancelled(true);

        if (instance.usePermission() && !sender.hasPermission("simpleprivatechat.use")) {
            sender.sendMessage(instance.getPrefix() + instance.getNoPermission());
            return;
        }


        // Needs at least the trigger, a name and one word of text.
        if (args.length < 3) {
            sender.sendMessage(instance.getPrefix() + instance.getUsage().replace("%trigger%", instance.getTrigger()));

            return;
        }

        Player receiver = Bukkit.getPlayer(args[1]);
        // Messaging yourself is treated the same as naming a player who is not online.
        if (receiver == null || receiver == sender) {
            sender.sendMessage(instance.getPrefix() + instance.getInvalidPlayer());

            return;
        }

        StringBuilder sb = new StringBuilder();
        // Each word gets a trailing space, so "hi there" becomes "hi there " with one extra space.
        for (int i = 2; i < args.length; i++)
            sb.append(args[i] + " ");


        String message;
        // Only players with this permission can color their own text.
        if (sender.hasPermission("simpleprivatechat.color"))
            message = ChatColor.translateAlternateColorCodes('&', sb.toString());
        else
            message = sb.toString();

        receiver.sendMessage(instance.getReceiverFormat().replace("%sender%", sender.getDisplayName()).replace("%message%", message));
        sender.sendMessage(instance.getSenderFormat().replace("%receiver%", receiver.getDisplayName()).replace("%message%", message));
    }

}
