package cn.xz.basiclib.widget.swipetoloadlayout;

/**
 * 手势滑动时要执行的逻辑
 */

public interface SwipeRefreshTrigger {
    /**
     * 当开始刷新时的逻辑
     */
    void onRefresh();
}
