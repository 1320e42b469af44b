// Stand-in for the TV (a device, not rebuilt): a small HTTPS server on loopback that answers the
// TV API paths the app calls and keeps its own state: the PIN
// it is started with, the pairing in progress, the token it issued, its inputs and the current one,
// power mode, sleep timer and the keys and app launches it received. Its certificate is self-signed,
// made with the JDK's keytool at start.
//   java -cp target/classes:<gson jar> standin.tv.TvStandIn [--port 7345] [--pin 1234] [--blocked]
package standin.tv;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Answers the TV's HTTPS paths on loopback from in-memory state through one synchronized handler;
 * pairing paths need no token, and every other path answers only when the AUTH header equals the
 * token issued by the last successful pair. Unlike a real TV, which shows a PIN on its screen for
 * the user to enter, this one expects the fixed PIN it was constructed with.
 */
public class TvStandIn {
    private static final String SETTINGS = "/menu_native/dynamic/tv_settings";

    public final String pin;
    public boolean blocked;
    private final HttpsServer server;
    private final Random random = new Random();

    private int pairingReqToken = -1;
    private String authToken;
    public int pairingStarts;
    public final List<String> keysReceived = new ArrayList<>();
    public final List<String> appsLaunched = new ArrayList<>();
    public final Map<String, String> inputs = new LinkedHashMap<>();
    public String currentInput = "hdmi1";
    private long inputHash = 1000;
    public String powerMode = "Eco Mode";
    private long powerHash = 2000;
    public String sleepTimer = "Off";
    /** Whether the sleep timer also answers at its first path (under system); else only the second. */
    public boolean systemSleepTimer;
    private long timerHash = 3000;

    public TvStandIn(int port, String pin, boolean blocked) throws Exception {
        this.pin = pin;
        this.blocked = blocked;
        inputs.put("hdmi1", "HDMI-1");
        inputs.put("hdmi2", "HDMI-2");
        inputs.put("cast", "SMARTCAST");
        server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(selfSignedContext()));
        server.createContext("/", this::handle);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public TvStandIn start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    private static SSLContext sslContext;

    /** The certificate is made once per run and shared by every TV started in it. */
    private static synchronized SSLContext selfSignedContext() throws Exception {
        if (sslContext != null) return sslContext;
        File file = File.createTempFile("tv-standin", ".p12");
        file.delete();
        String keytool = System.getProperty("java.home") + "/bin/keytool";
        Process p = new ProcessBuilder(keytool, "-genkeypair", "-alias", "tv", "-keyalg", "RSA", "-keysize", "2048",
                "-dname", "CN=tv-standin", "-validity", "365", "-storetype", "PKCS12", "-keystore", file.getPath(),
                "-storepass", "standin", "-keypass", "standin").redirectErrorStream(true).start();
        p.getInputStream().readAllBytes();
        if (p.waitFor() != 0) throw new IOException("keytool failed");
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(file)) {
            store.load(in, "standin".toCharArray());
        }
        file.delete();
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(store, "standin".toCharArray());
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(kmf.getKeyManagers(), null, null);
        return sslContext = context;
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        boolean get = exchange.getRequestMethod().equals("GET");
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        JsonObject request = body.isEmpty() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
        String token = exchange.getRequestHeaders().getFirst("AUTH");
        JsonObject reply;
        if (path.startsWith("/pairing/")) {
            reply = pairing(path, request);
        } else if (authToken == null || !authToken.equals(token)) {
            reply = status("INVALID_AUTH_TOKEN");
        } else {
            reply = command(path, get, request);
        }
        byte[] bytes = reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JsonObject pairing(String path, JsonObject request) {
        switch (path) {
            case "/pairing/cancel":
                pairingReqToken = -1;
                return status("SUCCESS");
            case "/pairing/start":
                pairingStarts++;
                if (blocked) {
                    JsonObject reply = status("BLOCKED");
                    reply.getAsJsonObject("STATUS").addProperty("DETAIL", "pairing blocked");
                    return reply;
                }
                pairingReqToken = random.nextInt(100000);
                JsonObject started = status("SUCCESS");
                started.add("ITEM", object("PAIRING_REQ_TOKEN", pairingReqToken, "CHALLENGE_TYPE", 1));
                return started;
            case "/pairing/pair":
                if (pairingReqToken == -1 || request.get("PAIRING_REQ_TOKEN").getAsInt() != pairingReqToken)
                    return status("INVALID_PARAMETER");
                if (!pin.equals(request.get("RESPONSE_VALUE").getAsString()))
                    return status("INVALID_PIN");
                pairingReqToken = -1;
                authToken = UUID.randomUUID().toString();
                JsonObject paired = status("SUCCESS");
                paired.add("ITEM", object("AUTH_TOKEN", authToken));
                return paired;
            default:
                return status("URI_NOT_FOUND");
        }
    }

