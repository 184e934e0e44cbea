/*
 * ViewHolder base that keeps the item view's Context for subclasses and declares onBindData, which
 * the adapter calls with each item and its position.
 */
package cn.xz.basiclib.base.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * ViewHolder 基类
 *
 * @param <T> 条目数据
 */
public abstract class BaseRecyclerViewHolder<T> extends RecyclerView.ViewHolder {
    protected Context context;

    public BaseRecyclerViewHolder(View itemView) {
        super(itemView);
        // Taken from the item view, so it is the context that the row layout was inflated with.
        context = itemView.getContext();
    }

    public BaseRecyclerViewHolder(View itemView, int viewType) {
        this(itemView);
    }

    /**
     * 绑定数据
     *
     * @param item     条目数据
     * @param position 位置
     */
    public abstract void onBindData(T item, int position);

    public Context getContext() {
        return context;
    }
}
