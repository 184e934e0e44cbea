/*
 * Checks that the contact screen shows both contacts from the server's list, by name and value.
 */
package jobs;

import cn.tellazo.user.login.activity.ComtServiceActivity;
import cn.xz.user.R;

import host.AppTest;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** Contact service shows the two contacts the server gives. */
public class ContactServiceTest extends AppTest {

    @Test
    public void showsContacts() throws Exception {
        reply("personal/contact", "[{\"name\":\"客服微信\",\"value\":\"kf_01\"},{\"name\":\"客服电话\",\"value\":\"400-100-2000\"}]");
        ComtServiceActivity screen = start(ComtServiceActivity.class);
        // The first value appearing shows the reply has been applied; the rest are then checked
        // straight away.
        waitFor(() -> text(screen, R.id.tv_contactnumber).equals("kf_01"));
        assertEquals("客服微信", text(screen, R.id.contactnumber1));
        assertEquals("客服电话", text(screen, R.id.contactnumber2));
        assertEquals("400-100-2000", text(screen, R.id.tv_contactnumber2));
    }
}
