/*
 * Helpers acting on one player: a head item with their name, absorption hearts through the server
 * entity, water and cobweb checks around their position, resending a chunk or block, clearing
 * potion effects, and a camera-like flight between two locations. The flight is computed up front
 * as one location per tick and then played back by a repeating scheduler task.
 */
package eu.ixlalio.utils.player.utils;

import eu.ixlalio.API;
import eu.ixlalio.utils.player.ScorpionPlayer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.server.v1_8_R3.ChunkCoordIntPair;
import net.minecraft.server.v1_8_R3.EntityPlayer;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.BlockFace;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scheduler.BukkitRunnable;

public class PlayerUtils {
    private ScorpionPlayer scorpionPlayer;

    public PlayerUtils(ScorpionPlayer scorpionPlayer) {
        this.scorpionPlayer = scorpionPlayer;
    }

    /**
     * Durability 3 makes the skull item a player head, whose skin follows the owner name set on
     * its meta.
     */
    public ItemStack getSkullInfosItem() {
        ItemStack skull = new ItemStack(Material.SKULL_ITEM, 1, (short)3);
        SkullMeta meta = (SkullMeta)skull.getItemMeta();
        meta.setOwner(this.scorpionPlayer.getPlayer().getName());
        meta.setDisplayName(ChatColor.GOLD + "Informations");
        String prefixLore = ChatColor.YELLOW + " ";
        meta.setLore(Arrays.asList("", prefixLore + "Pseudo: " + ChatColor.AQUA + "" + ChatColor.BOLD + this.scorpionPlayer.getPlayer().getName()));
        skull.setItemMeta(meta);
        return skull;
    }

    /**
     * Reads from the server-side entity, as the Bukkit player interface used here has no
     * absorption accessor.
     */
    public float getAbsorptionHearths()
    {
        return ((CraftPlayer)this.scorpionPlayer.getPlayer()).getHandle().getAbsorptionHearts();
    }

    public void setAbsorptionHearths(float hearths){
        ((CraftPlayer)this.scorpionPlayer.getPlayer()).getHandle().setAbsorptionHearts(hearths);
    }

    public boolean hasJumpPotion()
    {
        return this.scorpionPlayer.getPlayer().hasPotionEffect(PotionEffectType.JUMP);
    }

    /**
     * True if the block at the player's location, the block under it or the block over it is
     * liquid, so standing on or just under a liquid counts too.
     */
    public boolean isInWater()
    {
        return (this.scorpionPlayer.getPlayer().getLocation().getBlock().isLiquid()) || (this.scorpionPlayer.getPlayer().getLocation().getBlock().getRelative(BlockFace.DOWN).isLiquid()) || (this.scorpionPlayer.getPlayer().getLocation().getBlock().getRelative(BlockFace.UP).isLiquid());
    }

    /**
     * Same three blocks as isInWater, matching the WEB material instead of any liquid.
     */
    public boolean isInWeb() {
        return (this.scorpionPlayer.getPlayer().getLocation().getBlock().getType() == Material.WEB) || (this.scorpionPlayer.getPlayer().getLocation().getBlock().getRelative(BlockFace.DOWN).getType() == Material.WEB) || (this.scorpionPlayer.getPlayer().getLocation().getBlock().getRelative(BlockFace.UP).getType() == Material.WEB);
    }

    /**
     * Queues the chunk coordinates on the server entity so that chunk is sent to this client
     * again; only this player is affected.
     */
    public void resendChunk(Location loc){
        EntityPlayer ep = ((CraftPlayer)this.scorpionPlayer.getPlayer()).getHandle();
        ep.chunkCoordIntPairQueue.add(new ChunkCoordIntPair(loc.getChunk().getX(), loc.getChunk().getZ()));
    }

    /**
     * Sends the block's current type and data as a client-side change, so the client's view
     * matches the world again for that block.
     */
    public void resendBlock(Location loc){
        this.scorpionPlayer.getPlayer().sendBlockChange(loc,
                loc.getBlock().getType(),
                loc.getBlock().getData());
    }

    public void removeAllPotionsEffect(){
        for(PotionEffect pe : this.scorpionPlayer.getPlayer().getActivePotionEffects()){
            this.scorpionPlayer.getPlayer().removePotionEffect(pe.getType());
        }
    }

