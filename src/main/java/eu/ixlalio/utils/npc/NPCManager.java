/*
 * Keeps one NPC per type in a static map, creating each on register and deleting it on unregister,
 * and refreshes all of them every five seconds. A java.util.Timer thread fires the refresh, which
 * moves onto the server's main thread through the Bukkit scheduler before calling updateNPC.
 */
package eu.ixlalio.utils.npc;

import eu.ixlalio.API;

import java.util.HashMap;
import java.util.TimerTask;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class NPCManager {

	private API pl;
	private static HashMap<String,NPCInterface> npcsID;

	private TimerTask task;
	private TimeManager timer;

	public NPCManager(API pl) {
		this.pl = pl;
		npcsID = new HashMap<>();
		timer = new TimeManager();
		task = new TimerTask() {
			public void run() {
				Bukkit.getScheduler().runTask(pl, () -> {
					for (NPCInterface npc : npcsID.values()) {
						npc.updateNPC();
					}
				});
			}
		};
		timer.setTimertask(task);
		// The first run comes after 1 ms, then one every 5000 ms.
		timer.startTimer(1, 5*1000);
	}
	
	public boolean registerNPC(NPCInterface npc) {
		// A second NPC whose type is already registered is rejected without create being called.
		if(npcsID.get(npc.type()) != null) return false;
		npc.create();
		npcsID.put(npc.type(), npc);
		return true;
	}
	
	private NPCInterface getNPC(Player player,Integer npcID) {
		for (NPCInterface npc : npcsID.values()) {
			if(npc.getNPC(player) != null && npc.getNPC(player).getEntityID() == npcID) return npc;
		}
		return null;
	}
	
	private boolean existsNPC(Player player,Integer npcID) {
		for (NPCInterface npc : npcsID.values()) {
			if(npc.getNPC(player) != null) {
				if(npc.getNPC(player).getEntityID() == npcID) return true;
			}
		}
		return false;
	}
	
	public boolean unregisterNPC(NPCInterface npc) {
		if(npcsID.get(npc.type()) != null) {
			npc.delete();
			npcsID.remove(npc.type());
			return true;
		}
		return false;
	}
	
	public void unregAll() {
		for (NPCInterface npc : npcsID.values()) {
			npc.delete();
		}
		npcsID.clear();
		// A cancelled Timer cannot schedule again, so this manager stops refreshing for good.
		timer.stopTimer();
	}
	
}
