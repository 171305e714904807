/*
 * The API server replacement for tests and local runs: the app's real backend cannot be had.
 * A small working server on com.sun.net.httpserver that answers the endpoints of BaseApiService
 * (/api/appauth/<name>, with the keys of the app's models) from its own data, loaded from stubs/seed.json
 * and changed in memory while it runs, and serves /uploads/<folder>/<file> from stubs/uploads/.
 * The app reaches it through -Dhttp.proxyHost/-Dhttp.proxyPort, so requests come in absolute form
 * with any host name: it routes on the path only. Its https URLs go through -Dhttps.proxyHost/-Dhttps.proxyPort:
 * on that port it answers CONNECT and pipes the tunnel to an HttpsServer on a free loopback port with the same
 * handler, whose key and certificate (for api-host.example) come from -Djavax.net.ssl.keyStore/keyStorePassword.
 * Data folder: system property "stub.dir" (default "stubs").
 */
package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import javax.net.ssl.SSLContext;

public class ApiStubServer {

    private static final String API = "/api/appauth/";
    private static final String[] PROFILE = {"id", "first_name", "last_name", "username", "email", "designation", "employee_id",
            "phone", "territory", "territory_code", "area", "area_code", "region", "region_code", "profile_img"};
    private static final String[] EDITABLE = {"first_name", "last_name", "designation", "employee_id", "phone",
            "territory_code", "territory", "area_code", "area", "region_code", "region"};

    /** A request: URL-decoded query parameters, then the JSON body's fields. */
    private static class Req {
        final Map<String, String> query;
        final JsonObject body;

        Req(Map<String, String> query, JsonObject body) {
            this.query = query;
            this.body = body;
        }

        String get(String key) {
            if (query.containsKey(key)) return query.get(key);
            return str(body, key);
        }
    }

    private final Path dir = Paths.get(System.getProperty("stub.dir", "stubs"));
    private final Map<String, Function<Req, JsonObject>> routes = new HashMap<>();
    private final Map<String, JsonObject> taken = new HashMap<>(); // "userId/quizId" -> {spand_time, answers{question_id: text}}
    private final HttpServer server;
    private final HttpsServer tls;
    private final ServerSocket proxy;
    private JsonObject data;

    private ApiStubServer(int port, int tlsPort) throws IOException, GeneralSecurityException {
        reset();
        addRoutes();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        tls = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        tls.setHttpsConfigurator(new HttpsConfigurator(SSLContext.getDefault()));
        tls.createContext("/", this::handle);
        proxy = new ServerSocket(tlsPort, 0, InetAddress.getByName("127.0.0.1"));
    }

    /** Serves plain requests on port and CONNECT tunnels to the https server on tlsPort. */
    public static ApiStubServer start(int port, int tlsPort) throws IOException, GeneralSecurityException {
        ApiStubServer s = new ApiStubServer(port, tlsPort);
        s.server.start();
        s.tls.start();
        new Thread(s::acceptTunnels).start();
        return s;
    }

