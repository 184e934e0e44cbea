/*
 * Steps TaskdetailsActivity through its life with an ActivityController so pause, stop and resume
 * can be driven, and reads its requests with body(), which takes them in any order. open() serves
 * task r5 and waits for its details. One test downloads the APK through MyIntentService and checks
 * the progress text. The other installs, runs a 30-second trial timed by MyAppService on the
 * paused main looper and claims the reward; close() destroys the controller after each test.
 */
package jobs;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;

import cn.xz.basiclib.util.ApiUtils;
import cn.xz.setting.Download.DownloadBean;
import cn.xz.setting.Download.MyIntentService;
import cn.xz.setting.Download.RxBus;
import cn.xz.setting.R;
import cn.xz.setting.activity.TaskdetailsActivity;
import cn.xz.setting.setvice.MyAppService;

import host.AppTest;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

import okio.Buffer;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.net.URLDecoder;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A task's details, its APK download with progress, the timed trial and the reward. */
public class TaskTrialTest extends AppTest {
    /**
     * Requests already taken from the server but not yet asked for, as {path, URL-decoded body}.
     */
    private final List<String[]> got = new ArrayList<>();

    /** The body of the next request to this path, whatever order the requests came in. */
    private String body(String path) throws Exception {
        // Up to 500 rounds of idling plus a 10 ms wait for a request, so about five seconds of
        // waiting before null.
        for (int i = 0; i < 500; i++) {
            // Held requests are searched first, so one taken while looking for another path is not
            // lost; e.g. a task/play seen before task/info waits here for body("task/play").
            for (String[] r : got) {
                if (r[0].endsWith("/" + path)) {
                    // Removing the match lets a later call for the same path return the next
                    // request; returning at once keeps the loop off the changed list.
                    got.remove(r);
                    return r[1];
                }
            }
            idle();
            RecordedRequest r = server.takeRequest(10, TimeUnit.MILLISECONDS);
            if (r != null) {
                got.add(new String[]{r.getPath(), URLDecoder.decode(r.getBody().readUtf8(), "UTF-8")});
            }
        }
        return null;
    }

    /**
     * Set by open(), used to step the lifecycle and destroyed in close().
     */
    private ActivityController<TaskdetailsActivity> controller;