    /**
     * Duration is in seconds: times 20 ticks, so 3 seconds gives 60 steps. Any exception is caught
     * and discarded, so on failure the player is simply not moved.
     */
    public void makeTraveling(Location from, Location to, int duration) {
        try {
            int time = duration * 20;
            List<Double> diffs = new ArrayList<Double>();
            List<Integer> travelTimes = new ArrayList<Integer>();
            double totalDiff = 0;

            double diff = positionDifference(from, to);
            totalDiff += diff;
            diffs.add(diff);

            double finalTotalDiff = totalDiff;

            // With one distance in the list, its share is diff/diff = 1, so t equals all the
            // ticks, e.g. 60. If from and to are the same point, 0/0 is NaN, the cast gives 0, no
            // locations are built, and tps.get(0) throws into the catch.
            diffs.forEach(aDouble -> travelTimes.add((int)((aDouble / finalTotalDiff) * time)));

            List<Location> tps = new ArrayList<>();

            World w = scorpionPlayer.getPlayer().getWorld();
            int t = travelTimes.get(0);

            double moveX = to.getX() - from.getX();
            double moveY = to.getY() - from.getY();
            double moveZ = to.getZ() - from.getZ();
            double movePitch = to.getPitch() - from.getPitch();
            double yawDiff = Math.abs(to.getYaw() - from.getYaw());
            // turn the yaw along the shorter way round
            double c = 0;
            // Picks the signed yaw change of at most 180 degrees; e.g. from -170 to 170 gives
            // yawDiff 340, so c = -(360 - 340) = -20 and the view turns 20 degrees through -180
            // instead of 340 the other way.
            if (yawDiff <= 180) {
                if (from.getYaw() < to.getYaw())
                    c = yawDiff;
                else
                    c = -yawDiff;
            } else {
                if (from.getYaw() < to.getYaw())
                    c = -(360.0 - yawDiff);
                else
                    c = (360.0 - yawDiff);
            }
            // Change per tick; e.g. c = -20 over t = 60 is about -0.33 degrees each step.
            double d = c / t;

            // x runs from 0 to t - 1, so the first location is exactly from and the last lies one
            // step short of to; the destination itself is not added.
            for (int x = 0; x < t; x++) {
                Location l = new Location(w, from.getX() + (moveX / t) * x, from.getY() + (moveY / t) * x,
                        from.getZ() + (moveZ / t) * x, (float)(from.getYaw() + d * x),
                        (float)(from.getPitch() + (movePitch / t) * x));
                tps.add(l);
            }

            // Flight is allowed before setFlying, because Bukkit rejects setFlying(true) while
            // flight is not allowed; flying stops the player falling between teleports.
            scorpionPlayer.getPlayer().setAllowFlight(true);
            scorpionPlayer.getPlayer().teleport(tps.get(0));
            scorpionPlayer.getPlayer().setFlying(true);
            // Runs every tick starting at once and teleports to one precomputed location per run;
            // the tick after the last one, flight is turned off and the task cancels itself.
            new BukkitRunnable() {
                private int counter = 0;

                @Override
                public void run() {
                    if (counter < tps.size()) {
                        scorpionPlayer.getPlayer().teleport(tps.get(counter));
                        counter++;
                    } else {
                        scorpionPlayer.getPlayer().setAllowFlight(false);
                        scorpionPlayer.getPlayer().setFlying(false);
                        cancel();
                    }
                }
            }.runTaskTimer(API.getInstance(), 0, 1);
        } catch (Exception e) {
        }
    }

    private double positionDifference(Location cLoc, Location eLoc) {
        double cX = cLoc.getX();
        double cY = cLoc.getY();
        double cZ = cLoc.getZ();
        double eX = eLoc.getX();
        double eY = eLoc.getY();
        double eZ = eLoc.getZ();
        double dX = eX - cX;
        if (dX < 0)
            dX = -dX;
        double dZ = eZ - cZ;
        if (dZ < 0)
            dZ = -dZ;
        double dXZ = Math.hypot(dX, dZ);
        double dY = eY - cY;
        if (dY < 0)
            dY = -dY;
        return Math.hypot(dXZ, dY);
    }
}
