package eu.ixlalio.licence;

import com.google.gson.JsonObject;

import eu.ixlalio.API;

import java.io.File;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

/**
 * La classe LicenceManager gère la licence du serveur.
 */
public class LicenceManager {

    private final String licenceKey;
    private final String macAddress;

    private boolean admin;
    private boolean whitelistedIP;
    private boolean valid;

    private final List<String> allowedProducts = new ArrayList<>();
    private final Map<String, List<String>> modules = new HashMap<>();
    private final Map<Plugin, Long> loadedPlugins = new HashMap<>();
    private final Map<Plugin, String> pluginProductIds = new HashMap<>();

    public LicenceManager(String licenceKey) {
        this.licenceKey = licenceKey;
        // The MAC is read once and sent with every validation and download-token request.
        this.macAddress = retrieveMac();
    }

    /**
     * Enregistre le plugin et la taille de son fichier.
     *
     * @param plugin Le plugin à charger.
     */
    public void loadPlugin(Plugin plugin) {
        try {
            // The jar path comes from the plugin class's code source. On any failure the plugin
            // stays out of loadedPlugins, so updatePlugins never visits it.
            File pluginFile = new File(((Object) plugin).getClass().getProtectionDomain().getCodeSource().getLocation().getFile());
            loadedPlugins.put(plugin, pluginFile.length());
        } catch (Exception e) {
            plugin.getLogger().log(Level.SEVERE, "Licence ￭ Vous ne pouvez utiliser le plugin : " + plugin.getName() + ". S'il s'agit d'une erreur, contactez un membre du staff IxlaLio.");
        }
    }

    /**
     * Enregistre un plugin avec un ID de produit associé pour la gestion des licences et mises à jour.
     *
     * @param plugin    Le plugin Spigot à enregistrer.
     * @param productId L'ID du produit associé à ce plugin.
     */
    public void registerPlugin(Plugin plugin, String productId) {
        // A later call for the same plugin replaces its productId.
        pluginProductIds.put(plugin, productId);
    }

    /**
     * Vérifie la licence pour le plugin donné ainsi que les autorisations IP.
     * Utilisé pour empêcher l'activation du plugin si une licence est invalide
     * ou si l'IP est non autorisée.
     *
     * @param plugin Le plugin à vérifier.
     * @return true si le plugin est autorisé à démarrer, false sinon.
     */
    public boolean setupForPlugin(Plugin plugin) {
        // Only IxlaLio-API is checked here; every other plugin gets true without contacting the
        // API.
        String productId = pluginProductIds.get(plugin);

        if (plugin.getName().equalsIgnoreCase("IxlaLio-API")) {
            if (productId == null) {
                Bukkit.getLogger().log(Level.SEVERE, "Licence ￭ Afin de démarrer ce serveur, vous devez spécifier un productId valide dans le fichier : /plugins/IxlaLio-API/config.yml");
                Bukkit.shutdown();
                return false;
            }

            // A null result means the API could not be reached, which shuts the server down like
            // an invalid licence.
            JsonObject json = Web.validateLicence(licenceKey, macAddress, productId);
            if (json == null) {
                Bukkit.getLogger().severe("Licence ￭ Impossible de contacter l'API.");
                Bukkit.shutdown();
                return false;
            }

            // Both fields must be present in the reply; a missing one makes get return null and
            // the call throws.
            boolean licenceValid = json.get("licenceValid").getAsBoolean();
            boolean whitelisted = json.get("whitelistedIP").getAsBoolean();

            // The licence is checked before the IP, so only the licence message is logged when
            // both fail.
            if (!licenceValid) {
                Bukkit.getLogger().log(Level.SEVERE, "Licence ￭ Afin de démarrer ce serveur, vous devez spécifier une licence valide dans le fichier : /plugins/IxlaLio-API/config.yml");
                Bukkit.shutdown();
                return false;
            }

            if (!whitelisted) {
                Bukkit.getLogger().log(Level.SEVERE, "Licence ￭ L'adresse IP n'est pas autorisée à utiliser cette licence.");
                Bukkit.shutdown();
                return false;
            }
        }

        return true;
    }

