/*
 * Main plugin class. On load it keeps the singleton and builds a licence manager when a key is
 * configured. On enable it registers events, commands and the update task, then checks the licence
 * key and product id and runs the licence steps. It can also start Redis with a pub/sub
 * subscription and a login/quit listener. It keeps in-memory lists of variables and per-player
 * countdowns, looked up by key ignoring case.
 */
package eu.ixlalio;

import eu.ixlalio.annotations.UpdateManager;
import eu.ixlalio.commands.CommandsManager;
import eu.ixlalio.database.LoginQuitEvent;
import eu.ixlalio.database.manager.DataPub;
import eu.ixlalio.database.manager.RedisManager;
import eu.ixlalio.database.pubsub.PubSub;
import eu.ixlalio.licence.LicenceManager;
import eu.ixlalio.listeners.EventManager;
import eu.ixlalio.utils.task.Countdown;
import eu.ixlalio.utils.variable.Variable;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.logging.Level;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class API extends JavaPlugin {

	private static API instance;
	/**
	 * Stays null when no licence key was configured at load time; onEnable checks the key before
	 * using it.
	 */
	public static LicenceManager licenceManager;
	private List<Variable> variable = new ArrayList<Variable>();
	private List<Countdown> countdowns = new ArrayList<Countdown>();
	private UpdateManager updatemanager = new UpdateManager(this);

	@Override
    public void onLoad(){
        instance = this;

        final String licence = getConfig().getString("licence.key");
        if(licence != null && !licence.isEmpty())
            licenceManager = new LicenceManager(licence);

        saveDefaultConfig();
    }

	public void onEnable(){

        sendConsole("Loading API");

		EventManager.register(this);
		CommandsManager.register(this);
		this.updatemanager.register();

        final String licence = getConfig().getString("licence.key");
        final String productId = getConfig().getString("licence.productId");

        // These checks return before licenceManager is touched, since it only exists when a key
        // was set.
        if(licence == null || licence.isEmpty()) {
            Bukkit.getLogger().log(Level.SEVERE, "Licence \uffed Aucune licence sp\u00e9cifi\u00e9. Vous devez sp\u00e9cifier une licence valide dans le fichier : /plugins/IxlaLio-API/config.yml");
            getServer().getPluginManager().disablePlugin(this);
            return;
        }

        if(productId == null || productId.isEmpty()) {
            Bukkit.getLogger().log(Level.SEVERE, "Licence \uffed Aucun ID de produit sp\u00e9cifi\u00e9. Vous devez sp\u00e9cifier un productId valide dans le fichier : /plugins/IxlaLio-API/config.yml");
            getServer().getPluginManager().disablePlugin(this);
            return;
        }

        // Load, then register with the product id, then set up; a failed setup returns early,
        // skipping updates and the database steps while the plugin stays enabled.
        licenceManager.loadPlugin(this);
        licenceManager.registerPlugin(this, productId);

        boolean ok = licenceManager.setupForPlugin(this);
        if(!ok)
            return;

        licenceManager.updatePlugins();

        // Redis is loaded before the pub/sub object is created and subscribed to the sql-spigot
        // channel with a DataPub handler.
        if(getConfig().getBoolean("database.enabled")) {
            RedisManager.load();

            RedisManager.pubsub = new PubSub();
            RedisManager.pubsub.subscribe("sql-spigot", new DataPub());

            EventManager.registerEvent(new LoginQuitEvent(), getInstance());
        }
	}
	
	public void onDisable(){
		// Uses the same flag as onEnable, so Redis is only shut down when the database was
		// enabled.
		if(getConfig().getBoolean("database.enabled")) {
			RedisManager.disable();
		}
	}
	
	public static API getInstance() {
		return instance;
	}
	
	public static String getPrefix() {
		return "IxlaLio \uffed ";
	}

	public static LicenceManager getLicenceManager() { return licenceManager; }

	public UpdateManager getUpdatemanager() {
		return updatemanager;
	}
	
	/**
	 * Every console line gets the "[H] " prefix.
	 */
	public void sendConsole(String string) {
		Bukkit.getConsoleSender().sendMessage("[H] " + string);
	}
	
	public List<Variable> getVariable(){
		return this.variable;
	}
	
	/**
	 * Keys are compared ignoring case; the first match wins and null means none.
	 */
	public Variable getVariableFromKey(String key) {
		return this.variable.stream().filter(v -> v.getKey().equalsIgnoreCase(key)).findFirst().orElse(null);
	}
	
	public List<Countdown> getCountdowns() {
		return countdowns;
	}
	
	/**
	 * A countdown matches only if its key is equal ignoring case and its UUID is equal; returns
	 * the first such one or null.
	 */
	public Countdown getCountdownByKey(String key, UUID uuid) {
		for(Countdown c : countdowns) {
			if(c.getKey().equalsIgnoreCase(key) && c.getUUID().equals(uuid)) {
				return c;
			}
		}
		return null;
	}
	
	/**
	 * Same match test as getCountdownByKey, but reports only whether one exists.
	 */
	public boolean haveCountdownByKey(String key, UUID uuid) {
		for(Countdown c : countdowns) {
			if(c.getKey().equalsIgnoreCase(key) && c.getUUID().equals(uuid)) {
				return true;
			}
		}
		return false;
	}
}
