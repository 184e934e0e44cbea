package host;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import cn.tellazo.user.login.activity.GuideActivity;
import cn.xz.user.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's host: boots the manifest's application and launcher activity under Robolectric, grants
 * the storage permissions as a user tapping allow would, and prints each screen the app opens.
 * With -Dxz.account and -Dxz.password it also types them into the login screen and taps login,
 * then starts the launcher again with that user saved.
 */
@RunWith(RobolectricTestRunner.class)
public class AppHost {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Frames follow the host's clock, as a display's would, so an endless scroll is no busy loop.
        ShadowChoreographer.setPaused(true);
        shadowOf(app).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
        Robolectric.buildActivity(GuideActivity.class).setup();
        Activity screen = next();
        String account = System.getProperty("xz.account");
        if (account != null && screen != null && screen.findViewById(R.id.tv_login) != null) {
            ((EditText) screen.findViewById(R.id.et_name)).setText(account);
            ((EditText) screen.findViewById(R.id.et_pwd)).setText(System.getProperty("xz.password", ""));
            screen.findViewById(R.id.tv_login).performClick();
            next();
            Robolectric.buildActivity(GuideActivity.class).setup();
            next();
        }
    }

    /** Runs the app until it starts another screen, then opens that one (null if none comes). */
    public static Activity next() throws Exception {
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (intent != null && intent.getComponent() != null) {
                Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
                Activity screen = Robolectric.buildActivity(type, intent).setup().get();
                System.out.println("打开的界面: " + type.getSimpleName());
                return screen;
            }
            Thread.sleep(10);
        }
        System.out.println("没有打开新的界面");
        return null;
    }
}
