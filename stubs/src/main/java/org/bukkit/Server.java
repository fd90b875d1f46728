// Bukkit stand-in: a server that enables the plugin of plugin.yml and fires chat lines at it.
package org.bukkit;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {

    private final List<Player> players = new ArrayList<>();
    private final List<Listener> listeners = new ArrayList<>();

    public Server(String... players) throws Exception {
        for (String player : players) {
            String[] parts = player.split(":", 2);
            this.players.add(new Player(parts[0], parts.length > 1 ? parts[1].split(",") : new String[0]));
        }
        Bukkit.server = this;
        Map<String, Object> description = new Yaml().load(getClass().getClassLoader().getResourceAsStream("plugin.yml"));
        ((JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance()).onEnable();
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server(args);
        Scanner in = new Scanner(System.in);
        while (in.hasNextLine())
            server.chat(in.nextLine());
    }

    public boolean chat(String line) throws ReflectiveOperationException {
        int colon = line.indexOf(": ");
        Player player = colon < 0 ? null : Bukkit.getPlayer(line.substring(0, colon));
        if (player == null)
            return false;
        AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(player, line.substring(colon + 2));
        // Handlers run in listener and reflection order with EventPriority ignored, unlike Bukkit,
        // which calls LOWEST handlers before NORMAL ones.
        for (Listener listener : listeners)
            for (Method method : listener.getClass().getMethods())
                if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event))
                    method.invoke(listener, event);
        if (!event.isCancelled())
            System.out.println("<" + player.getName() + "> " + event.getMessage());
        return !event.isCancelled();
    }

    public List<Player> getOnlinePlayers() {
        return players;
    }

    public Server getPluginManager() {
        return this;
    }

    /**
     * The plugin argument is ignored in this stub; Bukkit ties the listener to that plugin.
     */
    public void registerEvents(Listener listener, JavaPlugin plugin) {
        listeners.add(listener);
    }
}
