/*
 * Listener that fills the Redis data cache as a player connects. It empties the cache and fires
 * DeleteDataEvent when the player quits.
 */
package eu.ixlalio.database;

import eu.ixlalio.API;
import eu.ixlalio.database.manager.RedisManager;

import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerPreLoginEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.scheduler.BukkitRunnable;

public class LoginQuitEvent implements Listener {

    @EventHandler(priority = EventPriority.LOWEST)
    public void onJoin(AsyncPlayerPreLoginEvent e) {
        // Loading runs in a separate async task, so pre-login does not wait for Redis and the
        // player may join before the cache is filled.
        new BukkitRunnable() {
            @Override
            public void run() {
                UUID uuid = e.getUniqueId();
                RedisManager.loadCache(uuid);
            }
        }.runTaskAsynchronously(API.getInstance());
    }

    @EventHandler(priority = EventPriority.LOWEST)
    public void onQuit(PlayerQuitEvent e) {
        UUID uuid = e.getPlayer().getUniqueId();
        RedisManager.deleteCache(uuid);
        // Fired after removal, so listeners already find no cache entry for this player.
        Bukkit.getPluginManager().callEvent(new DeleteDataEvent(uuid));
    }

}
