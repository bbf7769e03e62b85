// Stand-in for the update server behind Upd8Chck.U_URL: an HTTPS server on 127.0.0.1:443 that answers
// GET /raw05050/update with a JSON body, under a self-signed certificate for www.demomods.example
// (stubs/update-server.p12). Run alone: java stubs/server/updateserver/UpdateServer.java [body.json]
package updateserver;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class UpdateServer {

    public static HttpsServer start(int status, String body) throws Exception {
        char[] password = "changeit".toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream("stubs/update-server.p12")) {
            keyStore.load(in, password);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keys.getKeyManagers(), null, null);

        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        server.createContext("/raw05050/update", exchange -> {
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws Exception {
        start(200, Files.readString(Path.of(args.length > 0 ? args[0] : "stubs/update.json")));
        System.out.println("Serving https://www.demomods.example/raw05050/update on 127.0.0.1:443");
    }
}
