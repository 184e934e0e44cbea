package cn.xz.basiclib.base;

/**
 * view 基类
 */
public interface BaseStateView extends BaseView {

    /**
     * 显示正在加载
     */
    void showLoading();

    /**
     * 显示加载失败
     */
    void showRetry();

    /**
     * 显示没有更多数据
     */
    void showEmpty();

    /**
     * 显示内容
     */
    void showContent();

    /**
     * 返回一个唯一 view
     *
     * @return view 对象
     */
    Object contentView();
}
