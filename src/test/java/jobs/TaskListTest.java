/*
 * Logs in, serves home two tasks and checks the task tab's rows and buttons. A task with existTask
 * 1 shows 抢任务 and opens TaskdetailsActivity with its run id; one with existTask 2 shows 已完成 and
 * only toasts when tapped.
 */
package jobs;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.xz.setting.R;
import cn.xz.setting.activity.HomeActivity;
import cn.xz.setting.activity.TaskdetailsActivity;
import cn.xz.setting.fragment.HomeFragment;

import host.AppTest;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The task tab lists the tasks; an open task opens its trial, a done one says so. */
public class TaskListTest extends AppTest {

    @Test
    public void listsTasksAndOpensAnOpenOne() throws Exception {
        loggedIn();
        // The second task has no period, play time or count, yet it still gets a row.
        HomeTest.serveHome("[{\"appTaskRunId\":\"r7\",\"appLabel\":\"游戏A\",\"price\":\"1.5\",\"currentPeriod\":\"3\",\"playTime\":\"60\",\"restNum\":\"9\",\"existTask\":1},"
                + "{\"appTaskRunId\":\"r8\",\"appLabel\":\"游戏B\",\"price\":\"2\",\"existTask\":2}]", "");
        HomeActivity home = start(HomeActivity.class);
        // The tab asks for page 1 of size 20 when home opens.
        assertEquals("current=1&size=20", sent("task/info"));
        RecyclerView list = HomeTest.tab(home, HomeFragment.class).findViewById(R.id.swipe_target);
        waitFor(() -> list.getChildCount() == 2);
        // The banner's image is fetched from the xz.imgUrl host.
        assertNotNull(sent("b1.png"));
        View open = list.getChildAt(0);
        View done = list.getChildAt(1);
        assertEquals("游戏A", text(open, R.id.tv_title));
        // Raw fields get text around them: price 1.5 shows as 1.5元, period 3 as 第3期, play time 60
        // as 试玩60秒.
        assertEquals("1.5元", text(open, R.id.tv_money));
        assertEquals("第3期", text(open, R.id.tv_date));
        assertEquals("试玩60秒", text(open, R.id.tv_time));
        assertEquals("抢任务", text(open, R.id.tv_qiangdan));
        assertEquals("已完成", text(done, R.id.tv_qiangdan));

        done.findViewById(R.id.tv_qiangdan).performClick();
        assertEquals("已完成", toast());
        open.findViewById(R.id.tv_qiangdan).performClick();
        Activity screen = next();
        assertTrue(screen instanceof TaskdetailsActivity);
        // The run id reaches the details screen as the "id" extra.
        assertEquals("r7", screen.getIntent().getStringExtra("id"));
        EventBus.getDefault().unregister(screen);
    }
}
