/*
 * Starts GuideActivity three times: with storage refused, with it granted and with a saved user,
 * and checks which screen follows each.
 */
package jobs;

import android.app.Activity;
import android.content.pm.PackageManager;

import cn.tellazo.user.login.activity.GuideActivity;
import cn.tellazo.user.login.activity.LoginActivity;
import cn.xz.setting.activity.HomeActivity;

import host.AppTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;

import java.util.Arrays;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The launcher asks for storage, then opens login or home. */
public class StartTest extends AppTest {

    @Test
    public void opensLoginWithoutTokenAndHomeWithSavedUser() throws Exception {
        // Refused, as a user tapping deny would: the app still opens.
        start(GuideActivity.class);
        // The permission request is read from the next started activity.
        Activity ask = next();
        PermissionsRequest request = shadowOf(ask).getLastRequestedPermission();
        // There is one result per requested permission, so the array length follows the request.
        int[] denied = new int[request.requestedPermissions.length];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        ask.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, denied);
        assertTrue(next() instanceof LoginActivity);

        // With both permissions already granted, the next started activity is the login screen
        // itself.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
        start(GuideActivity.class);
        assertTrue(next() instanceof LoginActivity);

        // Only the saved user differs from the previous start, and home opens instead.
        loggedIn();
        start(GuideActivity.class);
        assertTrue(next() instanceof HomeActivity);
    }
}
