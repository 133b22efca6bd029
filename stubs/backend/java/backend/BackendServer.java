package backend;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.json.JSONObject;

/**
 * Stand-in for the app's own backend server (which cannot be had): one small HTTP and HTTPS
 * server on 127.0.0.1 ports 80 and 443 that answers every action the app calls, from an
 * in-memory store seeded from one data file (System property stub.data). The app's host names
 * reach it through a hosts file (-Djdk.net.hosts.file); requests are routed by path alone.
 */
public final class BackendServer {

    private static final String ACTION_PATH = "/index.php/appService/";

    private static final String SERVICE_PAGE_PATH = "/mobile/index.php/default/service_app/";

    private static boolean started;

    private final Store store;

    private final Actions actions;

    private BackendServer(Store store) {
        this.store = store;
        this.actions = new Actions(store);
    }

    /**
     * Starts the stand-in once. Returns quietly when the ports are already bound, as they are when
     * an earlier copy of this class (another class loader in the same JVM) started it.
     */
    public static synchronized void start() {
        if (started) {
            return;
        }
        started = true;
        // The servers' dispatcher threads take the daemon state of the thread that starts them:
        // started from a daemon thread, they do not keep the JVM alive after the tests or the run.
        final RuntimeException[] failure = new RuntimeException[1];
        Thread starter = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    listen();
                } catch (RuntimeException e) {
                    failure[0] = e;
                }
            }
        }, "backend-stand-in-start");
        starter.setDaemon(true);
        starter.start();
        boolean interrupted = false;
        while (starter.isAlive()) {
            try {
                starter.join();
            } catch (InterruptedException e) {
                interrupted = true;
            }
        }
        if (interrupted) {
            Thread.currentThread().interrupt();
        }
        if (failure[0] != null) {
            throw failure[0];
        }
    }

    /** Binds both ports and serves; returns quietly when the ports are taken by an earlier copy. */
    private static void listen() {
        String host = System.getProperty("stub.ip", "127.0.0.1");
        HttpServer http;
        try {
            http = HttpServer.create(new InetSocketAddress(host, 80), 0);
        } catch (BindException e) {
            return;
        } catch (IOException e) {
            throw new IllegalStateException("backend stand-in: cannot listen on " + host + ":80", e);
        }
        BackendServer server;
        try {
            server = new BackendServer(new Store(System.getProperty("stub.data", "stubs/backend/data.json")));
        } catch (Exception e) {
            http.stop(0);
            throw new IllegalStateException("backend stand-in: cannot read its data file", e);
        }
        ExecutorService executor = Executors.newCachedThreadPool(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable task) {
                Thread thread = new Thread(task, "backend-stand-in");
                thread.setDaemon(true);
                return thread;
            }
        });
        Router router = server.new Router();
        http.createContext("/", router);
        http.setExecutor(executor);
        http.start();
        String keystore = System.getProperty("stub.keystore");
        if (keystore == null) {
            System.err.println("backend stand-in: no stub.keystore given, HTTPS (port 443) not served");
            return;
        }
        try {
            HttpsServer https = HttpsServer.create(new InetSocketAddress(host, 443), 0);
            https.setHttpsConfigurator(new HttpsConfigurator(sslContext(keystore)));
            https.createContext("/", router);
            https.setExecutor(executor);
            https.start();
        } catch (BindException e) {
            return;
        } catch (Exception e) {
            throw new IllegalStateException("backend stand-in: cannot serve HTTPS with " + keystore, e);
        }
    }

    private static SSLContext sslContext(String keystore) throws Exception {
        char[] password = "changeit".toCharArray();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keystore)) {
            keys.load(in, password);
        }
        KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        factory.init(keys, password);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(factory.getKeyManagers(), null, null);
        return context;
    }

    /** Starts the stand-in and keeps it running. */
    public static void main(String[] args) throws InterruptedException {
        start();
        Thread.currentThread().join();
    }

    /** Routes every request by its path. */
    private final class Router implements HttpHandler {

        @Override
        public void handle(HttpExchange exchange) throws IOException {
            Reply reply;
            try {
                reply = route(exchange);
            } catch (Exception e) {
                e.printStackTrace();
                reply = new Reply(500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            }
            if (reply == null) {
                reply = Reply.notFound();
            }
            exchange.getResponseHeaders().set("Date",
                    DateTimeFormatter.RFC_1123_DATE_TIME.format(ZonedDateTime.now(ZoneOffset.UTC)));
            exchange.getResponseHeaders().set("Content-Type", reply.contentType);
            boolean head = "HEAD".equalsIgnoreCase(exchange.getRequestMethod());
            exchange.sendResponseHeaders(reply.status, head ? -1 : reply.body.length == 0 ? -1 : reply.body.length);
            if (!head && reply.body.length > 0) {
                OutputStream out = exchange.getResponseBody();
                out.write(reply.body);
                out.close();
            }
            exchange.close();
        }

        private Reply route(HttpExchange exchange) throws Exception {
            String path = exchange.getRequestURI().getPath();
            Request request = read(exchange);
            if (path.startsWith(ACTION_PATH)) {
                return actions.call(path.substring(ACTION_PATH.length()), request);
            }
            if (path.startsWith(SERVICE_PAGE_PATH) && path.endsWith(".html")) {
                String id = path.substring(SERVICE_PAGE_PATH.length(), path.length() - ".html".length());
                JSONObject page;
                synchronized (store) {
                    page = store.find("service_pages", "id", id);
                }
                return page == null ? null : Reply.html(Pages.servicePage(page));
            }
            switch (path) {
            case "/appdown/update.xml":
                return new Reply(200, "text/xml; charset=utf-8", Pages.updateXml(version()).getBytes(StandardCharsets.UTF_8));
            case "/appdown/app.apk":
                return new Reply(200, "application/vnd.android.package-archive", Pages.apk(version()));
            case "/pay/notify":
                return Reply.json(actions.paid(request.get("order_sn"), request.get("channel")));
            case "/stub/sms_code":
                synchronized (store) {
                    String code = store.smsCodes.get(request.get("phone"));
                    return code == null ? null : Reply.text(code);
                }
            case "/stub/version":
                synchronized (store) {
                    store.version = request.get("v");
                }
                return Reply.text(request.get("v"));
            case "/stub/order":
                JSONObject order = actions.order(request.get("order_sn"));
                synchronized (store) {
                    return order == null ? null : Reply.json(order);
                }
            case "/":
                return Reply.html(Pages.home());
            default:
                return image(path);
            }
        }

        /** An uploaded file, or a placeholder for any other image path (the data names them). */
        private Reply image(String path) {
            String lower = path.toLowerCase();
            String type = lower.endsWith(".png") ? "image/png" : lower.endsWith(".gif") ? "image/gif"
                    : lower.endsWith(".jpg") || lower.endsWith(".jpeg") ? "image/jpeg" : null;
            if (type == null) {
                return null;
            }
            byte[] stored;
            synchronized (store) {
                stored = store.uploads.get(path);
            }
            return stored != null ? new Reply(200, type, stored) : new Reply(200, "image/png", Pages.placeholderPng(path));
        }

        private String version() {
            synchronized (store) {
                return store.version;
            }
        }

        /** The query fields, then the body: form fields, or a multipart upload. */
        private Request read(HttpExchange exchange) throws IOException {
            Request request = new Request();
            request.addForm(exchange.getRequestURI().getRawQuery());
            byte[] body = readAll(exchange.getRequestBody());
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (body.length == 0) {
                return request;
            }
            if (type != null && type.toLowerCase().startsWith("multipart/form-data")) {
                int at = type.toLowerCase().indexOf("boundary=");
                String boundary = at < 0 ? "" : type.substring(at + "boundary=".length()).replace("\"", "").trim();
                if (boundary.contains(";")) {
                    boundary = boundary.substring(0, boundary.indexOf(';'));
                }
                request.addMultipart(body, boundary);
            } else if (type == null || type.toLowerCase().startsWith("application/x-www-form-urlencoded")
                    || type.toLowerCase().startsWith("text/plain")) {
                request.addForm(new String(body, StandardCharsets.UTF_8).trim());
            } else {
                request.file = body;
            }
            return request;
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
        in.close();
        return out.toByteArray();
    }
}
