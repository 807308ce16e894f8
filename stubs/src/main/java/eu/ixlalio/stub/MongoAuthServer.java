// Stands in for a MongoDB server with one user: mongo-java-server's in-memory backend plus a real SCRAM-SHA-1 login.
package eu.ixlalio.stub;

import de.bwaldvogel.mongo.MongoServer;
import de.bwaldvogel.mongo.backend.memory.MemoryBackend;
import de.bwaldvogel.mongo.bson.BinData;
import de.bwaldvogel.mongo.bson.Document;
import io.netty.channel.Channel;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import javax.crypto.Mac;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;
import static java.nio.charset.StandardCharsets.UTF_8;

public class MongoAuthServer extends MongoServer {
    public MongoAuthServer(String user, String password) {
        super(new Backend(user, password));
    }

    public static void main(String[] args) {
        String user = args.length > 0 ? args[0] : "ixlalio", password = args.length > 1 ? args[1] : "ixlalio";
        int port = args.length > 2 ? Integer.parseInt(args[2]) : 27017;
        new MongoAuthServer(user, password).bind("127.0.0.1", port);
        System.out.println("MongoDB stand-in listening on 127.0.0.1:" + port + " (user " + user + ", SCRAM-SHA-1)");
    }

    static final class Backend extends MemoryBackend {
        /**
         * A connection that has not logged in gets Unauthorized for every command outside this
         * set, including hello, which MongoDB servers accept before authentication.
         */
        private static final Set<String> OPEN = Set.of("ismaster", "buildinfo", "ping", "whatsmyuri", "getlasterror", "saslstart", "saslcontinue");
        private static final SecureRandom RANDOM = new SecureRandom();
        private final String user;
        private final byte[] salt = new byte[16], salted, storedKey;
        private final Set<Channel> authed = ConcurrentHashMap.newKeySet();
        private final Map<Channel, String[]> pending = new ConcurrentHashMap<>();

        Backend(String user, String password) {
            this.user = user;
            RANDOM.nextBytes(salt);
            try {
                String hashed = HexFormat.of().formatHex(MessageDigest.getInstance("MD5").digest((user + ":mongo:" + password).getBytes(UTF_8)));
                salted = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(new PBEKeySpec(hashed.toCharArray(), salt, 10000, 160)).getEncoded();
                storedKey = MessageDigest.getInstance("SHA-1").digest(hmac(salted, "Client Key"));
            } catch (GeneralSecurityException e) {
                throw new IllegalStateException(e);
            }
        }

        @Override
        public Document handleCommand(Channel ch, String db, String command, Document q) {
            String c = command.toLowerCase();
            if (!OPEN.contains(c) && !authed.contains(ch)) return error(13, "Unauthorized", "command " + command + " requires authentication");
            try {
                if (c.equals("saslstart")) return saslStart(ch, q);
                if (c.equals("saslcontinue")) return saslContinue(ch, q);
            } catch (GeneralSecurityException e) {
                throw new IllegalStateException(e);
            }
            Document r = super.handleCommand(ch, db, command, q);
            // Always advertises SCRAM-SHA-1 whatever user is asked about, whereas MongoDB lists
            // that user's own mechanisms, SCRAM-SHA-256 included, and omits the field for an
            // unknown user.
            if (c.equals("ismaster") && q.containsKey("saslSupportedMechs")) r.put("saslSupportedMechs", List.of("SCRAM-SHA-1"));
            return r;
        }

        @Override
        public void handleClose(Channel ch) {
            authed.remove(ch);
            pending.remove(ch);
            super.handleClose(ch);
        }

        private Document saslStart(Channel ch, Document q) {
            String msg = payload(q);
            if (!"SCRAM-SHA-1".equals(q.get("mechanism")) || !msg.startsWith("n,")) return failed();
            String bare = msg.substring(msg.indexOf(',', 2) + 1);
            Map<String, String> a = attributes(bare);
            // The single user is accepted whatever database the login names, where MongoDB looks
            // the user up in that authentication database.
            if (!user.equals(a.getOrDefault("n", "").replace("=2C", ",").replace("=3D", "=")) || a.get("r") == null) return failed();
            byte[] nonce = new byte[24];
            RANDOM.nextBytes(nonce);
            String r = a.get("r") + Base64.getEncoder().encodeToString(nonce);
            String first = "r=" + r + ",s=" + Base64.getEncoder().encodeToString(salt) + ",i=10000";
            pending.put(ch, new String[] {bare + "," + first, r});
            return reply(false, first);
        }

        private Document saslContinue(Channel ch, Document q) throws GeneralSecurityException {
            String[] p = pending.remove(ch);
            if (p == null) return failed();
            if (p.length == 1) {
                authed.add(ch);
                return reply(true, "");
            }
            String fin = payload(q);
            int i = fin.lastIndexOf(",p=");
            Map<String, String> a = attributes(fin);
            if (i < 0 || !p[1].equals(a.get("r"))) return failed();
            String auth = p[0] + "," + fin.substring(0, i);
            byte[] key = Base64.getDecoder().decode(a.get("p")), sig = hmac(storedKey, auth);
            if (key.length != sig.length) return failed();
            for (int k = 0; k < key.length; k++) key[k] ^= sig[k];
            if (!MessageDigest.isEqual(MessageDigest.getInstance("SHA-1").digest(key), storedKey)) return failed();
            pending.put(ch, new String[] {"verified"});
            return reply(false, "v=" + Base64.getEncoder().encodeToString(hmac(hmac(salted, "Server Key"), auth)));
        }

        private static String payload(Document q) {
            return q.get("payload") instanceof BinData b ? new String(b.getData(), UTF_8) : "";
        }

        private static Map<String, String> attributes(String s) {
            Map<String, String> m = new HashMap<>();
            for (String part : s.split(",")) if (part.length() > 1 && part.charAt(1) == '=') m.put(part.substring(0, 1), part.substring(2));
            return m;
        }

        private static Document reply(boolean done, String payload) {
            return new Document("conversationId", 1).append("done", done).append("payload", new BinData(payload.getBytes(UTF_8))).append("ok", 1.0);
        }

        private static Document failed() {
            return error(18, "AuthenticationFailed", "Authentication failed.");
        }

        private static Document error(int code, String name, String message) {
            return new Document("ok", 0.0).append("errmsg", message).append("code", code).append("codeName", name);
        }

        private static byte[] hmac(byte[] key, String data) throws GeneralSecurityException {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(key, "HmacSHA1"));
            return mac.doFinal(data.getBytes(UTF_8));
        }
    }
}
