/*
 * Checks that tapping the agreement link on the register screen opens the agreement and loads the
 * server's HTML.
 */
package jobs;

import android.app.Activity;
import android.webkit.WebView;

import cn.tellazo.user.login.activity.AgreementActivity;
import cn.tellazo.user.login.activity.RegisteredActivity;
import cn.xz.user.R;

import host.AppTest;

import org.junit.Test;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The register screen's link opens the user agreement, shown as HTML. */
public class AgreementTest extends AppTest {

    @Test
    public void linkOpensAgreementPage() throws Exception {
        // Here data is a JSON string, not an object, which is why it carries its own escaped
        // quotes.
        reply("declares", "\"<h3>用户协议</h3>\"");
        click(start(RegisteredActivity.class), R.id.tv_UserAgree);
        Activity screen = next();
        assertTrue(screen instanceof AgreementActivity);

        WebView web = screen.findViewById(R.id.wb);
        waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("<body><h3>用户协议</h3></body>"));
    }
}
