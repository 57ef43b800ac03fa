/*
 * Stand-in for Instagram's private API (i.instagram.com), which cannot be reached here. It serves
 * the users of stubs/users.json on 127.0.0.1: users/search/?q= (username or full name contains
 * the query), users/{pk}/info/ and friendships/{pk}/followers/; an unknown pk answers 404 with
 * status "fail". Every picture URL points back at it and gets the app's launcher icon; a user
 * whose entry sets hd_profile_pic_url_info (to null) keeps that and has no HD picture.
 * start() also points the app at it through the system property "api.host".
 */
package stub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class InstagramApiStub {

    private static final Pattern INFO = Pattern.compile("/api/v1/users/(\\d+)/info/");
    private static final Pattern FOLLOWERS = Pattern.compile("/api/v1/friendships/(\\d+)/followers/");

    /** Every request's path and query, in the order they came. */
    public final List<String> requests = new CopyOnWriteArrayList<>();
    private final Map<String, JsonObject> users = new LinkedHashMap<>();
    private final HttpServer server;
    private final String base;

    private InstagramApiStub() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        JsonObject data = new Gson().fromJson(new String(Files.readAllBytes(Paths.get("stubs/users.json")),
                StandardCharsets.UTF_8), JsonObject.class);
        for (JsonElement element : data.getAsJsonArray("users")) {
            JsonObject user = element.getAsJsonObject();
            String pic = base + "/pic/" + user.get("pk").getAsString() + ".png";
            user.addProperty("profile_pic_url", pic);
            JsonObject hd = new JsonObject();
            hd.addProperty("url", pic);
            if (!user.has("hd_profile_pic_url_info"))
                user.add("hd_profile_pic_url_info", hd);
            users.put(user.get("pk").getAsString(), user);
        }
        server.createContext("/", this::handle);
    }

    /** Starts the stand-in on a free port of 127.0.0.1 and points "api.host" at it. */
    public static InstagramApiStub start() throws IOException {
        InstagramApiStub stub = new InstagramApiStub();
        stub.server.start();
        System.setProperty("api.host", stub.base);
        return stub;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        requests.add(exchange.getRequestURI().toString());
        String path = exchange.getRequestURI().getPath();
        JsonObject answer = new JsonObject();
        Matcher info = INFO.matcher(path);
        Matcher followers = FOLLOWERS.matcher(path);
        if (path.startsWith("/pic/")) {
            send(exchange, 200, "image/png", Files.readAllBytes(Paths.get("src/main/res/mipmap-mdpi/ic_launcher.png")));
            return;
        } else if (path.equals("/api/v1/users/search/")) {
            String query = URLDecoder.decode(exchange.getRequestURI().getRawQuery().replaceFirst("^q=", ""), "UTF-8")
                    .toLowerCase(Locale.ROOT);
            JsonArray found = new JsonArray();
            for (JsonObject user : users.values())
                if ((user.get("username").getAsString() + " " + user.get("full_name").getAsString())
                        .toLowerCase(Locale.ROOT).contains(query))
                    found.add(user);
            answer.add("users", found);
        } else if (info.matches() && users.containsKey(info.group(1))) {
            answer.add("user", users.get(info.group(1)));
        } else if (followers.matches() && users.containsKey(followers.group(1))) {
            JsonArray list = new JsonArray();
            for (JsonElement pk : users.get(followers.group(1)).getAsJsonArray("followers"))
                list.add(users.get(pk.getAsString()));
            answer.add("users", list);
        } else {
            answer.addProperty("status", "fail");
            answer.addProperty("message", "Not found: " + path);
            send(exchange, 404, "application/json", answer.toString().getBytes(StandardCharsets.UTF_8));
            return;
        }
        answer.addProperty("status", "ok");
        send(exchange, 200, "application/json", answer.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
