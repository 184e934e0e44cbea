/*
 * Checks that the announcements list shows its rows and that tapping a row opens a detail screen,
 * which loads that announcement by id.
 */
package jobs;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.tellazo.user.login.activity.AnnouncementListActivity;
import cn.xz.setting.activity.AnnouncementActivity;
import cn.xz.user.R;

import host.AppTest;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The announcements list; a tapped row opens that announcement. */
public class AnnouncementsTest extends AppTest {

    @Test
    public void listsAnnouncementsAndOpensOne() throws Exception {
        // The object is left unclosed, so it can be closed as is or extended with a content field
        // for the detail reply.
        String notice = "{\"id\":\"7\",\"title\":\"系统维护\",\"createTime\":\"2024-05-01 08:00\"";
        reply("personal/notice", "{\"records\":[" + notice + "}]}");
        RecyclerView list = start(AnnouncementListActivity.class).findViewById(R.id.swipe_target);
        // The list asks with noticeId=-3 for page 1 of 20.
        assertEquals("noticeId=-3&current=1&size=20", sent("personal/notice"));
        waitFor(() -> list.getChildCount() > 0);
        assertEquals("系统维护", text(list.getChildAt(0), R.id.tv_title));
        assertEquals("2024-05-01 08:00", text(list.getChildAt(0), R.id.tv_time));

        // The detail screen asks the same path, so its reply replaces the list's before the tap.
        reply("personal/notice", "{\"records\":[" + notice + ",\"content\":\"今晚停机两小时\"}]}");
        list.getChildAt(0).performClick();
        Activity detail = next();
        assertTrue(detail instanceof AnnouncementActivity);
        assertEquals("noticeId=7", sent("personal/notice"));
        // Title and date are read inside the content view's parent container.
        View body = (View) detail.findViewById(R.id.tv_content).getParent();
        waitFor(() -> text(body, R.id.tv_content).equals("今晚停机两小时"));
        assertEquals("系统维护", text(body, R.id.tv_title));
        assertEquals("2024-05-01 08:00", text(body, R.id.tv_date));
    }
}
