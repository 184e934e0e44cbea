/*
 * Covers resetting the password with the account's security code. The success test expects one
 * request with account, new password, confirmation and code, then the login screen and the reset
 * screen finishing. The checks test runs eight bad inputs, asserts nothing was sent, then shows
 * the server's refusal as a toast.
 */
package jobs;

import cn.tellazo.user.login.activity.ForgetPwdActivity;
import cn.tellazo.user.login.activity.LoginActivity;
import cn.xz.user.R;

import host.AppTest;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Reset the password with the security code, then login opens; the checks stop bad input. */
public class ResetPasswordTest extends AppTest {

    /**
     * Filled in the screen's order: name, security code, new password, confirmation; v[4] of a
     * case row is not read.
     */
    private static void fill(ForgetPwdActivity screen, String... v) {
        type(screen, R.id.et_name, v[0]);
        type(screen, R.id.et_SecurityCode, v[1]);
        type(screen, R.id.et_new_pwd, v[2]);
        type(screen, R.id.et_new_pwd2, v[3]);
        click(screen, R.id.tv_Confirm);
    }

    @Test
    public void resetsAndOpensLogin() throws Exception {
        reply("forgetPwd", "null");
        ForgetPwdActivity screen = start(ForgetPwdActivity.class);
        fill(screen, "demo01", "654321", "abc123", "abc123");

        // The body's field order differs from the form's: the security code goes last.
        assertEquals("account=demo01&password=abc123&confirmPwd=abc123&security=654321", sent("forgetPwd"));
        assertTrue(next() instanceof LoginActivity);
        assertEquals("修改成功", toast());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void checksNameSecurityCodeThenPasswords() throws Exception {
        ForgetPwdActivity screen = start(ForgetPwdActivity.class);
        // Unlike registration, the security code is checked before the passwords; each row passes
        // every earlier check, e.g. "65432" fails the six-digit rule once the name is valid.
        String[][] cases = {{"", "654321", "123456", "123456", "请输入用户名"},
                {"abcd", "654321", "123456", "123456", "请输入5-11位数字或字母"},
                {"abcde", "", "123456", "123456", "请输入安全密码"},
                {"abcde", "65432", "123456", "123456", "请输入6位安全密码"},
                {"abcde", "654321", "", "123456", "请输入登录密码"},
                {"abcde", "654321", "123456", "", "请确认登录密码"},
                {"abcde", "654321", "12345", "12345", "请输入6-16位登录密码"},
                {"abcde", "654321", "123456", "123457", "两次输入密码不一致"}};
        for (String[] c : cases) {
            fill(screen, c);
            assertEquals(c[4], toast());
        }
        assertNull(sent("forgetPwd", 300));

        reply("forgetPwd", 1, "安全密码错误", "null");
        fill(screen, "abcde", "654321", "123456", "123456");
        waitFor(() -> "安全密码错误".equals(toast()));
    }
}
