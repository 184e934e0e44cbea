/*
 * Drives presenters and helpers directly: each contract's view is a dynamic proxy that records
 * calls into a shared map, and await polls that map while the app runs. Replies come from the
 * shared fake server as in the screen tests. One test swaps the Rx computation scheduler for one
 * on the main looper, and tearDownClock puts it back after every test.
 */
package jobs;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import api.UserServiceFactory;
import cn.tellazo.user.login.activity.ForgetPwdActivity;
import cn.tellazo.user.login.presenter.ForPwdConract;
import cn.tellazo.user.login.presenter.ForPwdPresenter;
import cn.xz.basiclib.CardTransformer;
import cn.xz.basiclib.GlideRequest;
import cn.xz.basiclib.GlideRequests;
import cn.xz.basiclib.R;
import cn.xz.basiclib.base.BaseStateView;
import cn.xz.basiclib.base.recyclerview.BaseRecyclerViewPresenter;
import cn.xz.basiclib.bean.BannerBean;
import cn.xz.basiclib.bean.MyInfoBean;
import cn.xz.basiclib.bean.VersionBean;
import cn.xz.basiclib.presenter.GetCodeContract;
import cn.xz.basiclib.presenter.GetCodePresenter;
import cn.xz.basiclib.presenter.GetVersionContract;
import cn.xz.basiclib.presenter.GetVersionPresenter;
import cn.xz.basiclib.presenter.UpLoadImgContract;
import cn.xz.basiclib.presenter.UpLoadImgPresenter;
import cn.xz.basiclib.rx.AbstractStateSubscriber;
import cn.xz.setting.presenter.BannerPresenter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.LifecycleListener;

import host.AppTest;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.plugins.RxJavaPlugins;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import okio.ByteString;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The library calls no screen uses yet, called as a screen would call them. */
public class LibraryCallsTest extends AppTest {
    /**
     * Method name to first argument; tests clear it between rounds, so an earlier call does not
     * satisfy a later await.
     */
    private final Map<String, Object> calls = new ConcurrentHashMap<>();
    private final Context app = RuntimeEnvironment.getApplication();

