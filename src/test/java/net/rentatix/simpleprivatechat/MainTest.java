/*
 * Drives the plugin end to end through the stub server: each test builds a Server from
 * "name:permission" strings, feeds "Name: text" lines to chat, and checks its result, true only
 * when the chat event stayed uncancelled, and the messages each player received.
 */
package net.rentatix.simpleprivatechat;

import static org.junit.Assert.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.junit.Test;

public class MainTest {

    /**
     * Newest message with colour codes stripped; throws if the player has received none.
     */
    private static String last(String name) {
        List<String> messages = Bukkit.getPlayer(name).messages;
        return ChatColor.stripColor(messages.get(messages.size() - 1));
    }

    @Test
    public void startsAndSendsPrivateMessage() throws Exception {
        Server server = new Server("Alice", "Bob");
        assertFalse(server.chat("Alice: @MSG Bob hi there"));
        assertEquals("[PC] Alice --> YOU: hi there ", last("Bob"));
        assertEquals("[PC] YOU --> Bob: hi there ", last("Alice"));
        // Expected to pass through as ordinary chat, since the trigger is not at the start of the
        // line.
        assertTrue(server.chat("Alice: hi @msg Bob hi"));
    }

    @Test
    public void rejects() throws Exception {
        Server server = new Server("Alice", "Bob");
        assertFalse(server.chat("Alice: @msg Bob"));
        assertEquals("[PrivateChat] Please use @msg <Player> <Message>!", last("Alice"));
        assertFalse(server.chat("Alice: @msg Carol hi"));
        assertFalse(server.chat("Alice: @msg Alice hi"));
        assertEquals("[PrivateChat] Please enter a valid player!", last("Alice"));
        // Three messages: the usage hint, then one invalid-player notice each for the offline
        // Carol and for Alice writing to herself.
        assertEquals(3, Bukkit.getPlayer("Alice").messages.size());
    }

    @Test
    public void coloursOnlyWithPermission() throws Exception {
        Server server = new Server("Alice:simpleprivatechat.color", "Bob");
        server.chat("Alice: @msg Bob &chi");
        server.chat("Bob: @msg Alice &chi");
        // Bob's first message is Alice's, whose &c became red because she holds the colour
        // permission; Bob lacks it, so his &c reaches Alice unchanged.
        assertTrue(Bukkit.getPlayer("Bob").messages.get(0).endsWith(ChatColor.RED + "hi "));
        assertEquals("[PC] Bob --> YOU: &chi ", last("Alice"));
    }

    @Test
    public void readsConfig() throws Exception {
        Path config = Paths.get("plugins/SimplePrivateChat/config.yml");
        Files.createDirectories(config.getParent());
        Files.write(config, "trigger: '!pm'\nusePermission: true\nmessages: {prefix: '&a>> '}".getBytes());
        try {
            Server server = new Server("Alice", "Bob:simpleprivatechat.use");
            assertFalse(server.chat("Alice: !PM Bob hi"));
            assertEquals(ChatColor.GREEN + ">> " + ChatColor.RED + "You are not allowed to use this!",
                    Bukkit.getPlayer("Alice").messages.get(0));
            server.chat("Bob: !pm Alice hi");
            assertEquals("[PC] Bob --> YOU: hi ", last("Alice"));
        } finally {
            // Deleted even when an assertion fails, so later tests run with the defaults.
            Files.delete(config);
        }
    }
}
