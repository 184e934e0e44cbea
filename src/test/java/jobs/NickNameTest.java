/*
 * Saves a nickname: an empty field only toasts, then "小 明" goes out as name=小明 with its space
 * dropped, and the screen closes and shows the server's message.
 */
package jobs;

import cn.tellazo.user.login.activity.UpdateNickNameActivity;
import cn.xz.user.R;

import host.AppTest;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** A new nickname, spaces dropped, is saved and the screen closes. */
public class NickNameTest extends AppTest {

    @Test
    public void savesNickname() throws Exception {
        reply("personal/saveInfo", 0, "修改成功", "null");
        UpdateNickNameActivity screen = start(UpdateNickNameActivity.class);
        click(screen, R.id.tv_update);
        assertEquals("请输入昵称", toast());

        type(screen, R.id.et_account, "小 明");
        click(screen, R.id.tv_update);
        assertEquals("name=小明", sent("personal/saveInfo"));
        // The screen closes after the server's answer, so this waits instead of asserting at once.
        waitFor(screen::isFinishing);
        assertEquals("修改成功", toast());
    }
}
