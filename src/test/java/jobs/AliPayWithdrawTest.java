/*
 * Checks that the withdraw screen shows the bound account read-only, rejects empty or zero amounts
 * without a request, and closes only on a successful reply.
 */
package jobs;

import cn.xz.setting.R;
import cn.xz.setting.activity.AliPaywithdrawalsActivity;

import host.AppTest;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The bound Alipay account is shown locked; an amount is sent and the answer shown. */
public class AliPayWithdrawTest extends AppTest {

    @Test
    public void showsAccountAndSendsAmount() throws Exception {
        loggedIn();
        reply("personal/info", "{\"realname\":\"张三\",\"alipay\":\"a@b.c\"}");
        AliPaywithdrawalsActivity screen = start(AliPaywithdrawalsActivity.class);
        waitFor(() -> text(screen, R.id.et_account).equals("a@b.c"));
        assertEquals("张三", text(screen, R.id.et_name));
        assertFalse(screen.findViewById(R.id.et_name).isEnabled() || screen.findViewById(R.id.et_account).isEnabled());

        // Both "" and "0" get the same toast; the 300 ms null below proves neither one reached the
        // server.
        for (String amount : new String[]{"", "0"}) {
            type(screen, R.id.et_number, amount);
            click(screen, R.id.tv_login);
            assertEquals("请输入提现金额", toast());
        }
        assertNull(sent("task/withdraw", 300));

        // A non-zero code shows the server's message, and the screen stays open for another try.
        reply("task/withdraw", 1, "余额不足", "null");
        type(screen, R.id.et_number, "10.5");
        click(screen, R.id.tv_login);
        assertEquals("price=10.5", sent("task/withdraw"));
        waitFor(() -> "余额不足".equals(toast()));
        assertFalse(screen.isFinishing());

        // The amount is still 10.5 from the last try, so only the reply changes; code 0 closes the
        // screen.
        reply("task/withdraw", 0, "提现申请已提交", "null");
        click(screen, R.id.tv_login);
        assertEquals("price=10.5", sent("task/withdraw"));
        waitFor(() -> "提现申请已提交".equals(toast()));
        assertTrue(screen.isFinishing());
    }
}
