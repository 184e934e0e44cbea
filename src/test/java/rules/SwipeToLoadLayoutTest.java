/*
 * Inflates R.layout.layout_recyclerview and fills its RecyclerView with 50 rows of 100 px inside a
 * 1080 by 1000 px frame that is measured and laid out by hand. Synthetic drags go through
 * dispatchTouchEvent. The tests count the refresh and load-more callbacks and use the list's
 * translationY to see whether a header or footer is held open. Each test ends a refresh or load
 * with setRefreshing(false) or setLoadingMore(false) and expects the list back at 0.
 */
package rules;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import cn.xz.basiclib.widget.swipetoloadlayout.SwipeToLoadLayout;
import cn.xz.user.R;

import host.AppTest;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static android.view.View.MeasureSpec.EXACTLY;
import static android.view.View.MeasureSpec.makeMeasureSpec;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The lists' layout: pull down at the top refreshes, pull up at the bottom loads more. */
public class SwipeToLoadLayoutTest extends AppTest {
    private View root;
    private SwipeToLoadLayout swipe;
    private RecyclerView list;
    /**
     * One-element arrays so the listener lambdas can count calls.
     */
    private final int[] refreshes = {0};
    private final int[] loads = {0};

    @Before
    public void inflateList() {
        Context context = RuntimeEnvironment.getApplication();
        root = LayoutInflater.from(context).inflate(R.layout.layout_recyclerview, null);
        swipe = root.findViewById(R.id.swipe_toload_layout);
        list = root.findViewById(R.id.swipe_target);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
                View row = new View(context);
                // -1 is MATCH_PARENT, so each row spans the width and is 100 px tall.
                row.setLayoutParams(new RecyclerView.LayoutParams(-1, 100));
                return new RecyclerView.ViewHolder(row) {
                };
            }

            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            public int getItemCount() {
                // 50 rows of 100 px make 5000 px, five times the 1000 px height, so the bottom is
                // reached only by scrolling.
                return 50;
            }
        });
        // The view is not in any window, so it is measured and laid out here before any drag.
        layout();
        swipe.setOnRefreshListener(() -> refreshes[0]++);
        swipe.setOnLoadMoreListener(() -> loads[0]++);
    }

    @Test
    public void longPullDownRefreshesUntilToldShortPullDoesNot() {
        // A 60 px pull stays below the refresh distance, and the list springs back.
        drag(60);
        assertEquals(0, refreshes[0]);
        assertEquals(0, list.getTranslationY(), 0);
        drag(400);
        assertEquals(1, refreshes[0]);
        assertTrue(list.getTranslationY() > 0);
        // A second pull while refreshing must not call the listener again.
        drag(400);
        assertEquals(1, refreshes[0]);
        assertTrue(list.getTranslationY() > 0);
        swipe.setRefreshing(false);
        assertEquals(0, list.getTranslationY(), 0);
        drag(400);
        assertEquals(2, refreshes[0]);
    }

    @Test
    public void pullUpLoadsMoreOnlyAtTheBottomWhenEnabled() {
        // The list starts at the top, so a pull up must not load.
        drag(-400);
        assertEquals(0, loads[0]);
        list.scrollToPosition(49);
        // scrollToPosition takes effect only on the next layout pass.
        layout();
        swipe.setLoadMoreEnabled(false);
        drag(-400);
        assertEquals(0, loads[0]);
        assertEquals(0, list.getTranslationY(), 0);
        swipe.setLoadMoreEnabled(true);
        drag(-400);
        assertEquals(1, loads[0]);
        assertTrue(list.getTranslationY() < 0);
        swipe.setLoadingMore(false);
        assertEquals(0, list.getTranslationY(), 0);
        // At the bottom, a pull down must not refresh.
        drag(400);
        assertEquals(0, refreshes[0]);
    }

    private void layout() {
        // EXACTLY forces the root to 1080 by 1000 px, whatever the layout asks for.
        root.measure(makeMeasureSpec(1080, EXACTLY), makeMeasureSpec(1000, EXACTLY));
        root.layout(0, 0, 1080, 1000);
    }

    /** A finger put down mid-screen, moved dy pixels in three steps, held still, then lifted. */
    private void drag(int dy) {
        // Each pair is the event time in ms and the y offset. drag(400) gives 0, 100, 200 and 400,
        // holds at 400 until 500 ms, then lifts at 510 ms. With integer division, drag(60) moves
        // 15, 30 and 60.
        int[][] steps = {{0, 0}, {10, dy / 4}, {20, dy / 2}, {30, dy}, {500, dy}, {510, dy}};
        for (int i = 0; i < steps.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == steps.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // x stays at 500, and y starts mid-screen at 500 and moves by the offset. The down
            // time is 0 for every event.
            MotionEvent event = MotionEvent.obtain(0, steps[i][0], action, 500, 500 + steps[i][1], 0);
            swipe.dispatchTouchEvent(event);
            // Recycling after dispatch returns the event to MotionEvent's pool.
            event.recycle();
        }
    }
}
