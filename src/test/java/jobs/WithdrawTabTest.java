package jobs;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.xz.setting.R;
import cn.xz.setting.activity.AliPaywithdrawalsActivity;
import cn.xz.setting.activity.HomeActivity;
import cn.xz.setting.activity.WithdrawalsRecordActivity;
import cn.xz.setting.fragment.WithdrawFragment;

import host.AppTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The withdraw tab shows balance and notices; withdraw and records need a bound Alipay. */
public class WithdrawTabTest extends AppTest {

    @Test
    public void showsBalanceAndOpensWithdrawOnlyWhenBound() throws Exception {
        loggedIn();
        HomeTest.serveHome("[]", "");
        View tab = HomeTest.tab(start(HomeActivity.class), WithdrawFragment.class);
        waitFor(() -> text(tab, R.id.tv_available).equals("12.50"));
        RecyclerView notices = tab.findViewById(R.id.recyclerView);
        waitFor(() -> notices.getChildCount() > 0);
        assertEquals("公告一", text(notices.getChildAt(0), R.id.tv));
        // Both buttons give the same toast.
        for (int id : new int[]{R.id.tv_withdraw, R.id.tv_more}) {
            tab.findViewById(id).performClick();
            assertEquals("请先绑定支付宝账号", toast());
        }
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        HomeTest.serveHome("[]", "a@b.c");
        View bound = HomeTest.tab(start(HomeActivity.class), WithdrawFragment.class);
        // The account arrives asynchronously, so withdraw is tapped until a screen is started;
        // peek leaves that screen for next().
        waitFor(() -> {
            bound.findViewById(R.id.tv_withdraw).performClick();
            return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
        });
        assertTrue(next() instanceof AliPaywithdrawalsActivity);
        // By now the account is loaded, so one tap opens the records.
        bound.findViewById(R.id.tv_more).performClick();
        assertTrue(next() instanceof WithdrawalsRecordActivity);
    }
}
