/*
 * Stands in for the app's server (the host NetworkApi.BASE_URL names), which cannot be had here.
 * It serves every call of com.calnemex.proofx.network.ApiService on 127.0.0.1 with the JDK's HTTP
 * server. Brands, products, identify types and product codes come from a plain seed file; users,
 * codes, tokens, collects, records and uploads are kept in memory as they happen. SMS and e-mail
 * codes are printed to stdout in place of those gateways. Images are generated placeholders.
 *
 * Settings (system properties): stub.port (8089), stub.tokenTtlSeconds (7200), stub.version.code (1),
 * stub.version.name (1.0.0), stub.version.notes, stub.version.size (MB, 12.6), stub.version.force
 * (false), stub.warnScans (3), stub.seed (stubs/server/seed.json), stub.uploads (target/stub-uploads).
 * One-key login takes the carrier token "onekey:" + the phone number.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

public class StubServer {

    private static final String API = "/api/mssy/proofx";
    private static final long CODE_TTL_MS = 10 * 60 * 1000L;
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final List<String> PURPOSES = List.of("register", "login", "forget_password");

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private final HttpServer http;
    private final ExecutorService executor;
    private final Path uploads = Paths.get(System.getProperty("stub.uploads", "target/stub-uploads"));
    private final Seed seed;
    private final String loadedAt = LocalDateTime.now().format(TIME);
    private final Map<String, Code> codes = new HashMap<>();
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, String[]> sentCodes = new HashMap<>();
    private final Map<String, Token> accessTokens = new HashMap<>();
    private final Map<String, String> refreshTokens = new HashMap<>();
    private final Map<String, byte[]> generated = new HashMap<>();
    private long nextUserId = 10001;
    private long nextRecordId = 1;

    static class Seed { List<Type> types; List<Brand> brands; List<Code> codes; }

    static class Type { int type; int viewTimes; String title, author, content, remark; }

    static class Brand {
        long id;
        boolean qr, nfc, rfid;
        String name, letter, profile;
        List<Third> social, flagship;
        List<Product> products;
        transient int views;
    }

    static class Product {
        String name, subName, articleNo;
        BigDecimal tagPrice, salePrice;
        transient long id;
        transient Brand brand;
    }

    static class Third { Integer code; String name, url; }

    static class Code {
        String code, articleNo;
        List<Map<String, String>> trace;
        transient int scans;
        transient Product product;
    }

    static class User {
        String id, username, avatar, mobile, email, password;
        final LinkedHashSet<Long> collects = new LinkedHashSet<>();
        final List<Rec> records = new ArrayList<>();
    }

    static class Rec { long id; int type; Map<String, Object> row, info; }

    static class Token {
        final String userId;
        final long expiresAt;
        Token(String userId, long expiresAt) { this.userId = userId; this.expiresAt = expiresAt; }
    }

    static class ApiError extends RuntimeException {
        final int status;
        final String code;
        ApiError(int status, String code, String message) { super(message); this.status = status; this.code = code; }
    }

    /** One request: its query, body, locale and the base URL built from the Host it came to. */
    private final class Call {
        final HttpExchange ex;
        final Map<String, String> query = new HashMap<>();
        final byte[] raw;
        final String base;
        final boolean en;

        Call(HttpExchange ex, String base) throws IOException {
            this.ex = ex;
            this.base = base;
            this.raw = ex.getRequestBody().readAllBytes();
            String locale = ex.getRequestHeaders().getFirst("locale");
            this.en = locale != null && locale.startsWith("en");
            String q = ex.getRequestURI().getRawQuery();
            if (q != null) {
                for (String kv : q.split("&")) {
                    int i = kv.indexOf('=');
                    if (i > 0) query.put(decode(kv.substring(0, i)), decode(kv.substring(i + 1)));
                }
            }
        }

        String t(String english, String chinese) { return en ? english : chinese; }

        String q(String key) { return query.get(key); }

        Long num(String key) {
            String v = query.get(key);
            try {
                return v == null || v.isEmpty() ? null : Long.valueOf(v);
            } catch (NumberFormatException e) {
                throw param(this);
            }
        }

        JsonObject body() {
            JsonObject o = raw.length == 0 ? null : gson.fromJson(new String(raw, StandardCharsets.UTF_8), JsonObject.class);
            return o == null ? new JsonObject() : o;
        }
    }

    private StubServer(int port) throws IOException {
        try (Reader r = Files.newBufferedReader(Paths.get(System.getProperty("stub.seed", "stubs/server/seed.json")))) {
            seed = gson.fromJson(r, Seed.class);
        }
        Map<String, Product> byArticle = new HashMap<>();
        long id = 1;
        for (Brand b : seed.brands) {
            for (Product p : b.products) {
                p.id = id++;
                p.brand = b;
                byArticle.put(p.articleNo, p);
            }
        }
        for (Code c : seed.codes) {
            c.product = byArticle.get(c.articleNo);
            codes.put(c.code, c);
        }
        executor = Executors.newCachedThreadPool(task -> {
            Thread t = new Thread(task, "stub-server");
            t.setDaemon(true);
            return t;
        });
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(executor);
        http.start();
    }

    /** Starts a server on 127.0.0.1; port 0 takes any free port. */
    public static StubServer start(int port) throws IOException {
        return new StubServer(port);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        StubServer server = start(Integer.getInteger("stub.port", 8089));
        System.out.println("Stub server listening on " + server.baseUrl()
                + " (run the app with -Dproofx.baseUrl=" + server.baseUrl() + ")");
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String host = ex.getRequestHeaders().getFirst("Host");
        String base = host == null ? baseUrl() : "http://" + host + "/";
        int status = 200;
        String type = "application/json; charset=utf-8";
        byte[] body;
        try {
            Call call = new Call(ex, base);
            if (path.startsWith(API + "/")) {
                Object out;
                synchronized (this) {
                    out = api(call, path.substring(API.length()));
                }
                body = gson.toJson(out).getBytes(StandardCharsets.UTF_8);
            } else {
                String[] parts = path.split("/");
                if (parts.length == 4 && parts[1].equals("img") && parts[3].matches("[\\w-]+\\.(png|gif)")) {
                    type = parts[3].endsWith(".gif") ? "image/gif" : "image/png";
                    body = image(parts[2], parts[3]);
                } else if (parts.length == 3 && parts[1].equals("uploads") && Files.isRegularFile(uploads.resolve(parts[2]))) {
                    type = parts[2].endsWith(".png") ? "image/png" : "image/jpeg";
                    body = Files.readAllBytes(uploads.resolve(parts[2]));
                } else if (parts.length == 3 && parts[1].equals("download") && parts[2].endsWith(".apk")) {
                    type = "application/vnd.android.package-archive";
                    body = apk(parts[2]);
                } else if (parts.length == 3 && parts[1].equals("page")) {
                    type = "text/html; charset=utf-8";
                    body = ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + parts[2] + "</title></head><body><h1>"
                            + parts[2] + "</h1><p>Placeholder page of the stub server.</p></body></html>").getBytes(StandardCharsets.UTF_8);
                } else {
                    throw new ApiError(404, "not_found", "No such path: " + path);
                }
            }
        } catch (ApiError e) {
            status = e.status;
            type = "application/json; charset=utf-8";
            body = gson.toJson(fail(e.code, e.getMessage())).getBytes(StandardCharsets.UTF_8);
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            type = "application/json; charset=utf-8";
            body = gson.toJson(fail("server_err", String.valueOf(e))).getBytes(StandardCharsets.UTF_8);
        }
        String json = type.startsWith("application/json") ? new String(body, StandardCharsets.UTF_8) : "";
        System.out.println(ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + status + " "
                + (json.length() > 240 ? json.substring(0, 240) + "..." : json));
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private Object api(Call c, String path) throws IOException {
        switch (path) {
            case "/app/v1/version/get": return version(c);
            case "/v1/file/upload": return upload(c, user(c, true));
            case "/login": return login(c);
            case "/refresh": return refresh(c);
            case "/app/v1/user/oneKeyLogin": return oneKeyLogin(c);
            case "/v1/sms/code": return sendCode(c, c.q("mobile"), true);
            case "/v1/email/code": return sendCode(c, c.q("email"), false);
            case "/app/v1/user/register": return register(c);
            case "/app/v1/user/password/update": return updatePassword(c);
            case "/app/v1/user/getInfo": return ok(userBean(user(c, true)));
            case "/app/v1/user/logoff": return logoff(user(c, true));
            case "/app/v1/user/modify": return modify(c, user(c, true));
            case "/app/v1/brand/image": {
                List<String> logos = new ArrayList<>();
                for (Brand b : seed.brands) logos.add(img(c, "logo", "b" + b.id));
                return ok(logos);
            }
            case "/app/v1/identify/type": {
                user(c, false);
                List<Object> list = new ArrayList<>();
                for (Type t : seed.types) list.add(type(c, t));
                return ok(list);
            }
            case "/app/v1/identify/info": return typeInfo(c, user(c, false));
            case "/app/v1/brand/info": return brandInfo(c);
            case "/app/v1/brand/spu/page": return spuPage(c);
            case "/app/v1/brand/collect": {
                User u = user(c, true);
                Brand b = brand(c);
                if (!u.collects.remove(b.id)) u.collects.add(b.id);
                return ok(u.collects.contains(b.id));
            }
            case "/app/v1/brand/collect/page": {
                User u = user(c, true);
                List<Long> ids = new ArrayList<>(u.collects);
                List<Object> list = new ArrayList<>();
                for (int i = ids.size() - 1; i >= 0; i--) list.add(brandRow(c, brandById(ids.get(i), c), u));
                return page(c, list);
            }
            case "/app/v1/brand/search": return search(c, user(c, false));
            case "/app/v1/identify/unified/verify": return verify(c, user(c, false));
            case "/app/v1/identify/record/page": {
                User u = user(c, true);
                List<Object> list = new ArrayList<>();
                for (Rec r : u.records) {
                    r.row.put("identifyTypeName", typeName(c, r.type));
                    list.add(r.row);
                }
                return page(c, list);
            }
            case "/app/v1/identify/record/info": return ok(record(c, user(c, true), c.num("recordId")).info);
            case "/app/v1/identify/record/delete": {
                User u = user(c, true);
                u.records.remove(record(c, u, c.num("id")));
                return ok(null);
            }
            default: throw new ApiError(404, "not_found", "No such path: " + API + path);
        }
    }

    // ---- accounts and tokens

    /**
     * The user of the user-token header. An expired token answers 401 request_unauthorized_err, an
     * unknown one 401 token_verify_failed_err; without a token, null unless the call needs a user.
     */
    private User user(Call c, boolean required) {
        String token = c.ex.getRequestHeaders().getFirst("user-token");
        if (token == null || token.isEmpty()) {
            if (required) throw new ApiError(401, "token_verify_failed_err", c.t("Please log in", "请先登录"));
            return null;
        }
        Token t = accessTokens.get(token);
        User u = t == null ? null : users.get(t.userId);
        if (u == null) throw new ApiError(401, "token_verify_failed_err", c.t("Invalid token, please log in again", "登录已失效，请重新登录"));
        if (t.expiresAt < System.currentTimeMillis()) {
            throw new ApiError(401, "request_unauthorized_err", c.t("Token expired", "令牌已过期"));
        }
        return u;
    }

    private Map<String, Object> tokenBean(String userId, String refresh) {
        String access = "at" + hex(16);
        long ttl = Long.getLong("stub.tokenTtlSeconds", 7200) * 1000;
        accessTokens.put(access, new Token(userId, System.currentTimeMillis() + ttl));
        return map("type", "app", "accessToken", access, "refreshToken", refresh);
    }

    private Map<String, Object> authenticated(User u) {
        String refresh = "rt" + hex(16);
        refreshTokens.put(refresh, u.id);
        return map("currentToken", tokenBean(u.id, refresh), "currentUser", userBean(u), "authenticated", true);
    }

    private Map<String, Object> userBean(User u) {
        return map("id", u.id, "username", u.username, "avatar", u.avatar, "mobile", u.mobile);
    }

    private Object login(Call c) {
        JsonObject b = c.body();
        String account = str(b, "username"), password = str(b, "password");
        for (User u : users.values()) {
            boolean named = account != null && (account.equals(u.username) || account.equals(u.mobile) || account.equals(u.email));
            if (named && password != null && u.password != null && u.password.equals(hash(password))) return ok(authenticated(u));
        }
        return ok(map("authenticated", false, "errorMsg", c.t("Wrong account or password", "账号或密码错误")));
    }

    private Object refresh(Call c) {
        String refresh = str(c.body(), "refreshToken");
        String userId = refresh == null ? null : refreshTokens.get(refresh);
        if (userId == null || !users.containsKey(userId)) {
            return fail("token_verify_failed_err", c.t("Invalid refresh token, please log in again", "刷新令牌无效，请重新登录"));
        }
        return ok(tokenBean(userId, refresh));
    }

    private Object oneKeyLogin(Call c) {
        String token = c.q("token");
        if (token == null || !token.matches("onekey:\\+?\\d{5,20}")) {
            // Refused in the UserResponse the app reads (authenticated=false), with the errCode beside it.
            String msg = c.t("One-key login failed", "一键登录失败");
            Map<String, Object> out = ok(map("authenticated", false, "errorMsg", msg));
            out.put("errCode", "one_key_token_invalid");
            out.put("errMsg", msg);
            return out;
        }
        String mobile = token.substring("onekey:".length());
        User u = account(true, mobile);
        if (u == null) {
            u = newUser(byUsername("user" + mobile) == null ? "user" + mobile : "user" + nextUserId);
            u.mobile = mobile;
        }
        return ok(authenticated(u));
    }

    private Object sendCode(Call c, String target, boolean sms) {
        String purpose = c.q("type");
        if (blank(target) || !PURPOSES.contains(purpose)) throw param(c);
        boolean exists = account(sms, target) != null;
        if (purpose.equals("register") && exists) {
            throw new ApiError(200, "account_exists_err", c.t("This account is already registered", "该账号已注册"));
        }
        if (!purpose.equals("register") && !exists) {
            throw new ApiError(200, "account_not_found_err", c.t("No account for " + target, "账号不存在：" + target));
        }
        String code = String.format("%06d", random.nextInt(1_000_000));
        sentCodes.put(purpose + ":" + target, new String[]{code, String.valueOf(System.currentTimeMillis() + CODE_TTL_MS)});
        System.out.println("[" + (sms ? "SMS" : "E-mail") + "] to " + target + " (" + purpose + "): code " + code);
        return ok(null);
    }

    private void checkCode(Call c, String purpose, String target, String code) {
        String[] sent = sentCodes.get(purpose + ":" + target);
        if (sent == null || Long.parseLong(sent[1]) < System.currentTimeMillis() || !sent[0].equals(code)) {
            throw new ApiError(200, "verify_code_err", c.t("Wrong or expired verification code", "验证码错误或已过期"));
        }
        sentCodes.remove(purpose + ":" + target);
    }

    private Object register(Call c) {
        JsonObject b = c.body();
        String username = str(b, "username"), mobile = str(b, "mobile"), email = str(b, "email");
        String password = str(b, "password"), code = str(b, "code");
        // registerType (phone or e-mail) goes with whichever of mobile and email the app filled.
        boolean phone = !blank(mobile);
        String target = phone ? mobile : email;
        if (blank(username) || blank(password) || blank(target) || blank(code)) throw param(c);
        if (account(phone, target) != null) {
            throw new ApiError(200, "account_exists_err", c.t("This account is already registered", "该账号已注册"));
        }
        if (byUsername(username) != null) {
            throw new ApiError(200, "username_exists_err", c.t("This name is taken", "该用户名已被使用"));
        }
        checkCode(c, "register", target, code);
        User u = newUser(username);
        if (phone) u.mobile = mobile; else u.email = email;
        u.password = hash(password);
        return ok(authenticated(u));
    }

    private Object updatePassword(Call c) {
        JsonObject b = c.body();
        String phone = str(b, "phone"), email = str(b, "email"), password = str(b, "password"), code = str(b, "code");
        boolean byPhone = !blank(phone);
        String target = byPhone ? phone : email;
        if (blank(target) || blank(password) || blank(code)) throw param(c);
        User u = account(byPhone, target);
        if (u == null) throw new ApiError(200, "account_not_found_err", c.t("No account for " + target, "账号不存在：" + target));
        checkCode(c, "forget_password", target, code);
        u.password = hash(password);
        return ok(null);
    }

    private Object modify(Call c, User u) {
        JsonObject b = c.body();
        String username = str(b, "username"), avatar = str(b, "avatar");
        if (username != null) {
            if (blank(username)) throw param(c);
            User other = byUsername(username);
            if (other != null && other != u) throw new ApiError(200, "username_exists_err", c.t("This name is taken", "该用户名已被使用"));
            u.username = username;
        }
        if (avatar != null) u.avatar = avatar;
        return ok(userBean(u));
    }

    private Object logoff(User u) {
        users.remove(u.id);
        accessTokens.values().removeIf(t -> t.userId.equals(u.id));
        refreshTokens.values().removeIf(u.id::equals);
        System.out.println("[account] " + u.username + " deleted");
        return ok(null);
    }

    private User newUser(String username) {
        User u = new User();
        u.id = String.valueOf(nextUserId++);
        u.username = username;
        users.put(u.id, u);
        return u;
    }

    private User account(boolean phone, String target) {
        for (User u : users.values()) {
            if (target != null && target.equals(phone ? u.mobile : u.email)) return u;
        }
        return null;
    }

    private User byUsername(String username) {
        for (User u : users.values()) {
            if (u.username.equals(username)) return u;
        }
        return null;
    }

    private Object upload(Call c, User u) throws IOException {
        String type = c.ex.getRequestHeaders().getFirst("Content-Type");
        int at = type == null ? -1 : type.indexOf("boundary=");
        if (at < 0) throw param(c);
        String boundary = "--" + type.substring(at + 9).split(";")[0].replace("\"", "");
        String text = new String(c.raw, StandardCharsets.ISO_8859_1);
        for (int i = text.indexOf(boundary); i >= 0; ) {
            int headEnd = text.indexOf("\r\n\r\n", i);
            int next = headEnd < 0 ? -1 : text.indexOf("\r\n" + boundary, headEnd);
            if (next < 0) break;
            String head = text.substring(i, headEnd);
            if (head.contains("name=\"file\"")) {
                String ext = head.matches("(?s).*filename=\"[^\"]*\\.(png|PNG)\".*") ? ".png" : ".jpg";
                String biz = c.q("bizType") == null ? "file" : c.q("bizType").toLowerCase();
                String name = biz + "-" + u.id + "-" + hex(4) + ext;
                Files.createDirectories(uploads);
                Files.write(uploads.resolve(name), Arrays.copyOfRange(c.raw, headEnd + 4, next));
                return ok(c.base + "uploads/" + name);
            }
            i = next + 2;
        }
        throw param(c);
    }

    private Object version(Call c) {
        int code = Integer.getInteger("stub.version.code", 1);
        String url = c.base + "download/app-" + code + ".apk";
        return ok(map("id", 1, "versionCode", code, "versionName", System.getProperty("stub.version.name", "1.0.0"),
                "androidUrl", url, "androidDownloadUrl", url,
                "androidDownloadSize", Double.valueOf(System.getProperty("stub.version.size", "12.6")),
                "content", System.getProperty("stub.version.notes", "1. Faster checks\\n2. Fixes"),
                "force", Boolean.getBoolean("stub.version.force"), "status", true));
    }

    // ---- catalogue

    private Map<String, Object> type(Call c, Type t) {
        return map("type", t.type, "title", t.title, "cover", img(c, "cover", "t" + t.type), "gifUrl", img(c, "gif", "t" + t.type, "gif"),
                "author", t.author, "avatar", img(c, "avatar", "t" + t.type), "content", t.content, "viewTimes", t.viewTimes, "remark", t.remark);
    }

    private Object typeInfo(Call c, User u) {
        Long wanted = c.num("type");
        for (Type t : seed.types) {
            if (wanted != null && t.type == wanted) {
                t.viewTimes++;
                Map<String, Object> out = type(c, t);
                List<Object> brands = new ArrayList<>();
                for (Brand b : seed.brands) {
                    if (hasType(b, t.type) && brands.size() < 10) brands.add(brandRow(c, b, u));
                }
                out.put("brandList", brands);
                return ok(out);
            }
        }
        throw param(c);
    }

    private Object search(Call c, User u) {
        String word = c.q("searchWord") == null ? "" : c.q("searchWord").trim().toLowerCase();
        Long type = c.num("type");
        List<Object> list = new ArrayList<>();
        for (Brand b : seed.brands) {
            if (b.name.toLowerCase().contains(word) && (type == null || hasType(b, type.intValue()))) list.add(brandRow(c, b, u));
        }
        return page(c, list);
    }

    private Object brandInfo(Call c) {
        user(c, false);
        Brand b = brand(c);
        b.views++;
        return ok(map("id", b.id, "name", b.name, "logo", img(c, "logo", "b" + b.id), "letter", b.letter, "profile", b.profile,
                "profileImage", img(c, "brand", "b" + b.id), "isUsedQrCode", b.qr, "isUsedNfc", b.nfc, "isUsedRfid", b.rfid,
                "scanCount", b.views, "socialContact", thirds(c, b.social), "flagshipStore", thirds(c, b.flagship)));
    }

    private Object spuPage(Call c) {
        user(c, false);
        Brand b = brand(c);
        List<Object> list = new ArrayList<>();
        for (Product p : b.products) {
            list.add(map("id", p.id, "mchId", b.id, "name", p.name, "subName", p.subName, "logo", img(c, "product", "p" + p.id),
                    "brandId", b.id, "brandName", b.name, "articleNo", p.articleNo, "tagPrice", p.tagPrice,
                    "salePrice", p.salePrice, "status", true, "createdAt", loadedAt));
        }
        return page(c, list);
    }

    private Map<String, Object> brandRow(Call c, Brand b, User u) {
        int scans = 0;
        for (Code code : codes.values()) {
            if (code.product != null && code.product.brand == b) scans += code.scans;
        }
        return map("id", b.id, "name", b.name, "logo", img(c, "logo", "b" + b.id), "profile", b.profile,
                "profileImage", img(c, "brand", "b" + b.id), "identifyCount", scans, "productCount", b.products.size(),
                "isFavorite", u != null && u.collects.contains(b.id));
    }

    private List<Object> thirds(Call c, List<Third> thirds) {
        List<Object> list = new ArrayList<>();
        for (Third t : thirds) {
            list.add(map("code", t.code, "name", t.name, "logo", img(c, "icon", t.name.toLowerCase()), "url", t.url.replace("{base}", c.base)));
        }
        return list;
    }

    private Brand brand(Call c) {
        Long id = c.num("brandId");
        if (id == null) throw param(c);
        return brandById(id, c);
    }

    private Brand brandById(long id, Call c) {
        for (Brand b : seed.brands) {
            if (b.id == id) return b;
        }
        throw new ApiError(200, "brand_not_found_err", c.t("No such brand", "品牌不存在"));
    }

    private static boolean hasType(Brand b, int type) {
        return type == 1 ? b.qr : type == 2 ? b.nfc : type == 3 && b.rfid;
    }

    // ---- verification and records

    private Object verify(Call c, User u) {
        String value = c.q("code");
        if (blank(value)) throw param(c);
        Code code = codes.get(value);
        if (code == null || code.product == null) {
            throw new ApiError(200, "P1101009", c.t("This code does not belong to the platform", "该码不属于本平台"));
        }
        code.scans++;
        Product p = code.product;
        Brand b = p.brand;
        int type = c.num("type") == null || c.num("type") == 0 ? 1 : c.num("type").intValue();
        String now = LocalDateTime.now().format(TIME);
        List<Object> content = List.of(config(c.t("Brand", "品牌"), b.name), config(c.t("Product", "产品"), p.name),
                config(c.t("Article No.", "货号"), p.articleNo), config(c.t("Code", "防伪码"), code.code));
        List<Object> trace = new ArrayList<>();
        for (Map<String, String> t : code.trace) trace.add(config(t.get("name"), t.get("value")));
        trace.add(config(c.t("Checked at", "查验时间"), now));
        if (!blank(c.q("cid"))) trace.add(config(c.t("Tag ID", "标签ID"), c.q("cid")));
        if (!blank(c.q("latitude")) && !blank(c.q("longitude"))) {
            trace.add(config(c.t("Location", "查验位置"), c.q("latitude") + ", " + c.q("longitude")));
        }
        int warnScans = Integer.getInteger("stub.warnScans", 3);
        String warning = code.scans <= warnScans ? null : c.t(
                "This code has been checked " + code.scans + " times. If the earlier checks were not yours, the product may be a copy.",
                "该码已被查验" + code.scans + "次，如非本人查验，请谨防假冒");
        Map<String, Object> info = map("image", img(c, "product", "p" + p.id), "result", true,
                "passWord", c.t("Genuine", "正品"), "passDesc", c.t("This " + b.name + " product is genuine", "该商品为" + b.name + "正品"),
                "showPass", true, "showPassIcon", true, "scanCount", code.scans, "identifyType", type,
                "contentConfigs", content, "socialContact", thirds(c, b.social), "flagshipStore", thirds(c, b.flagship),
                "traceConfigs", trace, "warningMessage", warning);
        if (u != null) {
            Rec r = new Rec();
            r.id = nextRecordId++;
            r.type = type;
            r.info = info;
            r.row = map("id", r.id, "identifyType", type, "identifyCode", code.code, "image", info.get("image"),
                    "name", p.name, "result", true, "createdAt", now);
            u.records.add(0, r);
        }
        return ok(info);
    }

    private Rec record(Call c, User u, Long id) {
        for (Rec r : u.records) {
            if (id != null && r.id == id) return r;
        }
        throw new ApiError(200, "record_not_found_err", c.t("No such record", "记录不存在"));
    }

    private static Object config(String name, String value) {
        return map("name", name, "value", value);
    }

    private static String typeName(Call c, int type) {
        return type == 2 ? "NFC" : type == 3 ? "RFID" : c.t("Scan", "扫码");
    }

    // ---- envelope and helpers

    private static Map<String, Object> ok(Object data) {
        return map("success", true, "data", data, "epoch", String.valueOf(System.currentTimeMillis()));
    }

    private static Map<String, Object> fail(String code, String message) {
        return map("success", false, "errCode", code, "errMsg", message, "epoch", String.valueOf(System.currentTimeMillis()));
    }

    /** One page of the list by pageNumber (from 1) and pageSize, with total, pages, page and size. */
    private static Map<String, Object> page(Call c, List<Object> all) {
        int number = Math.max(1, c.num("pageNumber") == null ? 1 : c.num("pageNumber").intValue());
        int size = Math.max(1, c.num("pageSize") == null ? 20 : c.num("pageSize").intValue());
        int from = (int) Math.min(all.size(), (long) (number - 1) * size);
        Map<String, Object> out = ok(new ArrayList<>(all.subList(from, Math.min(all.size(), from + size))));
        out.put("total", all.size());
        out.put("pages", (all.size() + size - 1) / size);
        out.put("page", number);
        out.put("size", size);
        return out;
    }

    private static ApiError param(Call c) {
        return new ApiError(200, "param_err", c.t("Missing or wrong parameter", "参数错误"));
    }

    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) m.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return m;
    }

    private static String img(Call c, String kind, String key) {
        return img(c, kind, key, "png");
    }

    private static String img(Call c, String kind, String key, String format) {
        return c.base + "img/" + kind + "/" + key + "." + format;
    }

    /** A plain placeholder: one solid shape in a colour taken from the name, on a light tint of it. */
    private synchronized byte[] image(String kind, String file) throws IOException {
        byte[] cached = generated.get(kind + "/" + file);
        if (cached != null) return cached;
        boolean round = kind.equals("logo") || kind.equals("avatar") || kind.equals("icon");
        int w = round ? 160 : kind.equals("product") ? 400 : 720;
        int h = round || kind.equals("product") ? w : 360;
        float hue = ((kind + file).hashCode() & 0xffff) / 65536f;
        BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.getHSBColor(hue, 0.12f, 0.97f));
        g.fillRect(0, 0, w, h);
        g.setColor(Color.getHSBColor(hue, 0.6f, 0.75f));
        if (round) g.fillOval(0, 0, w, h); else g.fillRoundRect(w / 8, h / 8, w * 3 / 4, h * 3 / 4, 48, 48);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, file.endsWith(".gif") ? "gif" : "png", out);
        generated.put(kind + "/" + file, out.toByteArray());
        return out.toByteArray();
    }

    /** A small generated package standing for the update download. */
    private synchronized byte[] apk(String name) throws IOException {
        byte[] cached = generated.get("apk/" + name);
        if (cached != null) return cached;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The package is a plain zip holding only a text file and random filler, with no manifest,
        // so Android's installer will refuse it, unlike the installable update package an update
        // download normally serves.
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("README.txt"));
            zip.write(("Placeholder update " + name + " served by the stub server.\n").getBytes(StandardCharsets.UTF_8));
            zip.putNextEntry(new ZipEntry("assets/filler.bin"));
            byte[] filler = new byte[256 * 1024];
            new Random(name.hashCode()).nextBytes(filler);
            zip.write(filler);
        }
        generated.put("apk/" + name, out.toByteArray());
        return out.toByteArray();
    }

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    private static String hash(String password) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest(password.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte x : d) sb.append(String.format("%02x", x));
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }
}
