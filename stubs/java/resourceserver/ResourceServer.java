// Stand-in for the resource server behind KikaApi and KikaWallpaperApi (JDK only). It answers
// from a data folder (stubs/data): a request for path P with key K (the first query value that is
// not "count", or the id in P/{id}.json) gets the item P/K.json, or the list of the *.json items
// in folder P/K (in name order, at most "count" of them). KikaApi answers are wrapped in
// ResultData; an unknown key gets the status 404 there, and HTTP 404 for the .json paths.
// "{base}" in the data becomes this server's address; images/ is served as it is.
// Run: java stubs/java/resourceserver/ResourceServer.java [port] [data folder]
package resourceserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

public class ResourceServer {

    public static HttpServer start(int port, final File dataDir) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            try {
                handle(exchange, dataDir);
            } finally {
                exchange.close();
            }
        });
        server.start();
        return server;
    }

    private static void handle(HttpExchange exchange, File dataDir) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        if (path.startsWith("images/")) {
            File image = new File(dataDir, path);
            send(exchange, image.isFile() ? 200 : 404, "image/png", image.isFile() ? Files.readAllBytes(image.toPath()) : new byte[0]);
            return;
        }
        boolean wrapped = !path.endsWith(".json");
        if (!wrapped) {
            path = path.substring(0, path.length() - ".json".length());
        }
        String key = null;
        int count = Integer.MAX_VALUE;
        String query = exchange.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            String[] nameValue = pair.split("=", 2);
            String value = nameValue.length > 1 ? URLDecoder.decode(nameValue[1], "UTF-8") : "";
            if (nameValue[0].equals("count")) {
                count = Integer.parseInt(value);
            } else if (key == null) {
                key = value;
            }
        }
        File target = key == null ? new File(dataDir, path) : new File(new File(dataDir, path), key);
        File itemFile = new File(target.getPath() + ".json");
        String body;
        if (itemFile.isFile()) {
            body = read(itemFile);
        } else if (target.isDirectory()) {
            File[] items = target.listFiles((dir, name) -> name.endsWith(".json"));
            Arrays.sort(items);
            StringBuilder list = new StringBuilder("{\"list\":[");
            for (int i = 0; i < Math.min(count, items.length); i++) {
                list.append(i > 0 ? "," : "").append(read(items[i]));
            }
            body = list.append("]}").toString();
        } else {
            String error = "{\"status\":404,\"message\":\"not found: " + path + (key == null ? "" : "/" + key) + "\"}";
            send(exchange, wrapped ? 200 : 404, "application/json", error.getBytes(StandardCharsets.UTF_8));
            return;
        }
        body = body.replace("{base}", "http://" + exchange.getRequestHeaders().getFirst("Host"));
        if (wrapped) {
            body = "{\"status\":0,\"message\":\"ok\",\"data\":" + body + "}";
        }
        send(exchange, 200, "application/json", body.getBytes(StandardCharsets.UTF_8));
    }

    private static String read(File file) throws IOException {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).trim();
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        File dataDir = new File(args.length > 1 ? args[1] : "stubs/data");
        start(port, dataDir);
        System.out.println("Resource server on http://localhost:" + port + "/ serving " + dataDir.getAbsolutePath());
    }
}