    /** A contract's view that records each call's first argument under the method's name. */
    private <T> T view(Class<T> type) {
        // Every call returns null, so these proxies suit only contract methods returning void or
        // an object; no-argument calls and null first arguments are stored as "".
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (p, m, a) -> {
            calls.put(m.getName(), a == null || a[0] == null ? "" : a[0]);
            return null;
        }));
    }

    private Object await(String call) throws Exception {
        waitFor(() -> calls.containsKey(call));
        return calls.get(call);
    }

    @After
    public void tearDownClock() {
        // Without this reset, the host scheduler installed below would stay in place for later
        // tests.
        RxJavaPlugins.setComputationSchedulerHandler(null);
    }

    @Test
    public void smsCodeCountsDown120SecondsOfHostTime() throws Exception {
        // The countdown's timer runs on the main looper by its clock, so idleFor moves it.
        Scheduler host = new Scheduler() {
            // Work goes to the main thread, and now() reads uptime, which the paused looper
            // advances only through idleFor; so timed work follows host time, not wall time.
            @Override
            public Worker createWorker() {
                Worker main = AndroidSchedulers.mainThread().createWorker();
                return new Worker() {
                    public Disposable schedule(Runnable run, long delay, TimeUnit unit) {
                        return main.schedule(run, delay, unit);
                    }

                    public long now(TimeUnit unit) {
                        return unit.convert(SystemClock.uptimeMillis(), TimeUnit.MILLISECONDS);
                    }

                    public void dispose() {
                        main.dispose();
                    }

                    public boolean isDisposed() {
                        return main.isDisposed();
                    }
                };
            }
        };
        // Every request for the computation scheduler, the default for Rx's timed operators, now
        // gets the host scheduler.
        RxJavaPlugins.setComputationSchedulerHandler(s -> host);
        reply("sendSms", "null");
        Button button = new Button(app);
        GetCodePresenter presenter = new GetCodePresenter();
        presenter.attachView(view(GetCodeContract.myView.class));
        presenter.getCode("13800000000", button);

        assertEquals("phone=13800000000", sent("sendSms"));
        waitFor(() -> button.getText().length() > 0);
        // The first tick shows 119; after 60 more seconds it shows 119 − 60 = 59, and 121 seconds
        // past that the full 120 is over, so the button resets and is enabled again.
        assertEquals("已发送(119)", button.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("已发送(59)", button.getText().toString());
        assertFalse(button.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("获取验证码", button.getText().toString());
        assertTrue(button.isEnabled());
    }

    @Test
    public void refusedSmsCodeGoesToEachViewsFailure() throws Exception {
        // A refused send reaches each presenter's own failure method with the server's message,
        // and the button is left as it was: enabled, with no text.
        reply("sendSms", 1, "手机号格式错误", "null");
        Button button = new Button(app);
        GetCodePresenter getCode = new GetCodePresenter();
        getCode.attachView(view(GetCodeContract.myView.class));
        getCode.getCode("138", button);
        assertEquals("手机号格式错误", await("getCodeFail"));
        ForPwdPresenter forPwd = new ForPwdPresenter();
        forPwd.attachView(view(ForPwdConract.myView.class));
        forPwd.getCode("138", button, null);
        assertEquals("手机号格式错误", await("getGetcodeFail"));
        assertTrue(button.isEnabled());
        assertEquals("", button.getText().toString());
    }

    @Test
    public void versionCheckComparesWithTheInstalledVersion() throws Exception {
        GetVersionPresenter presenter = new GetVersionPresenter();
        presenter.attachView(view(GetVersionContract.myView.class));
        reply("version", "{\"version\":\"1.0\"}");
        presenter.getVersion();
        // Both later calls hit the same path; only the first form body is checked.
        assertEquals("type=1", sent("version"));
        assertEquals("已是最新版本", await("showToast"));

        // Cleared so the first round's toast cannot count as one from the second.
        calls.clear();
        reply("version", "{\"version\":\"1.1\"}");
        presenter.getVersion();
        // The bean passed to getVersionSuccess carries the version from the reply.
        assertEquals("1.1", ((VersionBean.DataBean) await("getVersionSuccess")).getVersion());
        assertFalse(calls.containsKey("showToast"));

        reply("version", 1, "查询失败", "null");
        presenter.getVersion();
        // On a failure code, the toast text includes the server's message.
        assertTrue(((String) await("showToast")).contains("查询失败"));
    }

    @Test
    public void uploadsTheImageFileAsMultipart() throws Exception {
        // A real 20×20 PNG is written, so the body can be searched for the exact file bytes.
        File file = new File(app.getCacheDir(), "a.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        reply("addPhoto", "{}");
        UpLoadImgPresenter presenter = new UpLoadImgPresenter();
        presenter.attachView(view(UpLoadImgContract.myView.class));
        presenter.upLoadImg(file.getPath());
        await("upLoadImgSuccess");
        // sent() would URL-decode the body, so the raw request is taken here; indexOf runs before
        // readUtf8, because reading empties the buffer.
        RecordedRequest request = server.takeRequest(1, TimeUnit.SECONDS);
        assertTrue(request.getPath().endsWith("/addPhoto"));
        // The file bytes sit past the part headers, so their offset is above 0.
        assertTrue(request.getBody().indexOf(ByteString.of(Files.readAllBytes(file.toPath()))) > 0);
        assertTrue(request.getBody().readUtf8().contains("name=\"file\"; filename=\"a.png\""));

        reply("addPhoto", 1, "上传失败", "null");
        presenter.upLoadImg(file.getPath());
        assertEquals("上传失败", await("upLoadImgFail"));

        // The screen is gone before the reply comes back.
        server.takeRequest();
        presenter.upLoadImg(file.getPath());
        presenter.detachView();
        assertTrue(sent("addPhoto") != null);
        // Only that one request arrives, even though the view was detached before the reply came
        // back.
        assertNull(sent("addPhoto", 300));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void bannerRendersRecordsAndStopsUnderTwenty() throws Exception {
        BannerPresenter presenter = new BannerPresenter();
        presenter.attachView(view(BaseRecyclerViewPresenter.ListView.class));
        // A full page of 20 and then a short page of 2; notLoadMore must be called only for the
        // short one.
        for (int n : new int[]{20, 2}) {
            calls.clear();
            reply("personal/banner", "{\"records\":[" + String.join(",", Collections.nCopies(n, "{\"img\":\"a.png\"}")) + "]}");
            presenter.requestData("1");
            List<BannerBean.DataBean.RecordsBean> rows = (List<BannerBean.DataBean.RecordsBean>) await("render");
            assertEquals(n, rows.size());
            assertEquals("a.png", rows.get(0).getImg());
            assertEquals(n < 20, calls.containsKey("notLoadMore"));
        }
    }

    @Test
    public void stateSubscriberShowsContentOrRetry() throws Exception {
        // The subscriber is an anonymous subclass that overrides nothing, so its base class alone
        // chooses showContent or showRetry.
        BaseStateView state = view(BaseStateView.class);
        reply("personal/info", "{\"account\":\"demo01\"}");
        UserServiceFactory.myInfo().subscribe(new AbstractStateSubscriber<MyInfoBean>(state) {
        });
        await("showContent");

        calls.clear();
        // An HTTP 500 leads to showRetry, and never to showContent.
        reply("personal/info", new MockResponse().setResponseCode(500));
        UserServiceFactory.myInfo().subscribe(new AbstractStateSubscriber<MyInfoBean>(state) {
        });
        await("showRetry");
        assertFalse(calls.containsKey("showContent"));
    }

    @Test
    public void cardsScaleTitleBarShowsAndGlideLoads() throws Exception {
        View page = new View(app);
        // Position and expected scale; the values fall on 1 − 0.15·|position| and stop at 0.85 for
        // |position| ≥ 1: 0.5 gives 0.925, while −1 and 2 give 0.85.
        float[][] cases = {{0, 1f}, {0.5f, 0.925f}, {-1, 0.85f}, {2, 0.85f}};
        for (float[] c : cases) {
            new CardTransformer().transformPage(page, c[0]);
            assertEquals(c[1], page.getScaleX(), 0.001f);
            assertEquals(c[1], page.getScaleY(), 0.001f);
        }

        ForgetPwdActivity screen = start(ForgetPwdActivity.class);
        // The first child of the content root is the title bar, whose tv_title is read below.
        ViewGroup root = (ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("忘记密码", text(root.getChildAt(0), R.id.tv_title));

        // This lifecycle calls onStart on each listener as it is added, so requests run without an
        // activity; the tree node returns an empty set.
        GlideRequests requests = new GlideRequests(Glide.get(app), new Lifecycle() {
            public void addListener(LifecycleListener listener) {
                listener.onStart();
            }

            public void removeListener(LifecycleListener listener) {
            }
        }, Collections::emptySet, app);
        ImageView image = new ImageView(app);
        // Fixed 40×40 layout params give Glide a target size without a layout pass, so the load
        // can finish and set a drawable.
        image.setLayoutParams(new ViewGroup.LayoutParams(40, 40));
        GlideRequest<Drawable> request = requests.load(R.drawable.logo);
        request.into(image);
        waitFor(() -> image.getDrawable() != null);
    }
}
