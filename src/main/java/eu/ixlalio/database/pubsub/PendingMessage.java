/*
 * Holds one message to publish on a channel with an optional callback; runAfter runs that callback
 * and does nothing when none was given.
 */
package eu.ixlalio.database.pubsub;

public class PendingMessage {

    private final String channel;
    private final String message;
    private final Runnable after;

    public PendingMessage(String channel, String message, Runnable after) {
        this.channel = channel;
        this.message = message;
        this.after = after;
    }

    public String getChannel() {
        return channel;
    }

    public String getMessage() {
        return message;
    }

    public void runAfter() {
        if (after != null) {
            after.run();
        }
    }
}
