/*
 * Puts a player into spectator mode looking through another entity's camera, and later restores
 * their own camera and earlier game mode. The earlier mode is kept in a static map keyed by player
 * name, so it outlives any single PlayerSpectate instance and isSpectating can be asked without
 * one.
 */
package eu.ixlalio.utils.player.utils;

import eu.ixlalio.utils.player.ScorpionPlayer;

import java.util.HashMap;

import net.minecraft.server.v1_8_R3.Entity;
import net.minecraft.server.v1_8_R3.PacketPlayOutCamera;

import org.bukkit.GameMode;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;

public class PlayerSpectate {
    /**
     * Player name to the name of the GameMode they had before spectating; shared by every instance
     * and only changed by setSpectator and removeSpectator.
     */
    static HashMap<String, String>  inSpec = new HashMap<>();
    private ScorpionPlayer scorpionPlayer;
    public PlayerSpectate(ScorpionPlayer scorpionPlayer) {
        this.scorpionPlayer = scorpionPlayer;
    }

    /**
     * Does nothing if the player is already in the map, so a second call cannot overwrite the
     * saved game mode with SPECTATOR.
     */
    public void setSpectator(Entity spectating)
    {
        if (!inSpec.containsKey(this.scorpionPlayer.getPlayer().getName()))
        {
            inSpec.put(this.scorpionPlayer.getPlayer().getName(), this.scorpionPlayer.getPlayer().getGameMode().name());
            this.scorpionPlayer.getPlayer().setGameMode(GameMode.SPECTATOR);
            // The camera packet goes directly to the client connection and makes it view the world
            // from the given entity.
            PacketPlayOutCamera camera = new PacketPlayOutCamera(spectating);
            ((CraftPlayer)this.scorpionPlayer.getPlayer()).getHandle().playerConnection.sendPacket(camera);
        }
    }

    /**
     * The camera packet first points the view back at the player's own entity; the game mode is
     * then rebuilt from the stored name with GameMode.valueOf, and the map entry is removed last
     * because that restore still needs it.
     */
    public void removeSpectator()
    {
        if (inSpec.containsKey(this.scorpionPlayer.getPlayer().getName()))
        {
            CraftPlayer p = (CraftPlayer)this.scorpionPlayer.getPlayer();
            PacketPlayOutCamera camera = new PacketPlayOutCamera(p.getHandle());
            ((CraftPlayer)this.scorpionPlayer.getPlayer()).getHandle().playerConnection.sendPacket(camera);
            this.scorpionPlayer.getPlayer().setGameMode(GameMode.valueOf(inSpec.get(this.scorpionPlayer.getPlayer().getName())));
            inSpec.remove(this.scorpionPlayer.getPlayer().getName());
        }
    }

    /**
     * Checks only the shared map, so it is true from setSpectator until removeSpectator, whatever
     * game mode the player has in between.
     */
    public static boolean isSpectating(Player spectator)
    {
        if (inSpec.containsKey(spectator.getName())) {
            return true;
        }
        return false;
    }
}
