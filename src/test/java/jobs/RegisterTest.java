/*
 * Covers registration reached from the login screen, and the form's checks. The success test
 * expects a new login screen, the registration screen finishing and the login screen it started
 * from finishing too. The checks test runs eight bad inputs through one screen, asserts no request
 * was sent, then shows the server's refusal as a toast.
 */
package jobs;

import cn.tellazo.user.login.activity.LoginActivity;
import cn.tellazo.user.login.activity.RegisteredActivity;
import cn.xz.user.R;

import host.AppTest;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Register from login, then a single login screen opens; the form's checks stop bad input. */
public class RegisterTest extends AppTest {

    /**
     * Fields are filled in the order name, password, confirmation, security code, then submitted;
     * only v[0] to v[3] are read, so a case row with its expected toast at v[4] can be passed
     * whole.
     */
    private static void fill(RegisteredActivity screen, String... v) {
        type(screen, R.id.et_name, v[0]);
        type(screen, R.id.et_pwd, v[1]);
        type(screen, R.id.et_pwd2, v[2]);
        type(screen, R.id.et_security_code, v[3]);
        click(screen, R.id.tv_registered);
    }

    @Test
    public void registersAndOpensLogin() throws Exception {
        reply("register", "null");
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.ll_registered);
        RegisteredActivity screen = (RegisteredActivity) next();
        fill(screen, "demo02", "123456", "123456", "654321");

        assertEquals("account=demo02&password=123456&confirmPwd=123456&security=654321", sent("register"));
        assertTrue(next() instanceof LoginActivity);
        assertEquals("注册成功", toast());
        assertTrue(screen.isFinishing());
        // The new login screen closes the one the user came from.
        assertTrue(login.isFinishing());
    }

    @Test
    public void checksNamePasswordsThenSecurityCode() throws Exception {
        RegisteredActivity screen = start(RegisteredActivity.class);
        // Rows follow the order of the checks, each passing the earlier ones; e.g. "12345" in both
        // password fields is caught by the 6-16 length rule before the match rule is reached.
        String[][] cases = {{"", "123456", "123456", "654321", "请输入用户名"},
                {"abcd", "123456", "123456", "654321", "请输入5-11位数字或字母"},
                {"abcde", "", "123456", "654321", "请输入登录密码"},
                {"abcde", "123456", "", "654321", "请确认登录密码"},
                {"abcde", "12345", "12345", "654321", "请输入6-16位登录密码"},
                {"abcde", "123456", "123457", "654321", "两次输入密码不一致"},
                {"abcde", "123456", "123456", "", "请输入安全密码"},
                {"abcde", "123456", "123456", "65432", "请输入6位安全密码"}};
        for (String[] c : cases) {
            fill(screen, c);
            assertEquals(c[4], toast());
        }
        assertNull(sent("register", 300));

        // An answer with code 1 is a refusal whose message is shown as the toast.
        reply("register", 1, "账号已存在", "null");
        fill(screen, "abcde", "123456", "123456", "654321");
        waitFor(() -> "账号已存在".equals(toast()));
    }
}
