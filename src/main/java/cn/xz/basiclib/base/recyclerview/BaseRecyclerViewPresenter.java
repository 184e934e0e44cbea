/*
 * Paged-list presenter base that holds one ListView from attachView until detachView. Subclasses
 * implement requestData, and the ListView contract gives them render for a page and notLoadMore
 * for the end of the data.
 */
package cn.xz.basiclib.base.recyclerview;

import android.support.annotation.NonNull;

import cn.xz.basiclib.base.BasePresenter;
import cn.xz.basiclib.base.BaseView;

import java.util.List;

/**
 * 分页列表 presenter 基类
 *
 * @param <T> 条目数据
 */
public abstract class BaseRecyclerViewPresenter<T> implements BasePresenter<BaseRecyclerViewPresenter.ListView<T>> {
    /**
     * Null before attachView and after detachView, so a response that arrives late must check it
     * before calling back.
     */
    protected ListView<T> myView;

    /**
     * 请求一页数据
     *
     * @param page 页码
     */
    public abstract void requestData(String page);

    @Override
    public void attachView(@NonNull ListView<T> view) {
        myView = view;
    }

    @Override
    public void detachView() {
        myView = null;
    }

    /**
     * 分页列表的 view
     */
    public interface ListView<T> extends BaseView {

        /**
         * 显示一页数据
         */
        void render(List<T> data);

        /**
         * 没有更多数据
         */
        void notLoadMore();
    }
}
