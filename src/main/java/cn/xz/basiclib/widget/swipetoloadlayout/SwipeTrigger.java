package cn.xz.basiclib.widget.swipetoloadlayout;

/**
 * 手势滑动时要执行的逻辑
 */

public interface SwipeTrigger {
    /**
     * 当下拉或上拉准备刷新或加载时的逻辑
     */
    void onPrepare();

    /**
     * 当下拉或上拉移动时的逻辑
     * @param y 视图移动的距离
     * @param isComplete 是否准备刷新或者加载
     * @param automatic 是否是自动刷新
     */
    void onMove(int y, boolean isComplete, boolean automatic);

    /**
     * 手势释放
     */
    void onRelease();

    /**
     * 刷新或加载达到完成条件
     */
    void onComplete();

    /**
     * 还原视图
     */
    void onReset();
}
