/*
 * Gives every test a running app and one fake server that all tests share. setUpHost clears the
 * previous test's replies and queued requests before each test. A test registers answers with
 * reply, drives screens with start, type, click and next, and reads results with sent, text and
 * toast. App time moves only through idle, which sendsent and waitFor call in loops so callbacks
 * run while the test waits.
 */
package host;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import cn.xz.basiclib.XZUserManager;
import cn.xz.basiclib.pojo.UserInfoBean;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import java.net.URLDecoder;
import java.time.Duration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the tests: the app runs in Robolectric against a MockWebServer that the app reaches
 * through the xz.baseUrl and xz.imgUrl settings. Each test says what the server answers per path.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * Keyed by the request path with its leading slash and any app/v1/ prefix taken off, as the
     * dispatcher looks it up.
     */
    private static final Map<String, MockResponse> replies = new ConcurrentHashMap<>();
    /**
     * Built during class initialisation, so the server is up and both properties are set before
     * any test method runs.
     */
    protected static final MockWebServer server = startServer();

    private static MockWebServer startServer() {
        MockWebServer server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // "/app/v1/personal/info" is looked up as "personal/info" and "/b1.png" as
                // "b1.png", so API calls and image loads share one table.
                MockResponse reply = replies.get(request.getPath().replaceFirst("^/(app/v1/)?", ""));
                return reply != null ? reply : new MockResponse().setResponseCode(404);
            }
        });
        try {
            server.start();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        // The API base ends in "/app/v1/" while images resolve against the server root; the prefix
        // strip above relies on this split.
        System.setProperty("xz.baseUrl", server.url("/app/v1/").toString());
        System.setProperty("xz.imgUrl", server.url("/").toString());
        return server;
    }

    @Before
    public void setUpHost() throws Exception {
        replies.clear();
        // Drains requests left over from an earlier test, so sent() sees only this test's traffic;
        // the loop ends once a 1 ms wait returns null.
        while (server.takeRequest(1, TimeUnit.MILLISECONDS) != null) {
        }
        ShadowChoreographer.setPaused(true);
    }

    @After
    public void tearDownHost() {
        ARouter.getInstance().destroy();
        Glide.tearDown();
    }

    /** The server answers this path (relative to the API base) with {code:0, msg, data}. */
    protected static void reply(String path, String data) {
        reply(path, 0, "成功", data);
    }

    protected static void reply(String path, int code, String msg, String data) {
        // msg and data are pasted in raw, so data must already be JSON text; reply("x", 1, "失败",
        // "null") gives {"code":1,"msg":"失败","data":null}.
        replies.put(path, new MockResponse().setBody("{\"code\":" + code + ",\"msg\":\"" + msg + "\",\"data\":" + data + "}"));
    }

    protected static void reply(String path, MockResponse response) {
        replies.put(path, response);
    }

    /** The decoded form body of the next request to this path, or null when none comes in time. */
    protected static String sent(String path, long millis) throws Exception {
        // Each round idles the app 16 ms, then waits up to 10 ms for a request; requests to other
        // paths are taken and dropped, so ask for paths in the order the app sends them.
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            idle();
            RecordedRequest request = server.takeRequest(10, TimeUnit.MILLISECONDS);
            if (request != null && request.getPath().endsWith("/" + path)) {
                return URLDecoder.decode(request.getBody().readUtf8(), "UTF-8");
            }
        }
        return null;
    }

    protected static String sent(String path) throws Exception {
        return sent(path, 5000);
    }

    /** Lets the app run, as time passes, until the condition holds. */
    protected static void waitFor(BooleanSupplier condition) throws Exception {
        // At most 1000 rounds, about 16 s of app time; the 10 ms real sleep gives network threads
        // time to deliver their results.
        for (int i = 0; i < 1000; i++) {
            if (condition.getAsBoolean()) {
                return;
            }
            idle();
            Thread.sleep(10);
        }
        fail("the app never got there");
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
    }

    protected static <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The next screen the app opens, as the host opens it. */
    protected static Activity next() throws Exception {
        // Unlike AppHost.next, this fails the test rather than returning null.
        Activity screen = AppHost.next();
        if (screen == null) {
            fail("no screen opened");
        }
        return screen;
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    protected static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    protected static void type(Activity screen, int id, String value) {
        ((TextView) screen.findViewById(id)).setText(value);
    }

    protected static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
    }

    /** A user who logged in before: the saved token is sent with every request. */
    protected static void loggedIn() {
        // Gson fills only token and account, so other fields keep their defaults.
        XZUserManager.saveUserInfo(new Gson().fromJson("{\"token\":\"t1\",\"account\":\"demo01\"}", UserInfoBean.DataBean.class));
    }
}
