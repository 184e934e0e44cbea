/*
 * Logs in, opens home with an empty task list through HomeTest.serveHome and works on the view of
 * its MyFragment tab. It waits for the profile, checks the shown fields, taps each link and checks
 * the screen that opens, then logs out through a confirm dialog. After logout it expects the login
 * screen, an empty saved token and home finishing.
 */
package jobs;

import android.view.View;

import cn.tellazo.user.login.activity.LoginActivity;
import cn.xz.basiclib.XZUserManager;
import cn.xz.setting.R;
import cn.xz.setting.activity.HomeActivity;
import cn.xz.setting.fragment.MyFragment;

import host.AppTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The me tab shows the profile and version, opens its links, and logs out. */
public class MeTabTest extends AppTest {

    @Test
    public void showsProfileOpensLinksAndLogsOut() throws Exception {
        loggedIn();
        HomeTest.serveHome("[]", "");
        HomeActivity home = start(HomeActivity.class);
        View tab = HomeTest.tab(home, MyFragment.class);
        // The profile is filled in asynchronously, so the other fields are read only after the
        // name shows.
        waitFor(() -> text(tab, R.id.tv_name).equals("用户名：demo01"));
        assertEquals("昵称：demo01", text(tab, R.id.tv_ckname));
        assertEquals("UID:7", text(tab, R.id.tv_uid));
        assertEquals("1.0", text(tab, R.id.tv_banben));

        // links and screens are matched by index, so a link added to one array needs its screen's
        // simple name at the same place in the other.
        int[] links = {R.id.tv_binding, R.id.tv_income, R.id.tv_announcement, R.id.tv_problem, R.id.tv_service, R.id.tv_about_us, R.id.tv_ckname};
        String[] screens = {"AliPayInfoActivity", "IncomeActivity", "AnnouncementListActivity", "CommonProblemActivity",
                "ComtServiceActivity", "AboutUsActivity", "UpdateNickNameActivity"};
        for (int i = 0; i < links.length; i++) {
            tab.findViewById(links[i]).performClick();
            assertEquals(screens[i], next().getClass().getSimpleName());
        }

        reply("logout", 0, "成功", "null");
        tab.findViewById(R.id.tv_outlogin).performClick();
        // The logout request is checked only after the dialog's submit button is pressed.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_submit).performClick();
        assertNotNull(sent("logout"));
        assertTrue(next() instanceof LoginActivity);
        assertEquals("", XZUserManager.getUserInfo().getToken());
        assertEquals("已退出登录", toast());
        assertTrue(home.isFinishing());
    }
}
