/*
 * Stand-in for the app's server, written from the app's callers (the service interfaces in
 * cn.xz.basiclib.api and the screens that read their answers).
 *
 * Start (from the project root): mvn -q -f stubs/server/pom.xml compile exec:java
 * Port: 8060 on 127.0.0.1, or the first program argument (-Dexec.args=9000), or -Dxz.port=9000.
 * Content comes from data.json beside this build.
 * The app reaches it with -Dxz.baseUrl=http://127.0.0.1:8060/app/v1/ and -Dxz.imgUrl=http://127.0.0.1:8060/
 */

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class AppServer {
    private static final String API = "/app/v1/";
    /** Paths answered without a token. */
    private static final Set<String> OPEN = Set.of("register", "login", "forgetPwd", "sendSms", "declares", "version");
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    /** The data file's content. */
    static class Data {
        String version, agreement;
        Map<String, String> articles;
        List<Map<String, String>> contacts, banners, notices, problems;
        List<Task> tasks;
        List<String> authCodes;
    }

    static class Task {
        String appTaskRunId, appLabel, appHead, price, currentPeriod, playTime, pkgName;
        int restNum;
    }

    /** One user's run of one task. */
    static class Run {
        boolean done, paid;
    }

    static class User {
        String account, password, security, name = "", realname = "", alipay = "", phone = "", qq = "", uid;
        BigDecimal wallet = BigDecimal.ZERO;
        boolean loggedIn;
        final List<Map<String, Object>> withdrawals = new ArrayList<>(), cashflow = new ArrayList<>();
        final Map<String, Run> runs = new HashMap<>();
    }

    private final Data data;
    private final String base;
    private final Map<String, User> users = new HashMap<>();
    private final Map<String, User> tokens = new HashMap<>();
    /** Files served by GET, by path without the leading slash. */
    private final Map<String, byte[]> files = new HashMap<>();
    private int nextUid = 10001, nextUpload = 1;

    AppServer(Data data, String base) throws IOException {
        this.data = data;
        this.base = base;
        for (Map<String, String> b : data.banners) {
            files.put(b.get("img"), png(b.get("img"), 640, 280));
        }
        for (Task t : data.tasks) {
            files.put(t.appHead, png(t.appHead, 96, 96));
            files.put(apkPath(t), apk(t));
        }
    }

    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args.length > 0 ? args[0] : System.getProperty("xz.port", "8060"));
        String file = System.getProperty("xz.data", "data.json");
        Data data = GSON.fromJson(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8), Data.class);
        AppServer app = new AppServer(data, "http://127.0.0.1:" + port + "/");
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", app::handle);
        server.start();
        System.out.println("App server stand-in on " + app.base + " (API " + app.base + "app/v1/, data " + file + ")");
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (ex.getRequestMethod().equals("GET")) {
                byte[] body = files.get(path.substring(1));
                String type = path.endsWith(".png") ? "image/png" : "application/vnd.android.package-archive";
                send(ex, body == null ? 404 : 200, body == null ? new byte[0] : body, type);
                System.out.println("GET " + path + " -> " + (body == null ? 404 : 200));
                return;
            }
            String name = path.startsWith(API) ? path.substring(API.length()) : path;
            byte[] raw = ex.getRequestBody().readAllBytes();
            String token = ex.getRequestHeaders().getFirst("token");
            User user = token == null ? null : tokens.get(token);
            if (!OPEN.contains(name) && user == null) {
                send(ex, 401, GSON.toJson(m("code", 401, "msg", "请先登录", "data", null)).getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
                System.out.println("POST " + path + " -> 401");
                return;
            }
            Map<String, String> f = name.equals("addPhoto") ? new HashMap<>() : form(new String(raw, StandardCharsets.UTF_8));
            Map<String, Object> answer = name.equals("addPhoto") ? addPhoto(ex, raw) : answer(name, f, user, token);
            System.out.println("POST " + path + " " + f + " -> " + answer.get("code") + " " + answer.get("msg"));
            send(ex, 200, GSON.toJson(answer).getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, new byte[0], "text/plain");
        }
    }

    /** Answers one form-encoded API call; user is null only for the open paths. */
    private Map<String, Object> answer(String name, Map<String, String> f, User user, String token) {
        switch (name) {
            case "register": {
                if (users.containsKey(f.get("account"))) return fail("账号已存在");
                if (!String.valueOf(f.get("password")).equals(f.get("confirmPwd"))) return fail("两次输入密码不一致");
                User u = new User();
                u.account = f.get("account");
                u.password = f.get("password");
                u.security = f.get("security");
                u.uid = String.valueOf(nextUid++);
                users.put(u.account, u);
                return ok("注册成功", null);
            }
            case "login": {
                User u = users.get(f.get("account"));
                if (u == null) return fail("账号不存在");
                if (!u.password.equals(f.get("password"))) return fail("密码错误");
                String newToken = UUID.randomUUID().toString().replace("-", "");
                tokens.put(newToken, u);
                // The red packet is offered on an account's first login.
                boolean packet = !u.loggedIn;
                u.loggedIn = true;
                Map<String, Object> d = info(u);
                d.put("token", newToken);
                d.put("packet", packet);
                d.put("isRed", packet ? 1 : 0);
                return ok("登录成功", d);
            }
            case "forgetPwd": {
                User u = users.get(f.get("account"));
                if (u == null) return fail("账号不存在");
                if (!u.security.equals(f.get("security"))) return fail("安全密码错误");
                if (!String.valueOf(f.get("password")).equals(f.get("confirmPwd"))) return fail("两次输入密码不一致");
                u.password = f.get("password");
                return ok("密码修改成功", null);
            }
            case "sendSms": {
                String phone = f.get("phone");
                if (phone == null || phone.isEmpty()) return fail("请输入手机号");
                if (!phone.matches("1\\d{10}")) return fail("手机号格式不正确");
                String code = String.format("%06d", new Random().nextInt(1000000));
                System.out.println("短信验证码 " + phone + ": " + code);
                return ok("验证码已发送", null);
            }
            case "declares":
                return ok("成功", data.agreement);
            case "version":
                return ok("成功", m("version", data.version));
            case "logout":
                tokens.remove(token);
                return ok("退出成功", null);
            case "personal/info":
                return ok("成功", info(user));
            case "personal/saveInfo":
                if (f.get("name") != null) user.name = f.get("name");
                if (f.get("alipay") != null) user.alipay = f.get("alipay");
                if (f.get("realname") != null) user.realname = f.get("realname");
                return ok("保存成功", null);
            case "personal/article": {
                String content = data.articles.get(f.get("articleType"));
                return content == null ? fail("文章不存在") : ok("成功", m("content", content));
            }
            case "personal/contact":
                return ok("成功", data.contacts);
            case "personal/banner":
                return ok("成功", page(data.banners, f));
            case "personal/notice":
                return notice(f);
            case "personal/problem":
                return problem(f);
            case "task/info":
            case "task/infoDetail":
                return taskInfo(f, user);
            case "task/play":
                return play(f, user);
            case "task/award":
                return award(f, user);
            case "task/auth":
                return data.authCodes.contains(f.get("auth")) ? ok("授权成功", null) : fail("授权码无效");
            case "task/walletInfo":
                return ok("成功", m("totalPrice", money(user.wallet)));
            case "personal/cashflow":
                return ok("成功", page("1".equals(f.get("op")) ? user.cashflow : List.of(), f));
            case "task/withdraw":
                return withdraw(f, user);
            default:
                return fail("接口不存在");
        }
    }

    private Map<String, Object> info(User u) {
        return m("account", u.account, "name", u.name, "realname", u.realname, "alipay", u.alipay,
                "phone", u.phone, "qq", u.qq, "uid", u.uid);
    }

    /** noticeId -1: scrolling notices, -3: announcements, both paged; another id: that notice. */
    private Map<String, Object> notice(Map<String, String> f) {
        String id = f.get("noticeId");
        List<Map<String, String>> list = new ArrayList<>();
        if ("-1".equals(id) || "-3".equals(id)) {
            for (Map<String, String> n : data.notices) if (id.equals(n.get("type"))) list.add(n);
            return ok("成功", page(list, f));
        }
        for (Map<String, String> n : data.notices) if (n.get("id").equals(id)) list.add(n);
        return list.isEmpty() ? fail("公告不存在") : ok("成功", page(list, f));
    }

    /** problemId -1: the paged titles; another id: that problem with its content. */
    private Map<String, Object> problem(Map<String, String> f) {
        String id = f.get("problemId");
        List<Map<String, String>> list = new ArrayList<>();
        for (Map<String, String> p : data.problems) {
            if ("-1".equals(id)) list.add(Map.of("problemId", p.get("problemId"), "title", p.get("title")));
            else if (p.get("problemId").equals(id)) list.add(p);
        }
        return list.isEmpty() && !"-1".equals(id) ? fail("问题不存在") : ok("成功", page(list, f));
    }

    private Map<String, Object> taskInfo(Map<String, String> f, User user) {
        String id = f.get("appTaskRunId");
        List<Map<String, Object>> list = new ArrayList<>();
        for (Task t : data.tasks) {
            if (id == null || t.appTaskRunId.equals(id)) list.add(record(t, user));
        }
        return list.isEmpty() ? fail("任务不存在") : ok("成功", page(list, f));
    }

    private Map<String, Object> record(Task t, User user) {
        Run run = user.runs.get(t.appTaskRunId);
        int exist = run == null ? (t.restNum > 0 ? 1 : 3) : (run.paid ? 2 : 4);
        return m("appTaskRunId", t.appTaskRunId, "appLabel", t.appLabel, "appHead", base + t.appHead,
                "price", t.price, "currentPeriod", t.currentPeriod, "playTime", t.playTime, "restNum", t.restNum,
                "appUrl", base + apkPath(t), "pkgName", t.pkgName, "appSize", String.valueOf(files.get(apkPath(t)).length),
                "existTask", exist);
    }

    /** A null remark takes the task if not yet taken; "Y" marks the taken run's trial done. */
    private Map<String, Object> play(Map<String, String> f, User user) {
        Task t = task(f.get("appTaskRunId"));
        if (t == null) return fail("任务不存在");
        Run run = user.runs.get(t.appTaskRunId);
        if (run == null) {
            if ("Y".equals(f.get("remark"))) return fail("请先抢任务");
            if (t.restNum <= 0) return fail("任务已抢完");
            t.restNum--;
            run = new Run();
            user.runs.put(t.appTaskRunId, run);
        }
        if ("Y".equals(f.get("remark"))) run.done = true;
        return ok("成功", m("remark", run.done ? "Y" : ""));
    }

    private Map<String, Object> award(Map<String, String> f, User user) {
        Task t = task(f.get("appTaskRunId"));
        Run run = t == null ? null : user.runs.get(t.appTaskRunId);
        if (run == null || !run.done) return fail("试玩任务未完成");
        if (run.paid) return fail("奖励已领取");
        run.paid = true;
        BigDecimal price = new BigDecimal(t.price);
        user.wallet = user.wallet.add(price);
        user.cashflow.add(0, m("img", base + t.appHead, "name", t.appLabel, "time", String.valueOf(System.currentTimeMillis()),
                "price", money(price), "unit", "元"));
        return ok("领取成功，获得" + money(price) + "元", null);
    }

    /** With a price: a withdrawal request; without: the paged records. */
    private Map<String, Object> withdraw(Map<String, String> f, User user) {
        String p = f.get("price");
        if (p == null) return ok("成功", page(user.withdrawals, f));
        BigDecimal price;
        try {
            price = new BigDecimal(p.trim());
        } catch (NumberFormatException e) {
            return fail("请输入提现金额");
        }
        if (price.signum() <= 0) return fail("提现金额必须大于0");
        if (user.alipay.isEmpty() || user.realname.isEmpty()) return fail("请先绑定支付宝账号");
        if (price.compareTo(user.wallet) > 0) return fail("余额不足");
        user.wallet = user.wallet.subtract(price);
        Map<String, Object> rec = m("price", money(price), "createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()), "status", "审核中");
        user.withdrawals.add(0, rec);
        return ok("提现申请已提交", page(List.of(rec), new HashMap<>()));
    }

    /** Stores the multipart part named "file" and answers its URL. */
    private Map<String, Object> addPhoto(HttpExchange ex, byte[] raw) {
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        int b = type.indexOf("boundary=");
        if (b < 0) return fail("请上传图片");
        String body = new String(raw, StandardCharsets.ISO_8859_1);
        String boundary = "--" + type.substring(b + 9).replace("\"", "");
        for (String part : body.split(Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0 || !part.substring(0, head).contains("name=\"file\"")) continue;
            String h = part.substring(0, head);
            int fn = h.indexOf("filename=\"");
            String fileName = fn < 0 ? "file" : h.substring(fn + 10, h.indexOf('"', fn + 10)).replaceAll("[^A-Za-z0-9._-]", "_");
            String content = part.substring(head + 4, part.length() - 2);
            String path = "upload/" + (nextUpload++) + "_" + fileName;
            files.put(path, content.getBytes(StandardCharsets.ISO_8859_1));
            return ok("上传成功", m("url", base + path));
        }
        return fail("请上传图片");
    }

    private Task task(String id) {
        for (Task t : data.tasks) if (t.appTaskRunId.equals(id)) return t;
        return null;
    }

    /** One page of a list: current is 1-based, size the page size (defaults 1 and 20). */
    private static Map<String, Object> page(List<?> all, Map<String, String> f) {
        int current = f.get("current") == null ? 1 : Integer.parseInt(f.get("current"));
        int size = f.get("size") == null ? 20 : Integer.parseInt(f.get("size"));
        int from = Math.min(all.size(), Math.max(0, (current - 1) * size));
        return m("records", all.subList(from, Math.min(all.size(), from + size)), "total", all.size(), "current", current, "size", size);
    }

    private static String apkPath(Task t) {
        return "apk/" + t.pkgName + ".apk";
    }

    private static String money(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static Map<String, Object> ok(String msg, Object data) {
        return m("code", 0, "msg", msg, "data", data);
    }

    private static Map<String, Object> fail(String msg) {
        return m("code", 1, "msg", msg, "data", null);
    }

    private static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) map.put((String) kv[i], kv[i + 1]);
        return map;
    }

    private static Map<String, String> form(String body) {
        Map<String, String> f = new HashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            f.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return f;
    }

    private static void send(HttpExchange ex, int status, byte[] body, String type) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** A plain two-colour PNG whose colours follow from its path. */
    private static byte[] png(String path, int w, int h) throws IOException {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        Color c = new Color(path.hashCode() & 0xFFFFFF);
        g.setColor(c);
        g.fillRect(0, 0, w, h);
        g.setColor(c.brighter());
        g.fillOval(w / 4, h / 4, w / 2, h / 2);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /** A small zip named like an APK: a manifest text and about 300 KB of seeded bytes. */
    private static byte[] apk(Task t) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("AndroidManifest.xml"));
            zip.write(("package=" + t.pkgName + "\nlabel=" + t.appLabel + "\n").getBytes(StandardCharsets.UTF_8));
            zip.putNextEntry(new ZipEntry("classes.dex"));
            byte[] payload = new byte[300 * 1024];
            new Random(t.pkgName.hashCode()).nextBytes(payload);
            zip.write(payload);
        }
        return out.toByteArray();
    }
}
