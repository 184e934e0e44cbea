package jobs;

import cn.tellazo.user.login.activity.GuideActivity;
import cn.tellazo.user.login.activity.LoginActivity;
import cn.xz.setting.activity.HomeActivity;

import host.AppTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 1: the launcher asks for storage, then opens login or home. */
public class StartTest extends AppTest {

    @Test
    public void opensLoginWithoutTokenAndHomeWithSavedUser() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
        start(GuideActivity.class);
        assertTrue(next() instanceof LoginActivity);

        loggedIn();
        start(GuideActivity.class);
        assertTrue(next() instanceof HomeActivity);
    }
}
