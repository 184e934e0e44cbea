/*
 * Checks how an income row is shown, and the list paging rule, driven by real drag gestures on the
 * refresh layout.
 */
package jobs;

import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import cn.tellazo.user.login.activity.IncomeActivity;
import cn.xz.user.R;

import host.AppTest;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** Income records; the paging rule the lists share, driven by pulling the list. */
public class IncomeTest extends AppTest {

    @Test
    public void showsIncomeRecords() throws Exception {
        // time is epoch milliseconds as a string, and price is joined with unit.
        reply("personal/cashflow", "{\"records\":[{\"name\":\"试玩奖励\",\"time\":\"1700000000000\",\"price\":\"2.50\",\"unit\":\"元\"}]}");
        RecyclerView list = start(IncomeActivity.class).findViewById(R.id.swipe_target);
        waitFor(() -> list.getChildCount() > 0);
        View row = list.getChildAt(0);
        assertEquals("试玩奖励", text(row, R.id.tv_title));
        assertEquals("2.50元", text(row, R.id.tv_money));
        // The expected date is formatted in the host's default time zone, as the row's would be.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date(1700000000000L)), text(row, R.id.tv_time));
    }

    @Test
    public void loadMoreAppendsRefreshReplacesShortPageEnds() throws Exception {
        // A full page of 20 leaves room for more pages.
        reply("personal/cashflow", page(20));
        IncomeActivity screen = start(IncomeActivity.class);
        RecyclerView list = screen.findViewById(R.id.swipe_target);
        View layout = screen.findViewById(R.id.swipe_toload_layout);
        assertEquals("op=1&current=1&size=20", sent("personal/cashflow"));
        waitFor(() -> list.getChildCount() > 0);

        // Pulling up at the end asks for page 2, and its rows are added: 20 + 20 = 40.
        pull(list, layout, false);
        assertEquals("op=1&current=2&size=20", sent("personal/cashflow"));
        waitFor(() -> list.getAdapter().getItemCount() == 40);
        // A failed page is asked for again.
        reply("personal/cashflow", 1, "失败", "null");
        // After the failed page 3, the next pull asks for page 3 again, not page 4.
        pull(list, layout, false);
        assertEquals("op=1&current=3&size=20", sent("personal/cashflow"));
        // translationY returning to 0 marks the drag layout settling after the failure.
        waitFor(() -> list.getTranslationY() == 0);
        reply("personal/cashflow", page(20));
        pull(list, layout, false);
        assertEquals("op=1&current=3&size=20", sent("personal/cashflow"));
        waitFor(() -> list.getAdapter().getItemCount() == 60);

        // Pulling down refreshes from page 1, and the 5 rows replace all 60.
        reply("personal/cashflow", page(5));
        pull(list, layout, true);
        assertEquals("op=1&current=1&size=20", sent("personal/cashflow"));
        waitFor(() -> list.getAdapter().getItemCount() == 5);

        // 5 < 20 marks the last page, so a further pull sends nothing.
        pull(list, layout, false);
        assertNull(sent("personal/cashflow", 300));
    }

    private static String page(int size) {
        // Each record has only name and time, enough to fill rows and count items.
        return "{\"records\":[" + String.join(",", Collections.nCopies(size, "{\"name\":\"奖励\",\"time\":\"0\"}")) + "]}";
    }

    /** A finger put down at the list's top (or bottom, with the list scrolled there) and moved 600px down (or up). */
    static void pull(RecyclerView list, View layout, boolean down) throws Exception {
        // The list is scrolled to the matching end first, because a pull only counts once the list
        // can scroll no further that way.
        list.scrollToPosition(down ? 0 : list.getAdapter().getItemCount() - 1);
        waitFor(() -> !list.canScrollVertically(down ? -1 : 1));
        // The finger starts 10 px inside the layout's top or bottom edge.
        float from = down ? 10 : layout.getHeight() - 10;
        float to = down ? from + 600 : from - 600;
        long t = SystemClock.uptimeMillis();
        // Six events 20 ms apart: DOWN, four MOVEs 150 px each, then UP at the end point; down
        // from 10 gives y = 10, 160, 310, 460, 610, 610.
        for (int i = 0; i <= 5; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 5 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, action, 100, from + (to - from) * Math.min(i, 4) / 4, 0));
        }
    }
}
