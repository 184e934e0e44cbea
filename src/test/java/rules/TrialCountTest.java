package rules;

import android.content.Intent;
import android.os.Looper;

import cn.xz.basiclib.util.ApiUtils;
import cn.xz.setting.Download.EventBeanFinish;
import cn.xz.setting.Download.EventBeanTime;
import cn.xz.setting.setvice.MyAppService;

import host.AppTest;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The trial count: a return before platTime reports the seconds; reaching it ends the trial. */
public class TrialCountTest extends AppTest {
    private final List<Object> events = new CopyOnWriteArrayList<>();

    @Subscribe
    public void onTime(EventBeanTime event) {
        events.add("time " + event.getTime());
    }

    @Subscribe
    public void onFinish(EventBeanFinish event) {
        events.add("finish " + event.getFinish());
    }

    private static ServiceController<MyAppService> trial(int platTime, int time) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyAppService.class)
                .putExtra("platTime", platTime).putExtra("time", time);
        return Robolectric.buildService(MyAppService.class, intent).create().startCommand(0, 1);
    }

    private static void seconds(int n) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(n));
    }

    @Test
    public void reportsAnEarlyReturnThenFinishesAtPlayTime() throws Exception {
        EventBus.getDefault().register(this);
        try {
            trial(10, 2);
            assertEquals(1, ApiUtils.innn);
            seconds(3);
            ApiUtils.innn = 0;
            seconds(20);
            assertEquals("[time 5]", events.toString());

            events.clear();
            ServiceController<MyAppService> service = trial(10, 5);
            seconds(4);
            assertTrue(events.isEmpty());
            assertFalse(shadowOf(service.get()).isStoppedBySelf());
            seconds(1);
            assertEquals("[finish true]", events.toString());
            assertEquals("cn.xz.setting.activity.EndReceiver",
                    shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0).getAction());
            assertTrue(shadowOf(service.get()).isStoppedBySelf());
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }
}
