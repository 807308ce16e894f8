package eu.ixlalio.utils.bungee;

/**
 * Sub-channel names. sendStringMessageChannel writes one as the first string of each payload.
 */
public enum BungeeSubChannel {
	
	/** Envoi / Reception d'un message */
	MESSAGE("Message"),
	/** Liste des modérateurs en ligne */
	MODO_STAFFLIST_SEND("IxlaLio-Modo-StaffList-Send"),
	/** Liste des modérateurs en ligne */
	MODO_STAFFLIST_RECEIVE("IxlaLio-Modo-StaffList-Receive"),
	/** Message visible seulement pour l'équipe de modération **/
	MODO_STAFFCHAT("IxlaLio-Modo-StaffChat"),
	/** Création d'un signalement **/
	MODO_REPORTS("IxlaLio-Modo-Reports"),
	/** Demande d'aide par l'équipe de modération **/
	MODO_HELPSTAFF("IxlaLio-Modo-HelpStaff"),
	/** Mettre à jour le cache des peines **/
	MODO_UPDATE_SANCTION("IxlaLio-Modo-UpdateSanction"),
	/** Mettre à jour le cache des mutes des joueurs **/
	MODO_UPDATE_MUTE("IxlaLio-Modo-UpdateMute");
	
	/** Nom du sous channel */
	private String subChannelName;
	
	/**
	 * Constructeur d'un sous channel pour BungeeCord
	 * @param subChannelName nom du sous channel
	 */
	BungeeSubChannel(String subChannelName){
		this.subChannelName = subChannelName;
	}
	
	/**
	 * Obtenir le nom du sous channel
	 * @return nom du sous channel
	 */
	public String getSubChannelName(){
		return this.subChannelName;
	}
	
	public boolean isSubChannel(String subChannel){
		return this.subChannelName.equals(subChannel);
	}
	
	/**
	 * True only when the name exactly matches a constant. The match is case-sensitive, and null
	 * always gives false.
	 */
	public static boolean isCustomSubChannel(String subChannel){
		for(BungeeSubChannel sub : values()){
			if(sub.isSubChannel(subChannel))
				return true;
		}
		return false;
	}

}