    /**
     * Vérifie et applique les mises à jour pour tous les plugins enregistrés.
     * Le plugin API est géré avec son productId spécifique, les autres plugins
     * sont mis à jour depuis le serveur de gestion.
     */
    public void updatePlugins() {
        boolean restartNeeded = false;

        for (Plugin plugin : loadedPlugins.keySet()) {
            String pluginName = plugin.getName();

            // The API updates through its productId and a download token; other plugins are
            // compared with metadata looked up by their name.
            if (pluginName.equalsIgnoreCase("IxlaLio-API")) {
                String productId = pluginProductIds.get(plugin);
                String currentVersion = plugin.getDescription().getVersion();
                JsonObject json = Web.checkUpdate(productId, currentVersion);
                // A failed lookup skips this plugin without stopping the others.
                if (json == null) continue;
                if (json.get("updateAvailable").getAsBoolean()) {
                    JsonObject tokenJson = Web.generateDownloadToken(productId, licenceKey, macAddress);
                    if (tokenJson == null || !tokenJson.has("token")) continue;
                    String token = tokenJson.get("token").getAsString();

                    File currentJar = new File(((Object) plugin).getClass().getProtectionDomain().getCodeSource().getLocation().getFile());
                    // The new API jar is written under the relative plugins directory with the
                    // current jar's file name.
                    File dest = new File("plugins", currentJar.getName());

                    if (Web.downloadPlugin(token, dest)) {
                        API.getInstance().sendConsole("> IxlaLio-API mis à jour.");
                        restartNeeded = true;
                    } else {
                        Bukkit.getLogger().log(Level.SEVERE, "IxlaLio ￭ Erreur téléchargement API.");
                    }
                }
            } else {
                JsonObject meta = Web.getMetadata(pluginName);
                if (meta == null) continue;

                String latest = meta.get("version").getAsString();
                String fileName = meta.get("fileName").getAsString();
                String current = plugin.getDescription().getVersion();

                // Versions are compared as strings, so any difference counts, including an older
                // one: "1.10" and "1.9" simply differ.
                if (!current.equals(latest)) {
                    File currentJar = new File(((Object) plugin).getClass().getProtectionDomain().getCodeSource().getLocation().getFile());
                    // Other plugins are written over the jar they were loaded from.
                    if (Web.downloadPluginFile(pluginName, fileName, currentJar)) {
                        API.getInstance().sendConsole("> " + pluginName + " mis à jour.");
                        restartNeeded = true;
                    } else {
                        Bukkit.getLogger().log(Level.SEVERE, "Erreur lors du téléchargement de " + pluginName);
                    }
                }
            }
        }

        // Shuts down once after the loop, so every plugin is tried before the restart.
        if (restartNeeded) {
            Bukkit.getLogger().log(Level.SEVERE, "Licence ￭ Le serveur doit être redémarré afin de mettre à jour le ou les plugins.");
            Bukkit.shutdown();
        }
    }

    /**
     * Vérifie si un produit est autorisé.
     *
     * @param productId L’ID du produit à vérifier.
     * @return true si autorisé, false sinon.
     */
    public boolean isProductAllowed(String productId) {
        // admin overrides the product list.
        return admin || allowedProducts.contains(productId);
    }

    /**
     * Vérifie si un module est autorisé.
     *
     * @param type Le type de module.
     * @param moduleName Le nom du module.
     * @return true si autorisé, false sinon.
     */
    public boolean isModuleAllowed(String type, String moduleName) {
        if (admin) return true;
        // An unknown type gives an empty list, so false.
        return modules.getOrDefault(type, Collections.emptyList()).contains(moduleName);
    }

    private void blankConsole() {
        for (int i = 0; i < 8; i++) {
            Bukkit.getLogger().log(Level.SEVERE, " ");
        }
    }

    private void shutdown() {
        Bukkit.getScheduler().runTask(Bukkit.getPluginManager().getPlugin("IxlaLio-API"), Bukkit::shutdown);
    }

    /**
     * Récupère l’adresse MAC de la première interface réseau active,
     * hors boucle locale et interfaces virtuelles.
     *
     * @return Adresse MAC ou "UNKNOWN-MAC".
     */
    private static String retrieveMac() {
        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            while (interfaces.hasMoreElements()) {
                NetworkInterface networkInterface = interfaces.nextElement();
                // The first interface that is up, not loopback, not virtual and has a hardware
                // address wins, in the order the system lists them.
                if (networkInterface.isLoopback() || networkInterface.isVirtual() || !networkInterface.isUp()) continue;

                byte[] mac = networkInterface.getHardwareAddress();
                if (mac == null) continue;

                StringBuilder sb = new StringBuilder();
                for (byte b : mac) {
                    // Two upper-case hex digits per byte, no separators: a 6-byte address gives 12
                    // characters.
                    sb.append(String.format("%02X", b));
                }
                return sb.toString();
            }
        } catch (Exception ignored) {}

        // Used when lookup fails or no interface qualifies; this value is then sent to the API
        // like a real address.
        return "UNKNOWN-MAC";
    }
}
