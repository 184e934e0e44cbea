/*
 * Runs UpdateManager.downloadApk against the mock server three times: with a fixed-length body,
 * with a 4096-byte chunked body, and on a path with no reply registered. Progress beans from RxBus
 * go into a list, and each good round waits for the last bean to reach 50000 bytes. Failure
 * arrives on EventBus through onFail instead. The same CompositeDisposable holds the RxBus
 * subscription and goes to every download, and it is disposed in finally.
 */
package rules;

import cn.xz.setting.Download.DownloadBean;
import cn.xz.setting.Download.EventBeanDownload;
import cn.xz.setting.Download.RxBus;
import cn.xz.setting.Download.UpdateManager;

import host.AppTest;

import io.reactivex.disposables.CompositeDisposable;

import okhttp3.mockwebserver.MockResponse;

import okio.Buffer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The APK download writes every byte, reports progress up to the total, and reports failure. */
public class DownloadTest extends AppTest {
    /**
     * Volatile because the posting thread sets it while the test thread polls it in waitFor.
     */
    private volatile boolean failed;

    @Subscribe
    public void onFail(EventBeanDownload event) {
        failed = true;
    }

    @Test
    public void writesAllBytesWithProgressAndReportsFailure() throws Exception {
        // Seed 1 gives the same bytes on every run, and the length matches the "50000" size handed
        // to downloadApk.
        byte[] apk = new byte[50000];
        new Random(1).nextBytes(apk);
        // With a length from the server, and sent in chunks with none, where the task's size counts.
        MockResponse[] replies = {new MockResponse().setBody(new Buffer().write(apk)),
                new MockResponse().setChunkedBody(new Buffer().write(apk), 4096)};
        CompositeDisposable cd = new CompositeDisposable();
        List<DownloadBean> progress = new CopyOnWriteArrayList<>();
        cd.add(RxBus.getDefault().toObservable(DownloadBean.class).subscribe(progress::add));
        EventBus.getDefault().register(this);
        try {
            for (int i = 0; i < replies.length; i++) {
                // Emptied each round so the checks below see only this round's beans.
                progress.clear();
                reply("files/a" + i + ".apk", replies[i]);
                // A separate directory per round keeps the second round from checking the first
                // round's file.
                File file = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "d" + i + "/a.apk");
                UpdateManager.downloadApk(RuntimeEnvironment.getApplication(), server.url("/files/a" + i + ".apk").toString(),
                        file.getPath(), cd, "50000", "r1");
                waitFor(() -> !progress.isEmpty() && progress.get(progress.size() - 1).getBytesReaded() == apk.length);
                // More than one bean means progress came in steps, not only once at the end.
                assertTrue(progress.size() > 1);
                for (DownloadBean bean : progress) {
                    // This holds even for the chunked reply, which sends no length, so the total
                    // must come from the size argument.
                    assertEquals(apk.length, bean.getTotal());
                }
                assertArrayEquals(apk, Files.readAllBytes(file.toPath()));
            }
            assertTrue(!failed);
            UpdateManager.downloadApk(RuntimeEnvironment.getApplication(), server.url("/files/none.apk").toString(),
                    new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "none.apk").getPath(), cd, "1", "r1");
            waitFor(() -> failed);
        } finally {
            EventBus.getDefault().unregister(this);
            cd.dispose();
        }
    }
}
