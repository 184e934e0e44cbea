package cn.xz.basiclib.base;

import android.support.annotation.NonNull;

/**
 * presenter 基类
 *
 * @param <T> 泛型
 */
public interface BasePresenter<T extends BaseView> {

    /**
     * 绑定view
     *
     * @param view view
     */
    void attachView(@NonNull T view);

    /**
     * 解绑view
     */
    void detachView();
}
