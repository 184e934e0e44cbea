/*
 * Checks that home's radio buttons pick pages of the non-sliding pager, and that a first back
 * press only shows a toast. Also gives other tests serveHome and tab, to open home and reach one
 * of its fragments.
 */
package jobs;

import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;

import cn.xz.basiclib.base.fragmentactivity.UnSlidableViewPager;
import cn.xz.setting.R;
import cn.xz.setting.activity.HomeActivity;

import host.AppTest;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** Home's radio buttons switch its four tabs; the first back press only warns. */
public class HomeTest extends AppTest {

    /** The server answers every request the four tabs make when home opens. */
    static void serveHome(String tasks, String alipay) {
        // These five paths cover what the tabs ask for on open; tasks must be a JSON array, and
        // alipay is pasted into a string field.
        reply("personal/banner", "{\"records\":[{\"img\":\"b1.png\"}]}");
        reply("task/info", "{\"records\":" + tasks + "}");
        reply("task/walletInfo", "{\"totalPrice\":\"12.50\"}");
        reply("personal/info", "{\"account\":\"demo01\",\"uid\":\"7\",\"realname\":\"张三\",\"alipay\":\"" + alipay + "\"}");
        reply("personal/notice", "{\"records\":[{\"content\":\"公告一\"}]}");
    }

    /** The view of the home tab of this class, once the pager has made it. */
    static View tab(HomeActivity home, Class<? extends Fragment> type) throws Exception {
        // A one-slot array lets the lambda hand the found view out.
        View[] view = new View[1];
        waitFor(() -> {
            for (Fragment f : home.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(f)) {
                    // A fragment can exist before its view does; waiting until getView is non-null
                    // means the tab has been laid out.
                    view[0] = f.getView();
                }
            }
            // If no fragment of the type ever gets a view, waitFor fails the test.
            return view[0] != null;
        });
        return view[0];
    }

    @Test
    public void switchesTabsAndWarnsOnBack() throws Exception {
        loggedIn();
        serveHome("[]", "a@b.c");
        HomeActivity home = start(HomeActivity.class);
        UnSlidableViewPager pager = home.findViewById(R.id.fl_content);
        assertEquals(0, pager.getCurrentItem());
        // Buttons and pages pair by index: mine→3, peizhi→1, tixian→2, home→0, ending back on the
        // first tab.
        int[] buttons = {R.id.rb_mine, R.id.rb_peizhi, R.id.rb_tixian, R.id.rb_home};
        int[] pages = {3, 1, 2, 0};
        for (int i = 0; i < buttons.length; i++) {
            click(home, buttons[i]);
            assertEquals(pages[i], pager.getCurrentItem());
        }
        // A single key-down with no second press: home shows the warning toast and does not
        // finish.
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", toast());
        assertFalse(home.isFinishing());
    }
}
