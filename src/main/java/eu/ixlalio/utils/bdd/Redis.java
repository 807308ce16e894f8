/*
 * Holds a Jedis cluster client built from one host, one or several ports and a password.
 * setupRedis runs through initPool or lazily through getJedis and replaces any existing client.
 * closePool clears the field, so the next getJedis builds a fresh client.
 */
package eu.ixlalio.utils.bdd;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import redis.clients.jedis.HostAndPort;
import redis.clients.jedis.JedisCluster;
import redis.clients.jedis.JedisPoolConfig;

public class Redis {

    private JedisCluster jedis;
    private String pass;
    /**
     * Seed nodes from which the cluster client discovers the cluster.
     */
    private Set<HostAndPort> nodes = new HashSet<>();

    public Redis(String host, String pass, int port) {
        this.pass = pass;
        this.nodes.add(new HostAndPort(host, port));
    }

    public Redis(String host, String pass, List<Integer> port) {
        this.pass = pass;
        port.forEach(p -> {
            nodes.add(new HostAndPort(host, p));
        });
    }

    public int initPool() {
        return setupRedis();
    }

    public void closePool() {
        jedis.close();
        jedis = null;
    }

    /**
     * The pool allows up to 3000 connections and keeps 15 to 25 idle. With blockWhenExhausted
     * false, a borrow on a full pool fails at once instead of waiting. The cluster client uses
     * 2000 ms connect and socket timeouts and at most 2 attempts per command.
     */
    private int setupRedis() {
        if(jedis != null) {
            jedis.close(); 
        }
        JedisPoolConfig poolConfig = new JedisPoolConfig();
        poolConfig.setMaxTotal(3000);
        poolConfig.setMaxWaitMillis(1000);
        poolConfig.setMinIdle(15);
        poolConfig.setMaxIdle(25);
        poolConfig.setBlockWhenExhausted(false);
        jedis = new JedisCluster(nodes, 2000, 2000, 2,  this.getPass(), poolConfig);
        if(jedis != null) {
            return 1;
        } else {
            return 0;
        }
    }

    public JedisCluster getJedis() {
        if(jedis == null) {
            setupRedis();
        }
        return jedis;
    }

    /**
     * True when the key exists in the cluster. The client is built first if it does not exist yet.
     */
    public boolean isValue(String key) {
        if (this.getJedis().exists(key)) {
            return true;
        }
        return false;
    }

    public String getPass() {
        return pass;
    }
}
