/*
 * Moves or pins the wrapped player in place: teleports are handed to the server scheduler, and
 * freezing is done with long potion effects plus a zero fly speed, which unfreeze then removes.
 */
package eu.ixlalio.utils.player.utils;

import eu.ixlalio.API;
import eu.ixlalio.utils.player.ScorpionPlayer;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class PlayerMoveUtils {
    private ScorpionPlayer scorpionPlayer;

    public PlayerMoveUtils(ScorpionPlayer scorpionPlayer) {
        this.scorpionPlayer = scorpionPlayer;
    }

    /**
     * Schedules the teleport through Bukkit's runTask, so it runs on the server's main thread on a
     * later tick and can be requested from an asynchronous thread; the method returns before the
     * player has moved.
     */
    public void asyncteleport(Location loc){
        Bukkit.getScheduler().runTask(API.getInstance(), ()->{
            scorpionPlayer.getPlayer().teleport(loc);
        });
    }
    /**
     * Slowness at amplifier 255 and a jump effect at amplifier 128, each lasting 99999 ticks,
     * together with a fly speed of 0, are what keep the player in place; unfreeze removes exactly
     * these.
     */
    public void freeze() {
        scorpionPlayer.getPlayer().addPotionEffect(new PotionEffect(PotionEffectType.SLOW, 99999, 255, false, false));
        scorpionPlayer.getPlayer().addPotionEffect(new PotionEffect(PotionEffectType.JUMP, 99999, 128, false, false));
        scorpionPlayer.getPlayer().setFlySpeed(0.0f);
    }

    /**
     * Fly speed is set to the fixed value 0.2, not to whatever speed the player had before freeze
     * was called.
     */
    public void unfreeze() {
        scorpionPlayer.getPlayer().removePotionEffect(PotionEffectType.JUMP);
        scorpionPlayer.getPlayer().removePotionEffect(PotionEffectType.SLOW);
        scorpionPlayer.getPlayer().setFlySpeed(0.2f);
    }
}
