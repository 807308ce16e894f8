/*
 * Publishes through a Sender running on its own thread, and subscribes with one new thread per
 * channel because the Jedis subscribe call blocks while it delivers messages to the receiver.
 */
package eu.ixlalio.database.pubsub;

import eu.ixlalio.database.manager.RedisManager;

public class PubSub {

    private final Sender sender = new Sender();

    public PubSub() {
        new Thread(sender, "PubSub-Sender").start();
    }

    public void send(String channel, String message) {
        sender.publish(new PendingMessage(channel, message, null));
    }

    public void subscribe(String channel, Subscriber.PacketsReceiver receiver) {
        new Thread(() -> RedisManager.getJedis("SUBSCRIBE pubsub CHANNEL " + channel).subscribe(new Subscriber(receiver), channel), "PubSub-" + channel).start();
    }
}
