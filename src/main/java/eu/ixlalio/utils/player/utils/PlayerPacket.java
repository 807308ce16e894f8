/*
 * Holds the ScorpionPlayer passed to its constructor; no other behaviour is defined here.
 */
package eu.ixlalio.utils.player.utils;

import eu.ixlalio.utils.player.ScorpionPlayer;

public class PlayerPacket {
    private ScorpionPlayer scorpionPlayer;

    public PlayerPacket(ScorpionPlayer scorpionPlayer) {
        this.scorpionPlayer = scorpionPlayer;
    }
}
