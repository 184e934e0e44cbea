package cn.xz.basiclib.base.recyclerview;

import android.view.View;

/**
 * 列表条目点击监听
 *
 * @param <T> 条目数据
 */
public interface OnRvItemClickListener<T> {

    /**
     * @param view     被点击的条目
     * @param position 位置
     * @param data     条目数据
     */
    void onItemClick(View view, int position, T data);
}
