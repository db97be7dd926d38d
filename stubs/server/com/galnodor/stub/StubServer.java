/*
 * Stand-in for the app's backend (not part of this project): a small HTTP server on 127.0.0.1,
 * started by the tests and by the README's start command. It keeps its state in memory, loads its
 * starting data from a JSON file named at start, and answers every path the app's Retrofit
 * interfaces and OkHttpUtil call, computing each answer from that state.
 */
package com.galnodor.stub;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StubServer {

    public static class Req {
        public String method;
        public String path;
        public final Map<String, String> query = new LinkedHashMap<>();
        public final Map<String, String> form = new LinkedHashMap<>();
        public final Map<String, String> pathParams = new LinkedHashMap<>();
        public Map<String, Object> json = new LinkedHashMap<>();
        public String token;
        public byte[] body = new byte[0];

        public String p(String key) {
            Object v = json.get(key);
            if (v != null) return String.valueOf(v);
            if (form.containsKey(key)) return form.get(key);
            if (query.containsKey(key)) return query.get(key);
            return pathParams.get(key);
        }
    }

    public static class Raw {
        final int status;
        final String type;
        final byte[] bytes;

        public Raw(int status, String type, byte[] bytes) {
            this.status = status;
            this.type = type;
            this.bytes = bytes;
        }
    }

    public interface Route {
        Object handle(Req req, State st) throws Exception;
    }

    private static class Entry {
        final String method;
        final Pattern pattern;
        final List<String> names;
        final Route route;

        Entry(String method, Pattern pattern, List<String> names, Route route) {
            this.method = method;
            this.pattern = pattern;
            this.names = names;
            this.route = route;
        }
    }

    public static final ObjectMapper MAPPER = new ObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    private final List<Entry> routes = new ArrayList<>();
    private final List<String> log = new CopyOnWriteArrayList<>();
    private HttpServer server;
    private final File dataFile;
    public volatile State state;
    public volatile boolean stopped;

    public StubServer(File dataFile) throws IOException {
        this.dataFile = dataFile;
        this.state = State.load(dataFile);
        Routes.register(this);
    }

    public synchronized void reset() throws IOException {
        state = State.load(dataFile);
        log.clear();
    }

    public static StubServer start(int port, File dataFile) throws IOException {
        StubServer s = new StubServer(dataFile);
        s.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        s.server.createContext("/", s::serve);
        s.server.start();
        s.log("stand-in backend listening on " + s.baseUrl());
        return s;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        if (server != null) server.stop(0);
        stopped = true;
    }

    public void on(String method, String path, Route route) {
        List<String> names = new ArrayList<>();
        Matcher m = Pattern.compile("\\{(\\w+)\\}").matcher(path);
        StringBuilder re = new StringBuilder();
        int last = 0;
        while (m.find()) {
            re.append(Pattern.quote(path.substring(last, m.start()))).append("([^/]+)");
            names.add(m.group(1));
            last = m.end();
        }
        re.append(Pattern.quote(path.substring(last)));
        routes.add(new Entry(method, Pattern.compile(re.toString()), names, route));
    }

    public void log(String line) {
        log.add(line);
        System.out.println("[stub] " + line);
    }

    public List<String> log() {
        return Collections.unmodifiableList(log);
    }

    private void serve(HttpExchange ex) throws IOException {
        Req req = new Req();
        req.method = ex.getRequestMethod();
        req.path = ex.getRequestURI().getRawPath();
        parseQuery(ex.getRequestURI().getRawQuery(), req.query);
        req.body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.contains("json") && req.body.length > 0) {
            req.json = MAPPER.readValue(req.body, LinkedHashMap.class);
        } else if (type != null && type.contains("form-urlencoded")) {
            parseQuery(new String(req.body, StandardCharsets.UTF_8), req.form);
        }
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        if (auth != null) req.token = auth.replaceFirst("^(?i)bearer\\s+", "");
        Raw raw;
        try {
            raw = dispatch(req);
        } catch (Exception e) {
            log("error on " + req.method + " " + req.path + ": " + e);
            raw = new Raw(500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
        ex.getResponseHeaders().set("Content-Type", raw.type);
        ex.sendResponseHeaders(raw.status, raw.bytes.length == 0 ? -1 : raw.bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(raw.bytes);
        }
        log(req.method + " " + req.path + " -> " + raw.status);
    }

    Raw dispatch(Req req) throws Exception {
        String path = URLDecoder.decode(req.path, "UTF-8");
        for (Entry e : routes) {
            if (!e.method.equals(req.method) && !"ANY".equals(e.method)) continue;
            Matcher m = e.pattern.matcher(path);
            if (!m.matches()) continue;
            for (int i = 0; i < e.names.size(); i++) req.pathParams.put(e.names.get(i), m.group(i + 1));
            Object out;
            synchronized (this) {
                out = e.route.handle(req, state);
            }
            if (out instanceof Raw) return (Raw) out;
            return new Raw(200, "application/json;charset=UTF-8", MAPPER.writeValueAsBytes(out));
        }
        return new Raw(404, "text/plain", ("no route " + req.method + " " + path).getBytes(StandardCharsets.UTF_8));
    }

    private static void parseQuery(String q, Map<String, String> into) throws IOException {
        if (q == null || q.isEmpty()) return;
        for (String kv : q.split("&")) {
            int i = kv.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), "UTF-8");
            String v = i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), "UTF-8");
            into.put(k, v);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        File data = new File(args.length > 1 ? args[1] : "stubs/data/start.json");
        start(port, data);
    }
}
