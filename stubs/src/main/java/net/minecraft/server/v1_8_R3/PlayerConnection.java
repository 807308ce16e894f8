// Stand-in for NMS PlayerConnection (1.8.8, v1_8_R3): keeps the packets sent.
package net.minecraft.server.v1_8_R3;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class PlayerConnection {
	public final List<Packet> packets = new CopyOnWriteArrayList<>();

	public void sendPacket(Packet p) { packets.add(p); }
}
