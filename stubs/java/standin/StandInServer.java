// Stand-in server for the app's backend, for local runs and tests: HTTP and HTTPS on localhost, data from stubs/data.json.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/** Serves the same routes on an HTTP port and, optionally, an HTTPS port with a certificate made at start. */
public final class StandInServer {
    private static final String PASSWORD = "changeit";
    private static final int MAX_LOG = 10_000;

    private final Backend backend;
    private final ExecutorService executor;
    private final List<String> log = new ArrayList<>();
    private HttpServer http;
    private HttpsServer https;
    private Path tlsDir;
    private Path trustStore;

    private StandInServer(Backend backend) {
        this.backend = backend;
        this.executor = Executors.newFixedThreadPool(8, r -> {
            Thread t = new Thread(r, "stand-in-server");
            t.setDaemon(true);
            return t;
        });
    }

    /** Starts HTTP on httpPort and, if httpsPort > 0, HTTPS on httpsPort; dataFile null means stubs/data.json. */
    public static StandInServer start(int httpPort, int httpsPort, Path dataFile) throws IOException {
        Path file = dataFile != null ? dataFile : Path.of("stubs", "data.json");
        StandInServer server = new StandInServer(new Backend(Files.readString(file, StandardCharsets.UTF_8)));
        try {
            server.http = HttpServer.create(new InetSocketAddress("localhost", httpPort), 0);
            server.http.createContext("/", server::serve);
            server.http.setExecutor(server.executor);
            if (httpsPort > 0) {
                server.tlsDir = Files.createTempDirectory("stand-in-tls");
                server.https = HttpsServer.create(new InetSocketAddress("localhost", httpsPort), 0);
                server.https.setHttpsConfigurator(new HttpsConfigurator(server.makeTls()));
                server.https.createContext("/", server::serve);
                server.https.setExecutor(server.executor);
                server.https.start();
            }
            server.http.start();
            return server;
        } catch (Exception e) {
            server.stop();
            throw e instanceof IOException io ? io : new IOException(e);
        }
    }

    public void stop() {
        if (http != null) {
            http.stop(0);
        }
        if (https != null) {
            https.stop(0);
        }
        executor.shutdownNow();
        if (tlsDir != null) {
            for (String name : new String[] {"server.p12", "trust.jks", "keytool.log", ""}) {
                tlsDir.resolve(name).toFile().delete();
            }
        }
    }

    /** For example "http://localhost:8480/". */
    public String httpBase() {
        return "http://localhost:" + http.getAddress().getPort() + "/";
    }

    /** For example "https://localhost:8443/", or null without HTTPS. */
    public String httpsBase() {
        return https == null ? null : "https://localhost:" + https.getAddress().getPort() + "/";
    }

    /** JKS trust store (password "changeit", also readable without it) holding the server certificate, or null without HTTPS. */
    public Path trustStore() {
        return trustStore;
    }

    /** Requests seen so far, as "METHOD rawPath?rawQuery", oldest first. */
    public List<String> requestLog() {
        synchronized (log) {
            return List.copyOf(log);
        }
    }

    /** Makes a self-signed key pair for CN=localhost (SAN dns:localhost) with keytool and writes the trust store. */
    private SSLContext makeTls() throws Exception {
        Path keyStore = tlsDir.resolve("server.p12");
        Path keytoolLog = tlsDir.resolve("keytool.log");
        String keytool = Path.of(System.getProperty("java.home"), "bin", "keytool").toString();
        Process process = new ProcessBuilder(keytool, "-genkeypair", "-alias", "localhost", "-keyalg", "RSA",
            "-keysize", "2048", "-validity", "30", "-dname", "CN=localhost", "-ext", "SAN=dns:localhost",
            "-keystore", keyStore.toString(), "-storetype", "PKCS12", "-storepass", PASSWORD, "-keypass", PASSWORD)
            .redirectErrorStream(true).redirectOutput(keytoolLog.toFile()).start();
        if (!process.waitFor(60, TimeUnit.SECONDS) || process.exitValue() != 0) {
            process.destroy();
            throw new IOException("keytool failed: " + Files.readString(keytoolLog));
        }
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(keyStore)) {
            keys.load(in, PASSWORD.toCharArray());
        }
        KeyStore trust = KeyStore.getInstance("JKS");
        trust.load(null, null);
        trust.setCertificateEntry("localhost", keys.getCertificate("localhost"));
        trustStore = tlsDir.resolve("trust.jks");
        try (OutputStream out = Files.newOutputStream(trustStore)) {
            trust.store(out, PASSWORD.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, PASSWORD.toCharArray());
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(kmf.getKeyManagers(), null, null);
        return context;
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            URI uri = exchange.getRequestURI();
            String method = exchange.getRequestMethod();
            synchronized (log) {
                if (log.size() >= MAX_LOG) {
                    log.remove(0);
                }
                log.add(method + " " + uri.getRawPath() + (uri.getRawQuery() == null ? "" : "?" + uri.getRawQuery()));
            }
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String host = exchange.getRequestHeaders().getFirst("Host");
            if (host == null || host.isBlank()) {
                host = "localhost:" + exchange.getLocalAddress().getPort();
            }
            String base = (exchange instanceof HttpsExchange ? "https://" : "http://") + host + "/";
            Backend.Reply reply;
            try {
                reply = backend.handle(method, uri.getPath(), query(uri.getRawQuery()), body, base);
            } catch (RuntimeException e) {
                String detail = "{\"detail\":\"Server error\"}";
                reply = new Backend.Reply(500, "application/json", detail.getBytes(StandardCharsets.UTF_8));
            }
            exchange.getResponseHeaders().set("Content-Type", reply.type());
            exchange.sendResponseHeaders(reply.status(), reply.body().length == 0 ? -1 : reply.body().length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply.body());
            }
        } finally {
            exchange.close();
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> out = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                out.putIfAbsent(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return out;
    }

    /** Arguments: [httpPort [httpsPort [dataFile]]], defaults 8480, 8443, stubs/data.json. Blocks until killed. */
    public static void main(String[] args) throws Exception {
        int httpPort = args.length > 0 ? Integer.parseInt(args[0]) : 8480;
        int httpsPort = args.length > 1 ? Integer.parseInt(args[1]) : 8443;
        Path data = args.length > 2 ? Path.of(args[2]) : null;
        StandInServer server = start(httpPort, httpsPort, data);
        System.out.println("Stand-in server: " + server.httpBase() + (server.httpsBase() == null ? "" : " " + server.httpsBase()));
        if (server.trustStore() != null) {
            System.out.println("Trust store (JKS, password changeit): " + server.trustStore());
        }
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        Thread.currentThread().join();
    }
}
