/*
 * Static holder of the Redis cluster client and an in-memory cache of player Data keyed by UUID.
 * load reads connection settings from the plugin config, builds a pooled JedisCluster and starts a
 * timer that evicts entries of offline players. getJedis connects lazily on first use. loadCache
 * and getData fill the cache from Redis.
 */
package eu.ixlalio.database.manager;

import eu.ixlalio.API;
import eu.ixlalio.database.Data;
import eu.ixlalio.database.pubsub.PubSub;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.scheduler.BukkitRunnable;

import redis.clients.jedis.HostAndPort;
import redis.clients.jedis.JedisCluster;
import redis.clients.jedis.JedisPoolConfig;

public class RedisManager {

    /**
     * Concurrent map: it is written from async tasks and from the eviction timer.
     */
    public static Map<UUID, Data> cache = new ConcurrentHashMap<>();
    private static JedisCluster jedis;
    public static PubSub pubsub;
    private static String password;
    private static Set<HostAndPort> nodes = new HashSet<>();

    public static void load() {
        // Reloading closes the previous client first, releasing its pool before a new one is
        // built.
        if (jedis != null) {
            disable();
        }
        nodes.clear();

        FileConfiguration config = API.getInstance().getConfig();
        String host = config.getString("database.host");
        int port = config.getInt("database.port");
        List<Integer> ports = config.getIntegerList("database.cluster");

        // With no cluster list, the single host:port is used. Otherwise each listed port on the
        // same host becomes a node, and database.port is ignored.
        if (ports.isEmpty()) {
            nodes.add(new HostAndPort(host, port));
            System.out.println("REDIS_CLUSTER: STANDALONE SANTINEL");
        } else {
            for (Integer p : ports) {
                nodes.add(new HostAndPort(host, p));
            }
            System.out.println("REDIS_CLUSTER: CLUSTER MULTIPLE " + nodes.size() + " nodes");
        }

        password = config.getString("database.password");

        JedisPoolConfig confPool = new JedisPoolConfig();
        confPool.setMaxTotal(3000);
        confPool.setMaxWaitMillis(1000L);
        confPool.setMinIdle(15);
        confPool.setMaxIdle(25);
        // With blocking off, borrowing from an exhausted pool fails at once rather than waiting
        // the 1000 ms set above.
        confPool.setBlockWhenExhausted(false);

        // 2000 ms connection and socket timeouts, at most 2 attempts per command, and one password
        // for all nodes.
        jedis = new JedisCluster(nodes, 2000, 2000, 2, password, confPool);
        startTask();

        System.out.println("REDIS-SQL: Chargement de la database RedisSQL.");
    }

    public static void disable() {
        jedis.close();
        jedis = null;
    }

    public static void startTask() {
        new BukkitRunnable() {
            @Override
            public void run() {
                // Runs every 100 ticks after a 100-tick delay over a copy of the map, removing
                // entries whose player is not online on this server.
                new HashMap<>(cache).forEach((uuid, profil) -> {
                    if (Bukkit.getPlayer(uuid) == null) {
                        deleteCache(uuid);
                    }
                });
            }
        }.runTaskTimerAsynchronously(API.getInstance(), 100L, 100L);
    }

    /**
     * The label is only printed; a null client triggers load, so the first caller opens the
     * connection.
     */
    public static JedisCluster getJedis(String source) {
        System.out.println(source);
        if (jedis == null) {
            load();
        }
        return jedis;
    }

    public static PubSub getPubSub() {
        return pubsub;
    }

    public static void loadCache(UUID uuid) {
        Data data = new Data(uuid);
        // Data is read from Redis before the old entry is removed, so the player lacks an entry
        // only between the remove and the put.
        deleteCache(uuid);
        addCache(uuid, data);
    }

    public static Data getData(UUID uuid) {
        // A miss loads from Redis even for offline players; such entries stay until the next
        // eviction run.
        if (cache.containsKey(uuid) == false) {
            loadCache(uuid);
        }
        return cache.getOrDefault(uuid, null);
    }

    public static void deleteCache(UUID uuid) {
        if (cache.containsKey(uuid)) {
            cache.remove(uuid);
        }
    }

    private static void addCache(UUID uuid, Data data) {
        cache.put(uuid, data);
    }
}
