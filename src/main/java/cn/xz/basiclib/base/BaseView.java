package cn.xz.basiclib.base;

import io.reactivex.disposables.Disposable;

/**
 * view 基类
 */
public interface BaseView {

    /**
     * 打开加载对话框
     */
    void showLoadingDialog();

    /**
     * 关闭加载对话框
     */
    void dismissLoadingDialog();

    /**
     * 显示提示信息
     *
     * @param msg 信息
     */
    void showToast(String msg);

    /**
     * 显示非法用户
     */
    void tokenInvalid();

    /**
     * 添加网络请求，取消的时候能用
     *
     * @param disposable 事件
     */
    void addNetworkRequest(Disposable disposable);
}
