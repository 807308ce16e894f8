/*
 * Handles pub/sub packets on "sql-spigot" of the form "<action> <uuid>". "update" reloads the
 * cache for a player online here; "delete" drops the cache and fires DeleteDataEvent.
 */
package eu.ixlalio.database.manager;

import eu.ixlalio.database.DeleteDataEvent;
import eu.ixlalio.database.pubsub.Subscriber;

import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class DataPub implements Subscriber.PacketsReceiver {

    @Override
    public void receive(String channel, String packet) {
        if (channel.equalsIgnoreCase("sql-spigot") == false) {
            return;
        }
        System.out.println("RECEIVE PUB: DataPub.java (API) (" + packet + ")");

        // A packet with fewer than two words, or a malformed UUID, throws here; actions other than
        // update and delete are ignored.
        String[] message = packet.split(" ");
        String action = message[0];
        UUID uuid = UUID.fromString(message[1]);

        if (action.equals("update")) {
            // Offline players are skipped, so no entry is created that the eviction timer would
            // remove anyway.
            Player p = Bukkit.getPlayer(uuid);
            if (p != null) {
                RedisManager.loadCache(uuid);
            }
        }
        if (action.equals("delete")) {
            RedisManager.deleteCache(uuid);
            Bukkit.getPluginManager().callEvent(new DeleteDataEvent(uuid));
        }
    }
}
