// Stand-in for the ad server behind ApiClient: answers AdService's form POSTs under admin/services/
// from ads-data.json (beside this file) and serves placeholder PNG icons, on 127.0.0.1.
package com.dalsano.crazy.musicl.videoly.best.hd.hdvideoplayer.stubs;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import javax.imageio.ImageIO;

public class AdServerStandIn {

    // The system property ApiClient reads its base URL from.
    private static final String BASE_URL_PROPERTY = "ads.base.url";
    private static final String DATA_FILE =
            "stubs/device/com/dalsano/crazy/musicl/videoly/best/hd/hdvideoplayer/stubs/ads-data.json";

    private final HttpServer server;
    private final JsonObject data;
    private final Map<String, Integer> downloads = new HashMap<>();
    private volatile String answerFor;
    private volatile boolean failing;
    private volatile int errorStatus;

    private AdServerStandIn(HttpServer server, JsonObject data) {
        this.server = server;
        this.data = data;
    }

    /**
     * Starts a server and points ads.base.url at it. ApiClient keeps its first Retrofit for the
     * whole JVM, so a later start binds the port the property already names.
     */
    public static AdServerStandIn start() throws IOException {
        String current = System.getProperty(BASE_URL_PROPERTY);
        int port = current == null ? 0 : URI.create(current).getPort();
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        JsonObject data;
        try (Reader reader = new InputStreamReader(
                Files.newInputStream(new File(DATA_FILE).toPath()), StandardCharsets.UTF_8)) {
            data = new JsonParser().parse(reader).getAsJsonObject();
        }
        final AdServerStandIn stand = new AdServerStandIn(http, data);
        http.createContext("/admin/services/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                stand.answerService(exchange);
            }
        });
        http.createContext("/icons/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                send(exchange, "image/png", icon(exchange.getRequestURI().getPath().hashCode()));
            }
        });
        http.start();
        System.setProperty(BASE_URL_PROPERTY, stand.baseUrl());
        return stand;
    }

    public String baseUrl() {
        return root() + "/admin/services/";
    }

    public void stop() {
        server.stop(0);
    }

    /** Answers every request as if it named this package; null goes back to the request's own. */
    public void answerFor(String packageName) {
        answerFor = packageName;
    }

    /** While failing, each request's connection is closed with no answer. */
    public void setFailing(boolean failing) {
        this.failing = failing;
    }

    /** While not 0, each request is answered with this HTTP status and no body. */
    public void setErrorStatus(int errorStatus) {
        this.errorStatus = errorStatus;
    }

    /** Downloads counted by update_app_download_service for this package. */
    public synchronized int downloads(String packageName) {
        Integer count = downloads.get(packageName);
        return count == null ? 0 : count;
    }

    private String root() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    private void answerService(HttpExchange exchange) throws IOException {
        String form = new String(readAll(exchange), StandardCharsets.UTF_8);
        if (failing) {
            exchange.close();
            return;
        }
        if (errorStatus != 0) {
            exchange.sendResponseHeaders(errorStatus, -1);
            exchange.close();
            return;
        }
        String packageName = answerFor != null ? answerFor : formField(form, "packagename");
        JsonObject record = packageName == null || !data.has(packageName)
                ? null : data.getAsJsonObject(packageName);
        String path = exchange.getRequestURI().getPath();
        JsonElement answer = JsonNull.INSTANCE;
        if (path.endsWith("/update_app_download_service.php")) {
            int count;
            synchronized (this) {
                count = downloads(packageName) + 1;
                downloads.put(packageName, count);
            }
            if (record != null) {
                JsonObject counted = config(record);
                counted.addProperty("downloads", count);
                answer = counted;
            }
        } else if (path.endsWith("/is_adscreen_active.php")) {
            if (record != null) {
                answer = config(record);
            }
        } else if (path.endsWith("/get_all_ads_service.php")) {
            if (record != null) {
                JsonObject ads = new JsonObject();
                ads.add("top_app", record.get("top_app"));
                ads.add("bottom_app", record.get("bottom_app"));
                answer = ads;
            }
        } else {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        JsonObject body = new JsonObject();
        body.add("data", answer);
        send(exchange, "application/json",
                body.toString().replace("{server}", root()).getBytes(StandardCharsets.UTF_8));
    }

    private static JsonObject config(JsonObject record) {
        JsonObject config = new JsonObject();
        config.add("is_ad_screen", record.get("is_ad_screen"));
        config.add("ad_data", record.get("ad_data"));
        return config;
    }

    private static String formField(String form, String name) throws IOException {
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && URLDecoder.decode(pair.substring(0, eq), "UTF-8").equals(name)) {
                return URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            }
        }
        return null;
    }

    private static byte[] readAll(HttpExchange exchange) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = exchange.getRequestBody().read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    // A small square PNG whose colour follows the icon's path.
    private static byte[] icon(int seed) throws IOException {
        BufferedImage image = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
        int rgb = new Color(seed & 0xffffff).getRGB();
        for (int y = 0; y < 48; y++) {
            for (int x = 0; x < 48; x++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
