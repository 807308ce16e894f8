/*
 * Keeps a player's health, max health and last location while they are away, and moves them
 * between this object and the live player. save copies them off the player; load writes them back,
 * and a stored health of zero makes the player die shortly after loading instead of being set to
 * zero health.
 */
package eu.ixlalio.utils.player.utils;

import eu.ixlalio.utils.player.ScorpionPlayer;
import eu.ixlalio.utils.task.Cooldown;

import org.bukkit.Location;

public class PlayerOffline {
    private ScorpionPlayer scorpionPlayer;
    /**
     * Never negative: the setter clamps it, and save copies the player's own health.
     */
    private double offline_health;
    private double offline_max_health;
    private Location lastLocation;

    public PlayerOffline(ScorpionPlayer scorpionPlayer) {
        this.scorpionPlayer = scorpionPlayer;
        // Both values start at 20, so load before any save or setter gives a player with 20 health
        // out of 20.
        offline_health = 20.0D;
        offline_max_health = 20.0D;
    }

    public double get_offline_health( ){
        return offline_health;
    }

    public double get_offline_max_health( ){
        return offline_max_health;
    }

    /**
     * Values at or below zero are stored as exactly 0, e.g. -3.5 becomes 0.0, which is the case
     * load checks with ==.
     */
    public void set_offline_health(double offline){
        if(0 < offline){
            this.offline_health = offline;
        }else{
            this.offline_health = 0.0D;
        }

    }

    public void set_offline_max_health(double offline){
        this.offline_max_health = offline;
    }

    public void setLastLocation(Location location){
        lastLocation = location;
    }

    public Location getLastLocation(){
        return lastLocation;
    }

    /**
     * Max health is set first so that the later setHealth is checked against the restored maximum
     * rather than the old one.
     */
    public void load(){
        scorpionPlayer.getPlayer().setMaxHealth(offline_max_health);
        if ( 0.0D == get_offline_health() ){
            // A stored health of 0 is not written with setHealth; instead, once a Cooldown of 1
            // finishes, the player takes damage equal to their current health, so they die through
            // the normal damage path.
            new Cooldown( 1 ) {
                @Override
                public void onFinish() {
                    scorpionPlayer.getPlayer().damage( scorpionPlayer.getPlayer().getHealth() );
                }
            };
        }else{
            scorpionPlayer.getPlayer().setHealth( offline_health );
        }
    }
    /**
     * Must run while the player is still online, since it reads all three values straight from the
     * Bukkit player.
     */
    public void save(){
        lastLocation = scorpionPlayer.getPlayer().getLocation();
        offline_health = scorpionPlayer.getPlayer().getHealth();
        offline_max_health = scorpionPlayer.getPlayer().getMaxHealth();
    }
}
