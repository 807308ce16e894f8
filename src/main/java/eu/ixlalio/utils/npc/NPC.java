/*
 * Interface exposing one integer entity ID for an NPC.
 */
package eu.ixlalio.utils.npc;

public interface NPC {

	int getEntityID();
}
