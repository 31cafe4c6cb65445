package com.monti.lib.kika.server;

import com.monti.lib.kika.request.RequestManager;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Stand-in for the theme server, on 127.0.0.1 at the port of RequestManager.BASE_URL. A request's
 * path names a file under stubs/data, with ".json" added when it has none; "{base}" in a JSON file
 * becomes the server's address. A path with no file, such as an unknown theme key, answers 404.
 */
public final class ThemeServer {

    private static final File DATA = new File("stubs/data");

    public static HttpServer start() throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", URI.create(RequestManager.BASE_URL).getPort()), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            File file = new File(DATA, path.contains(".") ? path : path + ".json");
            byte[] body = file.isFile() ? Files.readAllBytes(file.toPath()) : null;
            if (body != null && file.getName().endsWith(".json")) {
                body = new String(body, StandardCharsets.UTF_8).replace("{base}", RequestManager.BASE_URL)
                        .getBytes(StandardCharsets.UTF_8);
            }
            exchange.sendResponseHeaders(body != null ? 200 : 404, body != null ? body.length : -1);
            if (body != null) {
                exchange.getResponseBody().write(body);
            }
            exchange.close();
        });
        server.start();
        return server;
    }
}
