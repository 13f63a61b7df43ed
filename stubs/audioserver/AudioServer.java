package audioserver;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

/**
 * Stand-in for the recitation audio server that QuranActivity.buildAudioUrl names: a small HTTP
 * server on this machine that answers each request with the file found under its folder at the
 * request's path, and 404 when there is none. The app reaches it as its HTTP proxy
 * (-Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=PORT). Run: java stubs/audioserver/AudioServer.java PORT FOLDER
 */
public class AudioServer {

    private final HttpServer server;

    public AudioServer(int port, File folder) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            File file = new File(folder, exchange.getRequestURI().getPath());
            if (file.isFile()) {
                exchange.sendResponseHeaders(200, file.length());
                try (OutputStream body = exchange.getResponseBody()) {
                    Files.copy(file.toPath(), body);
                }
            } else {
                exchange.sendResponseHeaders(404, -1);
            }
            exchange.close();
        });
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        new AudioServer(Integer.parseInt(args[0]), new File(args[1]));
    }
}
