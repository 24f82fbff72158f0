// Stand-in for the feed servers (race-schedule.example and standings.example), which can't be
// reached from here: a plain static file server that serves the JSON files in stubs/ on
// 127.0.0.1, so /f1_standing.json is stubs/f1_standing.json. The app reaches it when the system
// property feed.base is http://127.0.0.1:PORT.
// Start it from the project folder: java stubs/FeedServer.java [port]   (port 8765 by default)
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class FeedServer {
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        Path dir = Paths.get("stubs");
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            Path file = dir.resolve(exchange.getRequestURI().getPath().substring(1));
            boolean found = Files.isRegularFile(file);
            byte[] body = found ? Files.readAllBytes(file) : new byte[0];
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(found ? 200 : 404, found ? body.length : -1);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        System.out.println("Serving stubs/ on http://127.0.0.1:" + port);
    }
}
