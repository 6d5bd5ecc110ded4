// Stand-in for the app's backend, which is not available. A small HTTP server on 127.0.0.1 (JDK
// com.sun.net.httpserver): every endpoint of the app's network/ApiInterface at POST /api/<path>
// (form-urlencoded or multipart bodies, answered by Api over the in-memory Store), and the media
// by GET at the relative paths the replies give. Tests start it in process:
//     StubServer s = StubServer.start(0);  ...  s.url()  ...  s.stop();
// From a shell: java stubserver.StubServer [port]
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StubServer {

    private final HttpServer http;
    private final ExecutorService pool;
    private final Store store;
    private final Api api;

    private StubServer(int port) throws IOException {
        store = Store.load();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        api = new Api(store, url());
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stubserver");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts a server seeded afresh from seed.json, on the given port (0: a free one). */
    public static StubServer start(int port) {
        try {
            return new StubServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** "http://127.0.0.1:PORT/": the app's Base_URL; the endpoints are under url() + "api/". */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
        store.deleteUploads();
    }

    public static void main(String[] args) {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Stub server listening on " + server.url());
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (ex.getRequestMethod().equals("POST") && path.startsWith("/api/")) {
                Map<String, String> fields = new HashMap<>();
                Api.Upload file = parseBody(ex, fields);
                send(ex, 200, "application/json; charset=utf-8", api.handle(path.substring(5), fields, file).getBytes(StandardCharsets.UTF_8));
            } else if (ex.getRequestMethod().equals("GET")) {
                byte[] content;
                synchronized (api) {
                    content = store.media(path.substring(1));
                }
                if (content == null) send(ex, 404, "text/plain", ("Not found: " + path).getBytes(StandardCharsets.UTF_8));
                else send(ex, 200, contentType(path), content);
            } else {
                send(ex, 405, "text/plain", "Method not allowed".getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        ex.getResponseBody().write(body);
    }

    private static String contentType(String path) {
        if (path.endsWith(".png")) return "image/png";
        if (path.endsWith(".jpg") || path.endsWith(".jpeg")) return "image/jpeg";
        if (path.endsWith(".mp4")) return "video/mp4";
        return "application/octet-stream";
    }

    /** Fills fields from a form-urlencoded or multipart body and returns the file part, if any. */
    private static Api.Upload parseBody(HttpExchange ex, Map<String, String> fields) throws IOException {
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)").matcher(type == null ? "" : type);
        if (type != null && type.startsWith("multipart/form-data") && boundary.find()) {
            return parseMultipart(body, ("--" + boundary.group(1)).getBytes(StandardCharsets.ISO_8859_1), fields);
        }
        for (String pair : new String(body, StandardCharsets.UTF_8).split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq), value = eq < 0 ? "" : pair.substring(eq + 1);
            fields.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return null;
    }

    private static final Pattern NAME = Pattern.compile(";\\s*name=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile("filename=\"([^\"]*)\"");

    /** Parts are "--boundary CRLF headers CRLF CRLF content CRLF", closed by "--boundary--". */
    private static Api.Upload parseMultipart(byte[] body, byte[] delimiter, Map<String, String> fields) {
        Api.Upload file = null;
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2;
            int next = indexOf(body, delimiter, start);
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (next < 0 || headersEnd < 0 || headersEnd > next) break;
            String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headersEnd + 4, next - 2);
            Matcher name = NAME.matcher(headers), filename = FILENAME.matcher(headers);
            if (filename.find()) file = new Api.Upload(filename.group(1), content);
            else if (name.find()) fields.put(name.group(1), new String(content, StandardCharsets.UTF_8));
            pos = next;
        }
        return file;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) if (data[i + j] != pattern[j]) continue outer;
            return i;
        }
        return -1;
    }
}