    public void stop() throws IOException {
        server.stop(0);
        tls.stop(0);
        proxy.close();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** Reloads the seed and forgets the kept quiz answers, so a test starts from the seed data. */
    public synchronized void reset() {
        try {
            byte[] seed = Files.readAllBytes(dir.resolve("seed.json"));
            data = JsonParser.parseString(new String(seed, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        taken.clear();
    }

    public static void main(String[] args) throws IOException, GeneralSecurityException {
        ApiStubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089, args.length > 1 ? Integer.parseInt(args[1]) : 8443);
        System.out.println("ApiStubServer listening on 127.0.0.1:" + s.port() + " (http) and 127.0.0.1:" + s.proxy.getLocalPort() + " (CONNECT for https)");
    }

    // ---------------------------------------------------------------- endpoints

    private void addRoutes() {
        routes.put("signin", r -> {
            JsonObject u = find("users", "email", r.get("email"));
            boolean ok = u != null && str(u, "password").equals(r.get("password"));
            JsonObject out = ok ? ok("Login successful", pick(u, PROFILE)) : fail("Invalid email or password");
            out.add("msg", out.remove("message"));
            return out;
        });
        routes.put("profile_details", r -> {
            JsonObject u = find("users", "id", r.get("id"));
            return u == null ? fail("User not found") : ok("Profile details", pick(u, PROFILE));
        });
        routes.put("profile_edit", r -> {
            JsonObject u = find("users", "id", r.get("id"));
            if (u == null) return fail("User not found");
            for (String k : EDITABLE) if (has(r.body, k)) u.addProperty(k, str(r.body, k));
            return ok("Profile updated successfully", null);
        });
        routes.put("user_profile_image", this::uploadProfileImage);
        routes.put("change_password", r -> {
            JsonObject u = find("users", "username", r.get("username"));
            if (u == null) return fail("User not found");
            if (!str(u, "password").equals(r.get("old"))) return fail("Old password is incorrect");
            if (!r.get("new").equals(r.get("new_confirm"))) return fail("New passwords do not match");
            u.addProperty("password", r.get("new"));
            return ok("Password changed successfully", null);
        });
        routes.put("medicine_group", r -> ok("Medicine group list", list(arr(data, "groups"), "id", "group_name", "category_image")));
        routes.put("product_list", r -> {
            String group = r.get("group");
            if (find("groups", "id", group) == null) return fail("Group not found");
            JsonArray out = new JsonArray();
            for (JsonElement e : arr(data, "products"))
                if (str(e.getAsJsonObject(), "group_id").equals(group)) out.add(pick(e.getAsJsonObject(), "id", "product_name", "product_image"));
            return ok("Product list", out);
        });
        routes.put("porduct_search", r -> {
            String term = r.get("search_term").toLowerCase();
            JsonArray out = new JsonArray();
            for (JsonElement e : arr(data, "products"))
                if (str(e.getAsJsonObject(), "product_name").toLowerCase().contains(term)) out.add(pick(e.getAsJsonObject(), "id", "product_name", "product_image"));
            return ok(out.size() + " product(s) found", out);
        });
        section("product_science", p -> {
            JsonObject sci = p.getAsJsonObject("science");
            JsonObject basic = pick(p, "product_name", "product_image");
            for (String k : new String[]{"science_text", "science_summery", "science_file"}) basic.addProperty(k, str(sci, k));
            JsonObject out = new JsonObject();
            out.add("basic", basic);
            out.add("image_list", arr(sci, "image_list"));
            return out;
        });
        section("product_literature", p -> basicWithPdfs(p, "literature"));
        section("product_article", p -> basicWithPdfs(p, "article"));
        section("product_campaign", p -> basicWithPdfs(p, "campaign"));
        section("product_usp", this::info);
        section("product_target_pb_pr", p -> {
            JsonObject pb = p.getAsJsonObject("pb_pr");
            JsonObject info = pick(pb, "id");
            info.addProperty("product_id", str(p, "id"));
            for (String k : new String[]{"covered_doctors", "pb", "pr"}) info.addProperty(k, str(pb, k));
            info.addProperty("product_name", str(p, "product_name"));
            info.addProperty("product_image", str(p, "product_image"));
            info.addProperty("pb_pr_file", str(pb, "pb_pr_file"));
            JsonObject out = new JsonObject();
            out.add("info", info);
            out.add("pb_pr_list", arr(pb, "pb_pr_list"));
            return out;
        });
        section("product_competitor", p -> {
            JsonObject c = p.getAsJsonObject("competitors");
            JsonObject out = new JsonObject();
            out.add("info", info(p));
            out.add("direct_competitor", arr(c, "direct"));
            out.add("indirect_competitor", arr(c, "indirect"));
            return out;
        });
        section("product_faq", p -> {
            JsonObject out = new JsonObject();
            out.add("info", info(p));
            out.add("faqs", arr(p, "faqs"));
            return out;
        });
        routes.put("cycle_plan", r -> ok("Cycle plan list", list(arr(data, "cycle_plans"), "id", "cycle_plan_title")));
        routes.put("cycle_plan_quarter", r -> {
            JsonObject plan = find("cycle_plans", "id", r.get("cp_id"));
            return plan == null ? fail("Cycle plan not found")
                    : ok("Quarter list", list(arr(plan, "quarters"), "id", "cp_quarter_title", "short_name", "quarter_name"));
        });
        routes.put("cycle_plan_file_with_category", r -> {
            JsonObject plan = find("cycle_plans", "id", r.get("cycle_plan_id"));
            JsonObject quarter = plan == null ? null : find(arr(plan, "quarters"), "id", r.get("cycle_plan_quater_id"));
            if (quarter == null) return fail("No files for this cycle plan and quarter");
            JsonArray out = new JsonArray();
            for (JsonElement e : arr(quarter, "files")) {
                JsonObject f = pick(e.getAsJsonObject(), "id", "title", "file_name");
                JsonObject g = find("groups", "id", str(e.getAsJsonObject(), "group_id"));
                f.addProperty("group_name", str(g, "group_name"));
                f.addProperty("category_image", str(g, "category_image"));
                out.add(f);
            }
            return ok("Cycle plan files", out);
        });
        routes.put("quiz_list", r -> ok("Quiz list", list(arr(data, "quizzes"), "id", "quiz_title", "duration")));
        routes.put("quiz_question", r -> {
            JsonObject quiz = find("quizzes", "id", r.get("quiz_id"));
            return quiz == null ? fail("Quiz not found")
                    : ok("Question list", list(arr(quiz, "questions"), "id", "question", "option_a", "option_b", "option_c", "option_d"));
        });
        routes.put("quiz_answer", this::gradeQuiz);
        routes.put("quiz_preview", this::previewQuiz);
        routes.put("video_product_list", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : arr(data, "products")) {
                JsonObject p = e.getAsJsonObject();
                if (!p.has("videos")) continue;
                JsonObject v = pick(p, "id", "product_name", "product_image");
                v.add("video_list", arr(p, "videos"));
                out.add(v);
            }
            return ok("Video list", out);
        });
    }

    private JsonObject uploadProfileImage(Req r) {
        JsonObject u = find("users", "id", r.get("id"));
        if (u == null) return fail("User not found");
        byte[] image;
        try {
            image = Base64.getDecoder().decode(r.get("image"));
        } catch (IllegalArgumentException e) {
            image = new byte[0];
        }
        if (image.length == 0) return fail("Invalid image");
        boolean png = image.length > 3 && image[1] == 'P' && image[2] == 'N' && image[3] == 'G';
        String name = "profile_" + str(u, "id") + "_" + System.currentTimeMillis() + (png ? ".png" : ".jpg");
        try {
            Path folder = dir.resolve("uploads/profile");
            Files.createDirectories(folder);
            Files.write(folder.resolve(name), image);
        } catch (IOException e) {
            return fail("Could not store the image");
        }
        u.addProperty("profile_img", name);
        return ok("Profile image uploaded successfully", new JsonPrimitive(name));
    }

    private JsonObject gradeQuiz(Req r) {
        JsonObject quiz = find("quizzes", "id", r.get("quiz_id"));
        if (quiz == null) return fail("Quiz not found");
        if (find("users", "id", r.get("user_id")) == null) return fail("User not found");
        JsonObject given = new JsonObject();
        if (r.body.has("answers") && r.body.get("answers").isJsonArray())
            for (JsonElement e : r.body.getAsJsonArray("answers")) {
                JsonObject a = e.getAsJsonObject();
                if (find(arr(quiz, "questions"), "id", str(a, "question_id")) != null) given.addProperty(str(a, "question_id"), str(a, "answer"));
            }
        int correct = 0, wrong = 0, skipped = 0, notAnswered = 0;
        for (JsonElement e : arr(quiz, "questions")) {
            JsonObject q = e.getAsJsonObject();
            String id = str(q, "id");
            if (!given.has(id)) notAnswered++;
            else if (str(given, id).trim().isEmpty()) skipped++;
            else if (str(given, id).trim().equals(rightText(q))) correct++;
            else wrong++;
        }
        JsonObject kept = new JsonObject();
        kept.addProperty("spand_time", r.get("spand_time"));
        kept.add("answers", given);
        taken.put(r.get("user_id") + "/" + str(quiz, "id"), kept);

        JsonObject res = new JsonObject();
        res.addProperty("quiz_id", str(quiz, "id"));
        res.addProperty("quiz_name", str(quiz, "quiz_title"));
        res.addProperty("total_question", String.valueOf(arr(quiz, "questions").size()));
        res.addProperty("correct", String.valueOf(correct));
        res.addProperty("wrong", String.valueOf(wrong));
        res.addProperty("skipped", String.valueOf(skipped));
        res.addProperty("not_answered", String.valueOf(notAnswered));
        res.addProperty("duration", str(quiz, "duration"));
        res.addProperty("spand_time", r.get("spand_time"));
        return ok("Answers submitted successfully", res);
    }

    private JsonObject previewQuiz(Req r) {
        JsonObject quiz = find("quizzes", "id", r.get("quiz_id"));
        if (quiz == null) return fail("Quiz not found");
        JsonObject kept = taken.get(r.get("user_id") + "/" + str(quiz, "id"));
        if (kept == null) return fail("You have not taken this quiz yet");
        JsonObject given = kept.getAsJsonObject("answers");
        JsonArray details = new JsonArray();
        for (JsonElement e : arr(quiz, "questions")) {
            JsonObject q = e.getAsJsonObject();
            JsonObject d = new JsonObject();
            d.addProperty("id", str(q, "id"));
            for (String k : new String[]{"question", "option_a", "option_b", "option_c", "option_d"}) d.addProperty(k, str(q, k));
            d.addProperty("answer", rightText(q));
            String answer = str(given, str(q, "id")).trim();
            d.addProperty("given_answer", answer);
            d.addProperty("is_right", !answer.isEmpty() && answer.equals(rightText(q)) ? "1" : "0");
            details.add(d);
        }
        JsonObject info = new JsonObject();
        info.addProperty("total_duration", str(kept, "spand_time"));
        JsonObject out = new JsonObject();
        out.add("answer_info", info);
        out.add("answer_details", details);
        return ok("Quiz preview", out);
    }

    /** Registers a product section endpoint: product_id -> the product, or "Product not found". */
    private void section(String name, Function<JsonObject, JsonElement> build) {
        routes.put(name, r -> {
            JsonObject p = find("products", "id", r.get("product_id"));
            return p == null ? fail("Product not found") : ok("Product details", build.apply(p));
        });
    }

    /** BasicLitData (the product's name and image, the section's text and files) with the section's pdf_list. */
    private JsonObject basicWithPdfs(JsonObject p, String sectionName) {
        JsonObject sec = p.getAsJsonObject(sectionName);
        JsonObject basic = pick(p, "product_name", "product_image");
        for (String k : new String[]{"literature_text", "literature_file", "literature_audio", "literature_video"}) basic.addProperty(k, str(sec, k));
        JsonObject out = new JsonObject();
        out.add("basic", basic);
        out.add("pdf_list", arr(sec, "pdf_list"));
        return out;
    }

    /** ProductInfo: group_name, product_name, product_image, usp. */
    private JsonObject info(JsonObject p) {
        JsonObject info = new JsonObject();
        info.addProperty("group_name", str(find("groups", "id", str(p, "group_id")), "group_name"));
        info.addProperty("product_name", str(p, "product_name"));
        info.addProperty("product_image", str(p, "product_image"));
        info.addProperty("usp", str(p, "usp"));
        return info;
    }

    private static String rightText(JsonObject question) {
        return str(question, str(question, "right")).trim();
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        try {
            // Requests come through the proxy in absolute form with any host name, but only the
            // path is used. Unlike a forward HTTP proxy, nothing is passed on to the named host,
            // so every host gets the same answers from this server.
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/uploads/")) {
                serveFile(ex, path.substring("/uploads/".length()));
                return;
            }
            Function<Req, JsonObject> route = path.startsWith(API) ? routes.get(path.substring(API.length())) : null;
            if (route == null) {
                send(ex, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
                return;
            }
            Req req;
            try {
                req = new Req(query(ex.getRequestURI().getRawQuery()), body(ex.getRequestBody()));
            } catch (RuntimeException e) {
                send(ex, 400, "application/json", fail("Bad request").toString().getBytes(StandardCharsets.UTF_8));
                return;
            }
            String json;
            synchronized (this) {
                json = route.apply(req).toString();
            }
            send(ex, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", e.toString().getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private void acceptTunnels() {
        try {
            while (true) {
                Socket client = proxy.accept();
                new Thread(() -> tunnel(client)).start();
            }
        } catch (IOException e) {
            // closed by stop()
        }
    }

    /** Reads a CONNECT request, answers 200 and pipes the connection to the https server both ways. */
    private void tunnel(Socket client) {
        // Whatever host and port the CONNECT line names, the tunnel always goes to the loopback
        // https server. A real HTTP proxy would instead open the connection to the target named in
        // the request.
        try (client; Socket target = new Socket(InetAddress.getLoopbackAddress(), tls.getAddress().getPort())) {
            InputStream in = client.getInputStream();
            OutputStream out = client.getOutputStream();
            String request = line(in);
            while (!line(in).isEmpty()) ; // the headers
            if (!request.startsWith("CONNECT ")) {
                out.write("HTTP/1.1 405 Method Not Allowed\r\nContent-Length: 0\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                return;
            }
            out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
            Thread up = new Thread(() -> pipe(in, target));
            up.start();
            pipe(target.getInputStream(), client);
            up.join();
        } catch (IOException | InterruptedException e) {
            // the tunnel is gone
        }
    }

    /** Copies in to the socket until in ends, then ends the socket's output. */
    private static void pipe(InputStream in, Socket to) {
        try {
            in.transferTo(to.getOutputStream());
            to.shutdownOutput();
        } catch (IOException e) {
            // either side closed
        }
    }

    /** One request line, read byte by byte so that nothing after it is consumed. */
    private static String line(InputStream in) throws IOException {
        StringBuilder s = new StringBuilder();
        for (int b; (b = in.read()) >= 0 && b != '\n'; ) if (b != '\r') s.append((char) b);
        return s.toString();
    }

    private void serveFile(HttpExchange ex, String rel) throws IOException {
        Path root = dir.resolve("uploads").toAbsolutePath().normalize();
        Path file = root.resolve(rel).normalize();
        if (!file.startsWith(root) || !Files.isRegularFile(file)) {
            send(ex, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        send(ex, 200, contentType(file.getFileName().toString()), Files.readAllBytes(file));
    }

    private static String contentType(String name) {
        String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
        switch (ext) {
            case "pdf": return "application/pdf";
            case "png": return "image/png";
            case "jpg": case "jpeg": return "image/jpeg";
            case "gif": return "image/gif";
            case "mp3": return "audio/mpeg";
            case "wav": return "audio/wav";
            case "mp4": return "video/mp4";
            default: return "application/octet-stream";
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null || raw.isEmpty()) return q;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            try {
                q.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            } catch (java.io.UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
        return q;
    }

    private static JsonObject body(InputStream in) {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        try {
            for (int n; (n = in.read(chunk)) > 0; ) buf.write(chunk, 0, n);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        String text = new String(buf.toByteArray(), StandardCharsets.UTF_8).trim();
        return text.isEmpty() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
    }

    // ---------------------------------------------------------------- JSON helpers

    private static JsonObject ok(String message, JsonElement result) {
        JsonObject o = new JsonObject();
        o.addProperty("status", "true");
        o.addProperty("message", message);
        if (result != null) o.add("result", result);
        return o;
    }

    private static JsonObject fail(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", "false");
        o.addProperty("message", message);
        return o;
    }

    private static boolean has(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull();
    }

    /** The key's value as a string, "" when the object or the key is missing. */
    private static String str(JsonObject o, String key) {
        return has(o, key) && o.get(key).isJsonPrimitive() ? o.get(key).getAsString() : "";
    }

    private static JsonArray arr(JsonObject o, String key) {
        return o != null && o.has(key) && o.get(key).isJsonArray() ? o.getAsJsonArray(key) : new JsonArray();
    }

    private JsonObject find(String table, String key, String value) {
        return find(arr(data, table), key, value);
    }

    private static JsonObject find(JsonArray items, String key, String value) {
        for (JsonElement e : items) if (str(e.getAsJsonObject(), key).equals(value)) return e.getAsJsonObject();
        return null;
    }

    /** A new object with just these keys of o, as strings ("" when missing). */
    private static JsonObject pick(JsonObject o, String... keys) {
        JsonObject out = new JsonObject();
        for (String k : keys) out.addProperty(k, str(o, k));
        return out;
    }

    private static JsonArray list(JsonArray items, String... keys) {
        JsonArray out = new JsonArray();
        for (JsonElement e : items) out.add(pick(e.getAsJsonObject(), keys));
        return out;
    }
}
