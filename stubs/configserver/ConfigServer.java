/*
 * Stand-in for the app's remote-config server (the host PlatformConfig names, "api.example", can't be had
 * here): serves a config file at GET /config on this machine. The launch test starts it and points the app
 * at it with the setting -Dconfig.server=http://127.0.0.1:<port>.
 */
package configserver;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public final class ConfigServer {
    private final HttpServer server;

    /** Serves file (read anew on each request) on a free port of the loopback interface. */
    public ConfigServer(File file) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/config", exchange -> {
            byte[] body = Files.readAllBytes(file.toPath());
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    /** The base URL to give the app as its config.server setting. */
    public String url() {
        return "http://" + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        ConfigServer server = new ConfigServer(new File(args.length > 0 ? args[0] : "stubs/configserver/config.json"));
        System.out.println("config server: " + server.url());
    }
}
