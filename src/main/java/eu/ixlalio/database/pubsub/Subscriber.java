/*
 * Adapts Jedis pub/sub to a one-method callback: each message on a subscribed channel is passed
 * with its channel name to the PacketsReceiver.
 */
package eu.ixlalio.database.pubsub;

import redis.clients.jedis.JedisPubSub;

public class Subscriber extends JedisPubSub {

    private final PacketsReceiver receiver;

    public Subscriber(PacketsReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void onMessage(String channel, String message) {
        receiver.receive(channel, message);
    }

    public interface PacketsReceiver {
        void receive(String channel, String packet);
    }
}
