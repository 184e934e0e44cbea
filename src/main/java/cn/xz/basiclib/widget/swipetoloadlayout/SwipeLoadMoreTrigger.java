package cn.xz.basiclib.widget.swipetoloadlayout;

/**
 * 手势滑动时要执行的逻辑
 */

public interface SwipeLoadMoreTrigger {
    /**
     * 当开始加载更多时的逻辑
     */
    void onLoadMore();
}
