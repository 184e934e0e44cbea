/*
 * Checks that a bound account loads locked, that 修改 unlocks the fields, and that the saved values
 * go out as a form, after which the screen closes.
 */
package jobs;

import android.widget.TextView;

import cn.tellazo.user.login.activity.AliPayInfoActivity;
import cn.xz.user.R;

import host.AppTest;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A bound Alipay account is shown locked; 修改 unlocks it and the change, spaces taken out, is saved. */
public class AliPayInfoTest extends AppTest {

    @Test
    public void showsBoundAccountLockedThenSavesChange() throws Exception {
        reply("personal/info", "{\"realname\":\"张三\",\"alipay\":\"13800000000\"}");
        reply("personal/saveInfo", 0, "保存成功", "null");
        AliPayInfoActivity screen = start(AliPayInfoActivity.class);
        TextView name = screen.findViewById(R.id.et_name);
        // The name field becomes disabled only once the info reply has been applied, so this waits
        // for the data.
        waitFor(() -> !name.isEnabled());
        assertEquals("张三", name.getText().toString());
        assertEquals("13800000000", text(screen, R.id.et_account));
        assertFalse(screen.findViewById(R.id.tv_ali_pay).isEnabled());

        click(screen, R.id.tv_more);
        assertTrue(name.isEnabled());
        assertEquals("确认修改", text(screen, R.id.tv_ali_pay));
        // The value is typed with spaces, and the field then holds only the digits, so spaces are
        // dropped as they are entered.
        type(screen, R.id.et_account, "139 0000 0000");
        assertEquals("13900000000", text(screen, R.id.et_account));
        assertEquals("张三", name.getText().toString());
        click(screen, R.id.tv_ali_pay);

        // The saved account is the space-free one, and the name is unchanged.
        assertEquals("alipay=13900000000&realname=张三", sent("personal/saveInfo"));
        waitFor(screen::isFinishing);
        assertEquals("保存成功", toast());
    }
}
