/*
 * Bukkit event fired when a player's cached data is dropped, carrying only that player's UUID.
 */
package eu.ixlalio.database;

import java.util.UUID;

import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class DeleteDataEvent extends Event {
        /**
         * Bukkit finds listeners through the static getHandlerList, so both getters must return
         * this one shared list.
         */
        private static final HandlerList handlers = new HandlerList();
        private UUID uuid;

        public DeleteDataEvent(UUID uuid) {
            this.uuid = uuid;
        }

        public UUID getUUID() {
            return uuid;
        }

        public static HandlerList getHandlerList() {
            return handlers;
        }

        @Override
        public HandlerList getHandlers() {
            return handlers;
        }
}
