package site;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

/**
 * Stand-in for the outside stats site that the mod uploads games to. It listens on 127.0.0.1,
 * keeps what it is sent in memory and prints each call. Under any path prefix, a POST to a
 * collection stores an object with the next id, a GET on a collection lists it, and a PUT to
 * collection/id/ replaces that object. A call without the header "Authorization: Token key" gets
 * 401.
 */
public class StatsSite {
    public final Map<String, List<JsonObject>> collections = new HashMap<>();
    public int calls;
    private final String key;
    private final HttpServer server;

    public StatsSite(int port, String key) throws IOException {
        this.key = key;
        for (String name : List.of("games", "teams", "players", "game_players", "game_event")) {
            collections.put(name, new ArrayList<>());
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static void main(String[] args) throws IOException {
        StatsSite site = new StatsSite(Integer.parseInt(args[0]), args[1]);
        System.out.println("Stats site stand-in at http://127.0.0.1:" + site.getPort() + "/api/");
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** Stores the object in the collection under the next id, and returns it. */
    public JsonObject add(String collection, JsonObject object) {
        List<JsonObject> objects = collections.get(collection);
        object.addProperty("id", objects.size() + 1);
        objects.add(object);
        return object;
    }

    private void handle(HttpExchange exchange) throws IOException {
        calls++;
        String method = exchange.getRequestMethod();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String[] path = exchange.getRequestURI().getPath().split("/");
        String last = path.length > 0 ? path[path.length - 1] : "";
        boolean hasId = path.length > 2 && last.matches("\\d{1,9}");
        int id = hasId ? Integer.parseInt(last) : 0;
        List<JsonObject> objects = collections.get(hasId ? path[path.length - 2] : last);
        int status = 200;
        JsonElement answer = new JsonObject();
        try {
            if (!("Token " + key).equals(exchange.getRequestHeaders().getFirst("Authorization"))) {
                status = 401;
            } else if (objects == null || hasId && (id < 1 || id > objects.size())) {
                status = 404;
            } else if (!hasId && method.equals("GET")) {
                JsonArray array = new JsonArray();
                objects.forEach(array::add);
                answer = array;
            } else if (!hasId && method.equals("POST")) {
                answer = add(last, JsonParser.parseString(body).getAsJsonObject());
                status = 201;
            } else if (hasId && method.equals("PUT")) {
                JsonObject object = JsonParser.parseString(body).getAsJsonObject();
                object.addProperty("id", id);
                objects.set(id - 1, object);
                answer = object;
            } else {
                status = 405;
            }
        } catch (RuntimeException e) {
            status = 400;
        }
        System.out.println(method + " " + exchange.getRequestURI() + " " + body + " -> " + status);
        byte[] reply = (status < 300 ? answer.toString() : "{\"status\": " + status + "}").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, reply.length);
        exchange.getResponseBody().write(reply);
        exchange.close();
    }
}
