// Bukkit stand-in: the order in which handlers see an event.
package org.bukkit.event;

public enum EventPriority {
    /**
     * Bukkit also has LOW, HIGH, HIGHEST and MONITOR.
     */
    LOWEST, NORMAL
}
