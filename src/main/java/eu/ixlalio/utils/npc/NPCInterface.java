/*
 * Contract for NPC kinds; the manager keys each by type() and refreshes them.
 */
package eu.ixlalio.utils.npc;

import org.bukkit.entity.Player;

public interface NPCInterface {

	void create();
	void delete();
	
	void updateNPC();
	NPC getNPC(Player player);
	
	String type();
}
