/*
 * Each public method names one endpoint and its query parameters; request builds the URL and
 * connection, and getJson or download reads the reply. Every call is a plain GET with all data in
 * the query string, and any exception, from a missing base address to malformed JSON, is caught.
 */
package eu.ixlalio.licence;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import eu.ixlalio.API;

import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Client HTTP du serveur de licences IxlaLio, dont l'adresse est licence.url dans config.yml.
 * Renvoie null ou false si le serveur refuse ou ne répond pas.
 */
public class Web {

    public static JsonObject validateLicence(String licenceKey, String macAddress, String productId) {
        return getJson("/licence/validate", "key", licenceKey, "mac", macAddress, "productId", productId);
    }

    public static JsonObject checkUpdate(String productId, String version) {
        return getJson("/update/check", "productId", productId, "version", version);
    }

    public static JsonObject generateDownloadToken(String productId, String licenceKey, String macAddress) {
        return getJson("/download/token", "productId", productId, "key", licenceKey, "mac", macAddress);
    }

    public static boolean downloadPlugin(String token, File dest) {
        return download(dest, "/download", "token", token);
    }

    public static JsonObject getMetadata(String pluginName) {
        return getJson("/plugins/metadata", "name", pluginName);
    }

    public static boolean downloadPluginFile(String pluginName, String fileName, File dest) {
        return download(dest, "/plugins/file", "name", pluginName, "file", fileName);
    }

    /**
     * params alternate name and value; for example path /update/check with productId, p, version,
     * a b gives base/update/check?productId=p&version=a+b.
     */
    private static HttpURLConnection request(String path, String... params) throws Exception {
        // A missing licence.url makes getString return null and this constructor throw, which the
        // callers turn into null or false.
        StringBuilder url = new StringBuilder(API.getInstance().getConfig().getString("licence.url")).append(path);
        for (int i = 0; i < params.length; i += 2) {
            // Only values are URL-encoded, not names; String.valueOf turns a null value into the
            // text null rather than failing.
            url.append(i == 0 ? '?' : '&').append(params[i]).append('=').append(URLEncoder.encode(String.valueOf(params[i + 1]), "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url.toString()).openConnection();
        // Connecting may take up to 5 s and each read up to 10 s before a timeout exception ends
        // the call.
        connection.setConnectTimeout(5000);
        connection.setReadTimeout(10000);
        return connection;
    }

    private static JsonObject getJson(String path, String... params) {
        try {
            HttpURLConnection connection = request(path, params);
            // getResponseCode sends the request; any status other than 200, including other 2xx
            // codes, gives null.
            if (connection.getResponseCode() != 200) return null;
            try (InputStreamReader reader = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
                // A body that is valid JSON but not an object makes getAsJsonObject throw, so the
                // result is null as well.
                return new JsonParser().parse(reader).getAsJsonObject();
            }
        } catch (Exception e) {
            return null;
        }
    }

    private static boolean download(File dest, String path, String... params) {
        try {
            HttpURLConnection connection = request(path, params);
            if (connection.getResponseCode() != 200) return false;
            try (InputStream in = connection.getInputStream()) {
                // REPLACE_EXISTING lets a download overwrite an older copy of dest.
                Files.copy(in, dest.toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
