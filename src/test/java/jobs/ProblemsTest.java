/*
 * Exercises the common problems screen; its list and each problem's details both ask
 * personal/problem. The first test lists one problem and taps it, swapping the canned answer
 * before the tap so the details screen gets content. The second test fills a first page and checks
 * that a failed load of page two is asked for again.
 */
package jobs;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;

import cn.tellazo.user.login.activity.CommonProblemActivity;
import cn.tellazo.user.login.activity.ProblemdetailsActivity;
import cn.xz.user.R;

import host.AppTest;

import org.junit.Test;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The common problems list; a tapped row opens that problem's answer. */
public class ProblemsTest extends AppTest {

    @Test
    public void listsProblemsAndOpensOne() throws Exception {
        reply("personal/problem", "{\"records\":[{\"problemId\":\"3\",\"title\":\"如何提现\"}]}");
        RecyclerView list = start(CommonProblemActivity.class).findViewById(R.id.swipe_target);
        // The list asks with problemId -1 and pages of 20, starting at page 1.
        assertEquals("problemId=-1&current=1&size=20", sent("personal/problem"));
        waitFor(() -> list.getChildCount() > 0);
        assertEquals("如何提现", text(list.getChildAt(0), R.id.tv_title));

        reply("personal/problem", "{\"records\":[{\"problemId\":\"3\",\"content\":\"<p>绑定支付宝后提现</p>\"}]}");
        list.getChildAt(0).performClick();
        Activity detail = next();
        assertTrue(detail instanceof ProblemdetailsActivity);
        // The details ask for the tapped row's problemId, here 3.
        assertEquals("problemId=3", sent("personal/problem"));
        WebView web = detail.findViewById(R.id.web_view);
        waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        // The answer's HTML content is loaded into the WebView inside a body element.
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("<body><p>绑定支付宝后提现</p></body>"));
    }

    @Test
    public void failedPageIsAskedForAgain() throws Exception {
        // Twenty records fill the first page of size 20, after which a pull asks for page 2.
        reply("personal/problem", "{\"records\":[" + String.join(",", Collections.nCopies(20, "{\"title\":\"问题\"}")) + "]}");
        CommonProblemActivity screen = start(CommonProblemActivity.class);
        RecyclerView list = screen.findViewById(R.id.swipe_target);
        sent("personal/problem");
        waitFor(() -> list.getChildCount() > 0);
        reply("personal/problem", 1, "失败", "null");
        // Both pulls ask for current=2: after the failed answer the page number stays at 2 and
        // does not move to 3.
        for (int i = 0; i < 2; i++) {
            IncomeTest.pull(list, screen.findViewById(R.id.swipe_toload_layout), false);
            assertEquals("problemId=-1&current=2&size=20", sent("personal/problem"));
            waitFor(() -> list.getTranslationY() == 0);
        }
    }
}
