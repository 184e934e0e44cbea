/*
 * Logs in, serves two withdrawal records and checks the first page request and each row's text.
 */
package jobs;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.xz.setting.R;
import cn.xz.setting.activity.WithdrawalsRecordActivity;

import host.AppTest;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** The records screen asks the first page and lists each withdrawal. */
public class WithdrawRecordsTest extends AppTest {

    @Test
    public void listsFirstPageOfRecords() throws Exception {
        loggedIn();
        // Two records: each row shows the price with 元 appended, and the time and status as given.
        reply("task/withdraw", "{\"records\":[{\"price\":\"10.5\",\"status\":\"审核中\",\"createTime\":\"2024-05-01 10:00\"},"
                + "{\"price\":\"3\",\"status\":\"审核通过\",\"createTime\":\"2024-04-01 09:00\"}]}");
        WithdrawalsRecordActivity screen = start(WithdrawalsRecordActivity.class);
        // The first page, of size 20.
        assertEquals("current=1&size=20", sent("task/withdraw"));
        RecyclerView list = screen.findViewById(R.id.swipe_target);
        waitFor(() -> list.getChildCount() == 2);
        View row = list.getChildAt(0);
        assertEquals("10.5元", text(row, R.id.tv_title));
        assertEquals("2024-05-01 10:00", text(row, R.id.tv_time));
        assertEquals("审核中", text(row, R.id.tv_status));
        assertEquals("审核通过", text(list.getChildAt(1), R.id.tv_status));
        // With records listed, tv_text is gone.
        assertEquals(View.GONE, screen.findViewById(R.id.tv_text).getVisibility());
    }
}
