/*
 * Drives the login screen as a user would and checks the request it sends and what follows. The
 * success test sets the login answer before opening the screen, then expects the home screen and
 * the returned token kept by XZUserManager. The checks test runs four bad inputs in turn through
 * one screen, each expecting its own toast, and ends by asserting that no login request was sent.
 */
package jobs;

import cn.tellazo.user.login.activity.LoginActivity;
import cn.xz.basiclib.XZUserManager;
import cn.xz.setting.activity.HomeActivity;
import cn.xz.user.R;

import host.AppTest;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Log in, the user is saved and home opens; the form's checks stop bad input. */
public class LoginTest extends AppTest {

    @Test
    public void logsInSavesUserAndOpensHome() throws Exception {
        reply("login", "{\"token\":\"abc\",\"packet\":true,\"account\":\"demo01\"}");
        LoginActivity screen = start(LoginActivity.class);
        type(screen, R.id.et_name, "demo01");
        type(screen, R.id.et_pwd, "123456");
        click(screen, R.id.tv_login);

        assertEquals("account=demo01&password=123456", sent("login"));
        assertTrue(next() instanceof HomeActivity);
        assertEquals("abc", XZUserManager.getUserInfo().getToken());
    }

    @Test
    public void checksNameThenPassword() throws Exception {
        LoginActivity screen = start(LoginActivity.class);
        // Each row passes the earlier checks and fails one, so rows follow the order of the
        // checks; e.g. "abcd" is not empty but is one short of five characters.
        String[][] cases = {{"", "123456", "请输入用户名"}, {"abcd", "123456", "请输入5-11位数字或字母"},
                {"abcde", "", "请输入登录密码"}, {"abcde", "12345", "请输入6-16位登录密码"}};
        for (String[] c : cases) {
            type(screen, R.id.et_name, c[0]);
            type(screen, R.id.et_pwd, c[1]);
            click(screen, R.id.tv_login);
            assertEquals(c[2], toast());
        }
        assertNull(sent("login", 300));
    }
}
