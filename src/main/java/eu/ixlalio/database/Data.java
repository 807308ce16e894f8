/*
 * Per-player record read whole from the Redis hash "supplayer:<uuid>" when built, then edited only
 * in memory. Getters fall back to fixed defaults for absent fields. Setters change the local map
 * until update writes it back and announces the change over pub/sub.
 */
package eu.ixlalio.database;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import eu.ixlalio.database.manager.RedisManager;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class Data {

    private Map<String, String> data = new HashMap<>();
    private UUID uuid;

    public Data(UUID uuid) {
        // Replaces the empty default map with the fetched hash; the label passed to getJedis is
        // only printed.
        this.data = RedisManager.getJedis("JEDIS: LOAD DATA hGetAll " + uuid).hgetAll("supplayer:" + uuid);
        this.uuid = uuid;
    }

    public String getUsername() {
        return data.getOrDefault("USERNAME", "null");
    }

    public String getLastIP() {
        return data.getOrDefault("LASTIP", "0.0.0.0");
    }

    public String getLang() {
        return data.getOrDefault("FLAGS", "FR");
    }

    public String getTwitter() {
        return data.getOrDefault("TWITTER", "Unknown");
    }

    public String getCustom(String key) {
        return data.getOrDefault(key, null);
    }

    public void setCustom(String key, String value) {
        this.data.put(key, value);
    }

    public void setJson(String key, JsonObject json) {
        this.data.put(key, json.toString());
    }

    /**
     * Only "1", in any letter case, gives true; a missing field defaults to "0", and every other
     * value gives false.
     */
    public Boolean getBool(String key) {
        String val = data.getOrDefault(key, "0");
        if (val.equalsIgnoreCase("1")) {
            return true;
        }
        return false;
    }

    /**
     * HMSET adds or overwrites fields but never removes them, then "update <uuid>" is sent on
     * "sql-bungee".
     */
    public void update() {
        RedisManager.getJedis("s").hmset("supplayer:" + uuid, data);
        RedisManager.getPubSub().send("sql-bungee", "update " + uuid);
    }

    /**
     * Returns null for an absent key; a stored value that is not a JSON object makes the parse
     * throw.
     */
    public JsonObject getData(String key) {
        if (data.containsKey(key) == false) {
            return null;
        }
        return new JsonParser().parse(data.get(key)).getAsJsonObject();
    }
}
