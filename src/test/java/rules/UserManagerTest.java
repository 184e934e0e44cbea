package rules;

import api.UserServiceFactory;
import cn.xz.basiclib.XZUserManager;

import host.AppTest;

import org.junit.Test;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The saved token travels in the token header; after a reset nobody is logged in again. */
public class UserManagerTest extends AppTest {

    @Test
    public void tokenHeaderFollowsTheSavedUser() throws Exception {
        loggedIn();
        assertEquals("t1", tokenSent());
        XZUserManager.resetUserInfo();
        assertNull(tokenSent());
    }

    private static String tokenSent() throws Exception {
        UserServiceFactory.myInfo().subscribe(bean -> {
        }, error -> {
        });
        return server.takeRequest(5, TimeUnit.SECONDS).getHeader("token");
    }
}
