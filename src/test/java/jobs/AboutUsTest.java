/*
 * Checks that About us requests the ABOUT_US article and loads its HTML into the web view.
 */
package jobs;

import android.webkit.WebView;

import cn.tellazo.user.login.activity.AboutUsActivity;
import cn.xz.user.R;

import host.AppTest;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** About us shows the ABOUT_US article. */
public class AboutUsTest extends AppTest {

    @Test
    public void showsAboutUsArticle() throws Exception {
        reply("personal/article", "{\"content\":\"<p>试玩赚钱平台</p>\"}");
        AboutUsActivity screen = start(AboutUsActivity.class);
        // The form body is checked before the web view, because the content arrives only after the
        // reply.
        assertEquals("articleType=ABOUT_US", sent("personal/article"));

        WebView web = screen.findViewById(R.id.wb);
        waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        // The article is loaded wrapped in body tags.
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("<body><p>试玩赚钱平台</p></body>"));
    }
}