    /** Opens task r5 as the task list does and waits for its details. */
    private TaskdetailsActivity open(String url) throws Exception {
        loggedIn();
        // A single task r5 with a 30-second play time and an appSize of 30000, which the download
        // test matches with a 30000-byte file; url becomes appUrl.
        reply("task/info", "{\"records\":[{\"appTaskRunId\":\"r5\",\"appLabel\":\"游戏A\",\"price\":\"1.5\",\"currentPeriod\":\"3\","
                + "\"playTime\":\"30\",\"appUrl\":\"" + url + "\",\"pkgName\":\"com.example.game\",\"appSize\":\"30000\",\"existTask\":4}]}");
        reply("task/play", "{\"remark\":\"N\"}");
        // setup() runs create, start and resume, after which task/info and task/play are both
        // asked.
        controller = Robolectric.buildActivity(TaskdetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TaskdetailsActivity.class).putExtra("id", "r5")).setup();
        TaskdetailsActivity screen = controller.get();
        assertEquals("appTaskRunId=r5", body("task/info"));
        assertEquals("appTaskRunId=r5", body("task/play"));
        waitFor(() -> text(screen, R.id.tv_money).equals("1.5元"));
        // The resume's play answer is in once its loading dialog is gone.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        return screen;
    }

    @After
    public void close() {
        controller.destroy();
    }

    @Test
    public void showsDetailsAndDownloadsWithProgress() throws Exception {
        String url = server.url("/files/a.apk").toString();
        // 30000 bytes, the appSize served by open(), so a complete download shows 100%.
        reply("files/a.apk", new MockResponse().setBody(new Buffer().write(new byte[30000])));
        TaskdetailsActivity screen = open(url);
        assertEquals("游戏A", text(screen, R.id.tv_renwutitle));
        assertEquals("第3期", text(screen, R.id.tv_date));
        assertEquals("试玩30秒", text(screen, R.id.tv_time));

        // Opening the screen starts the download service with the URL as downloadUrl.
        Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(url, download.getStringExtra("downloadUrl"));
        MyIntentService service = Robolectric.buildIntentService(MyIntentService.class, download).create().get();
        // onHandleIntent is protected in IntentService, so it is called by reflection, running the
        // download on the test thread.
        ReflectionHelpers.callInstanceMethod(service, "onHandleIntent", ClassParameter.from(Intent.class, download));
        waitFor(() -> text(screen, R.id.tv_xiazailiang).equals("游戏A下载中100%"));
        // Another download's progress is not this one's.
        RxBus.getDefault().post(new DownloadBean(2, 1));
        idle();
        assertEquals("游戏A下载中100%", text(screen, R.id.tv_xiazailiang));
    }

    @Test
    public void installsPlaysUntilPlayTimeAndClaimsReward() throws Exception {
        TaskdetailsActivity screen = open("");
        Application app = RuntimeEnvironment.getApplication();
        ShadowPackageManager packages = shadowOf(app.getPackageManager());
        // The system's installer; installs from this app are allowed as a user allows them.
        ComponentName installer = new ComponentName("com.android.packageinstaller", "com.android.packageinstaller.InstallStart");
        packages.addActivityIfNotPresent(installer);
        packages.addIntentFilterForActivity(installer, IntentFilter.create(Intent.ACTION_VIEW, "application/vnd.android.package-archive"));
        // Without permission to install unknown apps, the tap opens the settings screen for
        // granting it.
        click(screen, R.id.tv_anzhuang);
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, shadowOf(app).getNextStartedActivity().getAction());
        packages.setCanRequestPackageInstalls(true);
        // Once installs are allowed, the same tap starts the installer on the APK through a file
        // provider URI.
        click(screen, R.id.tv_anzhuang);
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals("content://cn.xz.basiclib.fileprovidersbaseLeLeZan/external/cn.xz.lelezan/游戏A.apk", Uri.decode(install.getData().toString()));
        assertEquals("application/vnd.android.package-archive", install.getType());

        // The game is installed; back on the task, 开始试玩 starts and binds the timer and opens the game.
        ComponentName game = new ComponentName("com.example.game", "com.example.game.Main");
        // A launcher activity for the task's package, so the game can be started.
        packages.addActivityIfNotPresent(game);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        packages.addIntentFilterForActivity(game, launcher);
        ServiceController<MyAppService> timer = Robolectric.buildService(MyAppService.class).create();
        // The screen's bind of MyAppService gets this created instance's binder.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MyAppService.class), timer.get().onBind(null));
        // Coming back to the task resumes the screen, which asks task/play again.
        controller.pause().stop().restart().resume();
        assertEquals("appTaskRunId=r5", body("task/play"));
        // Clearing earlier started services leaves the one started by the tap as the next.
        shadowOf(app).clearStartedServices();
        click(screen, R.id.tv_shiwan);
        // Robolectric only records started services, so the timer's start intent is delivered by
        // hand.
        timer.get().onStartCommand(shadowOf(app).getNextStartedService(), 0, 1);
        assertEquals(game, shadowOf(app).getNextStartedActivity().getComponent());

        // Away in the game until the play time is up, then back on the task.
        reply("task/play", "{\"remark\":\"Y\"}");
        controller.pause().stop();
        // The clock goes on a second at a time, as the timer counts.
        for (int second = 1; second < 30; second++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        assertFalse(ApiUtils.isFinished);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("appTaskRunId=r5&remark=Y", body("task/play"));
        assertEquals(1, shadowOf(app).getUnboundServiceConnections().size());
        // Back from the game, resume asks task/info again before the finished state shows.
        controller.restart().resume();
        assertEquals("appTaskRunId=r5", body("task/info"));
        waitFor(() -> ApiUtils.isFinished);
        assertEquals("已完成", text(screen, R.id.tv_status));
        reply("task/award", 0, "领取成功", "null");
        // Claiming sends task/award; the success answer toasts and closes the screen.
        click(screen, R.id.tv_linqu);
        assertEquals("appTaskRunId=r5", body("task/award"));
        waitFor(() -> "领取成功".equals(toast()));
        assertTrue(screen.isFinishing());
    }
}
