/*
 * Checks that the configure tab rejects an empty code locally and otherwise sends it, showing the
 * server's message for both success and failure.
 */
package jobs;

import android.view.View;
import android.widget.TextView;

import cn.xz.setting.R;
import cn.xz.setting.activity.HomeActivity;
import cn.xz.setting.fragment.ConfiFragment;

import host.AppTest;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The configure tab sends an authorisation code and shows the server's answer. */
public class ConfigureTest extends AppTest {

    @Test
    public void sendsCodeAndShowsAnswer() throws Exception {
        loggedIn();
        // Home opens all its tabs, so their requests need answers even here.
        HomeTest.serveHome("[]", "");
        View tab = HomeTest.tab(start(HomeActivity.class), ConfiFragment.class);
        TextView code = tab.findViewById(R.id.et_account);
        tab.findViewById(R.id.tv_submit).performClick();
        assertEquals("请输入授权码", toast());
        // Nothing may reach task/auth within 300 ms after an empty submit.
        assertNull(sent("task/auth", 300));

        // Each pair is a reply code and the message that must come back as a toast.
        String[][] cases = {{"0", "授权成功"}, {"1", "授权码错误"}};
        for (String[] c : cases) {
            reply("task/auth", Integer.parseInt(c[0]), c[1], "null");
            code.setText("AB12");
            tab.findViewById(R.id.tv_submit).performClick();
            assertEquals("auth=AB12", sent("task/auth"));
            waitFor(() -> c[1].equals(toast()));
        }
    }
}
