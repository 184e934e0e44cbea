package cn.xz.basiclib.widget.swipetoloadlayout;

/**
 * 监听加载更多的监听器
 */

public interface OnLoadMoreListener {
    /**
     * 加载更多
     */
    void onLoadMore();
}
