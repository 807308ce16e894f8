package eu.ixlalio.utils.bungee;

import com.google.common.collect.Iterables;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.messaging.PluginMessageListener;

/**
 * Plugin messaging channels. Each constant holds the exact channel name passed to the server
 * messenger.
 */
public enum BungeeChannel {

	/** Base du BungeeCord */
	BUNGEECORD("BungeeCord"),
	/** Channel de base UHC */
	IXLALIO_UHC("IxlaLio-UHC"),
	/** Channel de base du modo */
	IXLALIO_MODO("IxlaLio-Modo"),
	/** Channel de base du lobby */
	IXLALIO_LOBBY("IxlaLio-Lobby"),
	/** Channel de base du rank */
	IXLALIO_RANK("IxlaLio-Rank");
	
	/** Nom du channel */
	private String channelName;
	
	/**
	 * Constructeur d'un Channel pour BungeeCord
	 * @param channelName nom du channel
	 */
	private BungeeChannel(String channelName){
		this.channelName = channelName;
	}
	
	/**
	 * Obtenir le nom du channel
	 * @return nom du channel
	 */
	public String getChannelName(){
		return this.channelName;
	}
	
	public boolean isChannel(String channel){
		return this.channelName.equals(channel);
	}
	
	public void registerIncomingChannel(Plugin plugin, PluginMessageListener listener){
		Bukkit.getServer().getMessenger().registerIncomingPluginChannel(plugin, channelName, listener);
	}
	
	public void registerOutgoingChannel(Plugin plugin){
		Bukkit.getServer().getMessenger().registerOutgoingPluginChannel(plugin, channelName);
	}
	
	/**
	 * The payload is the sub-channel name followed by each value, all written with writeUTF. An
	 * IOException, such as a string over 65535 encoded bytes, only prints a trace, and the bytes
	 * written so far are still sent.
	 */
	public void sendStringMessageChannel(Plugin plugin, Player sender, BungeeSubChannel sub, String... stringValues){
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(b);
		try {
			out.writeUTF(sub.getSubChannelName());
			for(String object : stringValues){
				out.writeUTF(object);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}

		// Sans expéditeur, le message passe par le premier joueur en ligne ; sans joueur en ligne, il n'est pas envoyé
		if (sender == null) {
			sender = Iterables.getFirst(Bukkit.getOnlinePlayers(), null);
		}

		if (sender != null)
			sender.sendPluginMessage(plugin, channelName, b.toByteArray());
		
	}
	
}
