// Stand-in for the app's backend server, which can't be had: a small HTTP server on 127.0.0.1 that answers the
// app's requests from stubs/backend/data.json and the posted form fields. Payloads are encrypted with the cipher
// that the app's Utilits decrypt. Image URLs point back at this server, which answers each with placeholder.png.
// Run by hand: mvn test-compile exec:java (the port is the build's backend.port); the tests start it themselves.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BackendServer {
    private static final String DIR = "stubs/backend/";
    /** What the server answers from; a test may change it before the app asks. */
    public final JSONObject data;
    private final HttpServer server;
    private final String base;

    public BackendServer(int port) throws IOException, JSONException {
        data = new JSONObject(new String(Files.readAllBytes(Paths.get(DIR + "data.json")), StandardCharsets.UTF_8));
        base = "http://127.0.0.1:" + port + "/";
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static void main(String[] args) throws Exception {
        new BackendServer(Integer.parseInt(args[0]));
        System.out.println("Backend stand-in listening on 127.0.0.1:" + args[0]);
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body;
        String type = "application/json";
        try {
            Map<String, String> form = form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            if (path.startsWith("/img/")) {
                body = Files.readAllBytes(Paths.get(DIR + "placeholder.png"));
                type = "image/png";
            } else if (path.equals("/config")) {
                JSONObject config = new JSONObject(data.getJSONObject("config").toString());
                if (config.has("json_data")) {
                    config.put("json_data", config.get("json_data").toString());
                }
                body = answer("data", encrypt(config.toString()));
            } else if (path.equals("/api/catList")) {
                body = list(select("categories", null, null));
            } else if (path.equals("/api/subCatList")) {
                body = list(select("subcategories", "cat_id", form.get("cat_id")));
            } else if (path.equals("/api/exerciseList")) {
                body = list(select("exercises", "sub_cat_id", form.get("sub_cat_id")));
            } else if (path.equals("/moreApps")) {
                body = answer("data", select("moreapps", "moreapp", form.get("moreapp")));
            } else {
                exchange.sendResponseHeaders(404, -1);
                return;
            }
        } catch (Exception e) {
            throw new IOException(e);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** The entries of a list whose field equals the value (all when no field is given), images made URLs. */
    private JSONArray select(String name, String field, String value) throws JSONException {
        JSONArray all = data.getJSONArray(name), chosen = new JSONArray();
        for (int i = 0; i < all.length(); i++) {
            JSONObject entry = new JSONObject(all.getJSONObject(i).toString());
            if (field != null && !entry.getString(field).equals(value)) {
                continue;
            }
            for (String image : new String[]{"icon", "img", "logo"}) {
                if (entry.has(image)) {
                    entry.put(image, base + entry.getString(image));
                }
            }
            if (entry.has("steps")) {
                entry.put("steps", entry.get("steps").toString());
            }
            chosen.put(entry);
        }
        return chosen;
    }

    private byte[] list(JSONArray entries) throws Exception {
        return answer("payload", new JSONObject().put("data", encrypt(entries.toString())));
    }

    private byte[] answer(String key, Object value) throws JSONException {
        return new JSONObject().put("status", "200").put("message", "Success").put(key, value)
                .toString().getBytes(StandardCharsets.UTF_8);
    }

    private static String encrypt(String text) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec("exerciseGuideKey".getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec("exerciseGuideIv0".getBytes(StandardCharsets.UTF_8)));
        return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
    }

    private static Map<String, String> form(String body) {
        Map<String, String> fields = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                fields.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return fields;
    }
}