    private JsonObject command(String path, boolean get, JsonObject request) {
        switch (path) {
            case "/key_command/":
                for (JsonElement key : request.getAsJsonArray("KEYLIST")) {
                    JsonObject k = key.getAsJsonObject();
                    keysReceived.add(k.get("CODESET").getAsInt() + "/" + k.get("CODE").getAsInt());
                }
                return status("SUCCESS");
            case "/app/launch":
                appsLaunched.add(request.get("VALUE").toString());
                return status("SUCCESS");
            case SETTINGS + "/devices/current_input":
                if (get) return items(object("CNAME", "current_input", "VALUE", currentInput, "HASHVAL", inputHash));
                if (request.get("HASHVAL").getAsLong() != inputHash || !inputs.containsKey(request.get("VALUE").getAsString()))
                    return status("HASHVAL_ERROR");
                currentInput = request.get("VALUE").getAsString();
                inputHash++;
                return status("SUCCESS");
            case SETTINGS + "/devices/current_inputs":
                JsonArray list = new JsonArray();
                inputs.forEach((cname, name) -> list.add(object("CNAME", cname, "NAME", name)));
                JsonObject value = new JsonObject();
                value.add("VALUE", list);
                return items(value);
            case SETTINGS + "/system/power_mode":
                if (get) return items(object("CNAME", "power_mode", "VALUE", powerMode, "HASHVAL", powerHash));
                if (request.get("HASHVAL").getAsLong() != powerHash) return status("HASHVAL_ERROR");
                powerMode = request.get("VALUE").getAsString();
                powerHash++;
                return status("SUCCESS");
            case SETTINGS + "/system/timers/sleep_timer":
                if (!systemSleepTimer) return status("URI_NOT_FOUND");
            case SETTINGS + "/timers/sleep_timer":
                if (get) return items(object("CNAME", "sleep_timer", "VALUE", sleepTimer, "HASHVAL", timerHash));
                if (request.get("HASHVAL").getAsLong() != timerHash) return status("HASHVAL_ERROR");
                sleepTimer = request.get("VALUE").getAsString();
                timerHash++;
                return status("SUCCESS");
            case SETTINGS + "/network":
                // These MAC addresses are the same constants for every instance, where a real TV
                // reports the addresses of its own network adapters.
                JsonObject macs = object("WIFI_MAC", "02:00:00:00:00:01", "RJ45_MAC", "02:00:00:00:00:02");
                JsonObject manual = object("NAME", "Manual Setup");
                manual.add("VALUE", macs);
                return items(object("NAME", "Wireless Access Points"), manual);
            case "/state/device/deviceinfo":
                // Model name and serial number are fixed strings here, where a real TV reports its
                // own model and serial.
                JsonObject info = object("MODEL_NAME", "TV stand-in", "SERIAL_NUMBER", "STANDIN0001");
                JsonObject item = new JsonObject();
                item.add("VALUE", info);
                return items(item);
            default:
                return status("URI_NOT_FOUND");
        }
    }

    private static JsonObject status(String result) {
        JsonObject reply = new JsonObject();
        reply.add("STATUS", object("RESULT", result));
        return reply;
    }

    private static JsonObject items(JsonObject... items) {
        JsonObject reply = status("SUCCESS");
        JsonArray array = new JsonArray();
        for (JsonObject item : items) array.add(item);
        reply.add("ITEMS", array);
        return reply;
    }

    private static JsonObject object(Object... pairs) {
        JsonObject object = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            Object v = pairs[i + 1];
            if (v instanceof Number) object.addProperty((String) pairs[i], (Number) v);
            else object.addProperty((String) pairs[i], (String) v);
        }
        return object;
    }

    public static void main(String[] args) throws Exception {
        int port = 7345;
        String pin = "1234";
        boolean blocked = false;
        for (int i = 0; i < args.length; i++) {
            if (args[i].equals("--port")) port = Integer.parseInt(args[++i]);
            else if (args[i].equals("--pin")) pin = args[++i];
            else if (args[i].equals("--blocked")) blocked = true;
        }
        TvStandIn tv = new TvStandIn(port, pin, blocked).start();
        System.out.println("TV stand-in on https://127.0.0.1:" + tv.getPort() + " (PIN " + pin + ")");
    }
}
