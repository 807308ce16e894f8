// Stand-in for Bukkit's Messenger (Spigot 1.8.8): keeps the plugin messages sent.
package org.bukkit.plugin.messaging;

import java.util.*;
import java.util.concurrent.CopyOnWriteArrayList;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

public class Messenger {
	public record Message(Player player, String channel, byte[] data) {}
	private record Channel(Plugin plugin, String name, PluginMessageListener listener) {}

	public final List<Message> sent = new CopyOnWriteArrayList<>();
	private final List<Channel> channels = new CopyOnWriteArrayList<>();

	public void registerIncomingPluginChannel(Plugin p, String ch, PluginMessageListener l) { channels.add(new Channel(p, ch, l)); }
	public void registerOutgoingPluginChannel(Plugin p, String ch) { channels.add(new Channel(p, ch, null)); }
	public boolean isIncomingChannelRegistered(Plugin p, String ch) { return has(p, ch, true); }
	public boolean isOutgoingChannelRegistered(Plugin p, String ch) { return has(p, ch, false); }
	public void unregister(Plugin p) { channels.removeIf(c -> c.plugin == p); }

	private boolean has(Plugin p, String ch, boolean in) {
		return channels.stream().anyMatch(c -> c.plugin == p && c.name.equals(ch) && (c.listener != null) == in);
	}

	public void send(Plugin p, Player player, String ch, byte[] m) {
		if (!isOutgoingChannelRegistered(p, ch)) throw new IllegalArgumentException("Plugin tried to send message on unregistered channel '" + ch + "'");
		// The message is recorded whether or not the player listens on the channel, while Bukkit
		// delivers it only to players whose client registered that channel.
		sent.add(new Message(player, ch, m));
	}
}
