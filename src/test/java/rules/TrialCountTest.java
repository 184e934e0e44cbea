/*
 * Starts MyAppService through Robolectric with platTime 10 and time 2 and expects
 * ApiUtils.inTrialApp to be set. It advances the main looper 3 seconds, clears the flag as a
 * returning user would, then runs 20 more seconds. Exactly one EventBeanTime with time 5 must
 * arrive. Events are kept as strings so the whole list compares in one assertion.
 */
package rules;

import android.content.Intent;
import android.os.Looper;

import cn.xz.basiclib.util.ApiUtils;
import cn.xz.setting.Download.EventBeanTime;
import cn.xz.setting.setvice.MyAppService;

import host.AppTest;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The trial count: a return before platTime reports the seconds counted away. */
public class TrialCountTest extends AppTest {
    private final List<Object> events = new CopyOnWriteArrayList<>();

    @Subscribe
    public void onTime(EventBeanTime event) {
        events.add("time " + event.getTime());
    }

    private static void seconds(int n) {
        // Advances the paused main looper's clock by n seconds and runs the tasks that fall due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(n));
    }

    @Test
    public void reportsTheSecondsOfAnEarlyReturn() throws Exception {
        EventBus.getDefault().register(this);
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyAppService.class)
                    .putExtra("platTime", 10).putExtra("time", 2);
            // The service gets onCreate, then onStartCommand with flags 0 and start id 1.
            Robolectric.buildService(MyAppService.class, intent).create().startCommand(0, 1);
            assertEquals(1, ApiUtils.inTrialApp);
            seconds(3);
            // TaskdetailsActivity.onResume clears the flag when the user comes back.
            ApiUtils.inTrialApp = 0;
            // This runs well past platTime 10, so any later report would appear too; only one is
            // expected.
            seconds(20);
            assertEquals("[time 5]", events.toString());
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }
}
