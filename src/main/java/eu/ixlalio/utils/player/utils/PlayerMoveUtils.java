package eu.ixlalio.utils.player.utils;

import eu.ixlalio.API;
import eu.ixlalio.utils.player.ScorpionPlayer;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class PlayerMoveUtils {
    private ScorpionPlayer uhcPlayer;

    public PlayerMoveUtils(ScorpionPlayer uhcPlayer) {
        this.uhcPlayer = uhcPlayer;
    }

    public void asyncteleport(Location loc){
        Bukkit.getScheduler().runTask(API.getInstance(), ()->{
            uhcPlayer.getPlayer().teleport(loc);
        });
    }
    public void freeze() {
        uhcPlayer.getPlayer().addPotionEffect(new PotionEffect(PotionEffectType.SLOW, 99999, 255, false, false));
        uhcPlayer.getPlayer().addPotionEffect(new PotionEffect(PotionEffectType.JUMP, 99999, 128, false, false));
        uhcPlayer.getPlayer().setFlySpeed(0.0f);
    }

    public void unfreeze() {
        uhcPlayer.getPlayer().removePotionEffect(PotionEffectType.JUMP);
        uhcPlayer.getPlayer().removePotionEffect(PotionEffectType.SLOW);
        uhcPlayer.getPlayer().setFlySpeed(0.2f);
    }
}
