/*
 * Runnable that drains a queue of PendingMessage on its own thread and publishes each message to
 * its Redis channel in arrival order. Callers enqueue through publish without blocking. run loops
 * forever and returns only when interrupted while waiting.
 */
package eu.ixlalio.database.pubsub;

import eu.ixlalio.database.manager.RedisManager;

import java.util.concurrent.LinkedBlockingQueue;

public class Sender implements Runnable {

    private LinkedBlockingQueue<PendingMessage> pendingMessages;

    public Sender() {
        this.pendingMessages = new LinkedBlockingQueue<>();
    }

    public void publish(PendingMessage pendingMessage) {
        pendingMessages.add(pendingMessage);
    }

    @Override
    public void run() {
        //noinspection InfiniteLoopStatement
        while (true) {
            PendingMessage message;
            boolean published;
            try {
                // Blocks until a message is queued; an interrupt ends the thread and leaves later
                // messages unsent.
                message = pendingMessages.take();
                published = false;
            } catch (InterruptedException e) {
                e.printStackTrace();
                return;
            }

            // Retry until the message has been published
            while (!published) {
                try {
                    // Retries with no delay until publish succeeds, holding up the rest of the
                    // queue. runAfter runs only after a successful publish; if it throws, the
                    // message is published again.
                    RedisManager.getJedis("SENDING pubsub CHANNEL " + message.getChannel() + " WITH " + message.getMessage()).publish(message.getChannel(), message.getMessage());
                    message.runAfter();
                    published = true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
