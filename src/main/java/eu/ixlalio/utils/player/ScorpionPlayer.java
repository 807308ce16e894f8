/*
 * Keeps one wrapper per player UUID in a static registry, each bundling helper objects for
 * packets, offline data, movement, spectating, inventory and general utilities. Either constructor
 * registers the new wrapper under its UUID, and the static getScorpionPlayer methods return the
 * registered one or create it. A wrapper built from a UUID alone has no Player until join or
 * setPlayer supplies one. join loads offline data after setting the player, leave saves it, and
 * detroyAccount only drops the wrapper from the registry.
 */
package eu.ixlalio.utils.player;

import eu.ixlalio.utils.player.utils.PlayerInventory;
import eu.ixlalio.utils.player.utils.PlayerMoveUtils;
import eu.ixlalio.utils.player.utils.PlayerOffline;
import eu.ixlalio.utils.player.utils.PlayerPacket;
import eu.ixlalio.utils.player.utils.PlayerRank;
import eu.ixlalio.utils.player.utils.PlayerSpectate;
import eu.ixlalio.utils.player.utils.PlayerUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.entity.Player;

public class ScorpionPlayer {
	
	/**
	 * Shared across all instances; constructing a second wrapper for the same UUID replaces the
	 * first in the map.
	 */
	public static Map<UUID, ScorpionPlayer> ScorpionPlayer = new HashMap<>();
	
	private UUID uuid;
	private Player player;

	private PlayerPacket playerpacket;
	private PlayerOffline playeroffline;
	private PlayerMoveUtils playermoveutils;
	private PlayerSpectate playerspectate;
	private PlayerInventory playerinventory;
	private PlayerUtils playerutils;
	
	/**
	 * Empty rank used until one of the rank setters is called.
	 */
	private PlayerRank playerRank = new PlayerRank("", "", "", "");
	
	public ScorpionPlayer(Player player) {
		
		// The helpers receive this wrapper before uuid and player are assigned below.
		playerpacket = new PlayerPacket(this);
		playeroffline = new PlayerOffline(this);
		playermoveutils = new PlayerMoveUtils(this);
		playerspectate = new PlayerSpectate(this);
		playerinventory = new PlayerInventory(this);
		playerutils = new PlayerUtils(this);
		
		uuid = player.getUniqueId();
		this.player = player;
		
		ScorpionPlayer.put(player.getUniqueId(), this);
	}

	public ScorpionPlayer(UUID playerUUID) {
		
		playerpacket = new PlayerPacket(this);
		playeroffline = new PlayerOffline(this);
		playermoveutils = new PlayerMoveUtils(this);
		playerspectate = new PlayerSpectate(this);
		playerinventory = new PlayerInventory(this);
		playerutils = new PlayerUtils(this);
		
		uuid = playerUUID;
		// Stays null until join or setPlayer is called.
		player = null;
		ScorpionPlayer.put(playerUUID, this);
	}
	
	public void join(Player player) {
		this.player = player;
		// The player is set before load so the offline helper works against the joined player.
		playeroffline.load();
	}
	
	public void leave() {
		// Saves only; the wrapper stays registered and keeps its Player reference.
		playeroffline.save();
	}
	
	public void setPlayerRank(String prefix, String suffix, String prefixtab, String name) {
		playerRank = new PlayerRank(prefix, suffix, prefixtab, name);
	}
	
	public void setPlayerRankTime(String prefix, String suffix, String prefixtab, String name, String time) {
		playerRank = new PlayerRank(prefix, suffix, prefixtab, name, time);
	}
	
	public void setPlayerRankColor(String prefix, String suffix, String color, String prefixtab, String name, String time) {
		// Here time is passed to PlayerRank before name, with color as the third argument.
		playerRank = new PlayerRank(prefix, suffix, color, prefixtab, time, name);
	}
	
	public PlayerRank getPlayerRank() {
		return playerRank;
	}
	
	public void detroyAccount() {
		// Removes the registry entry only; any caller still holding this object can keep using it.
		ScorpionPlayer.remove(uuid);
	}

	public Player getPlayer() {
		return player;
	}

	public void setPlayer(Player player) {
		this.player = player;
	}

	public PlayerMoveUtils getPlayerMoveUtils() {
		return playermoveutils;
	}
	
	public PlayerPacket getPlayerPacket() {
		return playerpacket;
	}
	
	public PlayerSpectate getPlayerSpectate() {
		return playerspectate;
	}
	
	public PlayerInventory getPlayerInventory() {
		return playerinventory;
	}
	
	public PlayerUtils getPlayerUtils() {
		return playerutils;
	}
	
	public UUID getUUID() {
		return uuid;
	}
	
	/**
	 * Does not re-key the registry, which still holds this wrapper under its old UUID.
	 */
	public void setUUID(UUID uuid) {
		this.uuid = uuid;
	}
	
	public PlayerOffline getOffline() {
		return playeroffline;
	}
	
	public static ScorpionPlayer getScorpionPlayer(Player player) {
		
		ScorpionPlayer scorpionPlayer = ScorpionPlayer.get(player.getUniqueId());
		
		if(scorpionPlayer == null)
			return new ScorpionPlayer(player);
		
		// Refreshes the stored Player so a wrapper made earlier, for example from a UUID, points
		// at the current Player object.
		scorpionPlayer.setPlayer(player);
		
		return scorpionPlayer;
	}
	
	public static ScorpionPlayer getScorpionPlayer(UUID uuid) {
		
		ScorpionPlayer scorpionPlayer = ScorpionPlayer.get(uuid);
		
		if(scorpionPlayer == null)
			return new ScorpionPlayer(uuid);
		
		// Unlike the Player overload, this returns the wrapper without touching its Player, which
		// may be null.
		return scorpionPlayer;
	}
	
}
