package cn.xz.basiclib.widget.swipetoloadlayout;

/**
 * 监听刷新的监听器
 */

public interface OnRefreshListener {
    /**
     * 下拉刷新
     */
    void onRefresh();
}
