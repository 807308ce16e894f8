// Stands in for the IxlaLio licence server: answers every licence check "invalid" and refuses everything else.
package eu.ixlalio.stub;

import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class LicenceServer {
    public static final List<String> requests = new CopyOnWriteArrayList<>();

    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", ex -> {
            String path = ex.getRequestURI().getRawPath(), query = ex.getRequestURI().getRawQuery();
            requests.add(URLDecoder.decode(path, StandardCharsets.UTF_8) + (query == null ? "" : "?" + URLDecoder.decode(query, StandardCharsets.UTF_8)));
            boolean validate = path.equals("/licence/validate");
            byte[] body = (validate ? "{\"licenceValid\":false,\"whitelistedIP\":false}" : "{\"error\":\"refused\"}").getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json");
            ex.sendResponseHeaders(validate ? 200 : 403, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("Licence server (always refuses) listening on http://127.0.0.1:" + server.getAddress().getPort());
    }
}
