/*
 * Adapter that owns its item list and leaves the choice of layout and holder to subclasses.
 * onCreateViewHolder inflates the layout for the view type and passes it to getViewHolder.
 * onBindViewHolder hands the item to the holder and installs a click handler that reports to
 * whichever listener is set at click time. updateData and addMore are the only ways to change the
 * list, and each sends the matching change notification.
 */
package cn.xz.basiclib.base.recyclerview;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView 适配器基类
 *
 * @param <T> 条目数据
 */
public abstract class BaseRecyclerViewAdapter<T> extends RecyclerView.Adapter<BaseRecyclerViewHolder> {
    /**
     * Filled by addAll, so later changes to a caller's list do not show here.
     */
    private final List<T> data = new ArrayList<>();
    private OnRvItemClickListener<T> onRvItemClickListener;

    /**
     * @param viewType 条目类型
     * @return 条目布局
     */
    protected abstract int getLayoutResId(int viewType);

    /**
     * @param parent   RecyclerView
     * @param itemView 已加载的条目布局
     * @param viewType 条目类型
     * @return ViewHolder
     */
    protected abstract BaseRecyclerViewHolder getViewHolder(ViewGroup parent, View itemView, int viewType);

    @NonNull
    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(getLayoutResId(viewType), parent, false);
        return getViewHolder(parent, itemView, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull BaseRecyclerViewHolder holder, int position) {
        T item = data.get(position);
        holder.onBindData(item, position);
        // The lambda keeps this bind's position and item; the listener field is read at click
        // time, so a listener set after binding still receives clicks.
        holder.itemView.setOnClickListener(v -> {
            if (onRvItemClickListener != null) {
                onRvItemClickListener.onItemClick(v, position, item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * 替换全部数据
     */
    public void updateData(List<T> list) {
        data.clear();
        // A null list throws a NullPointerException from addAll.
        data.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * 在末尾追加数据
     */
    public void addMore(List<T> list) {
        int start = data.size();
        data.addAll(list);
        // Example: with 10 items, adding 5 gives start 10 and count 5, so only positions 10 to 14
        // are inserted and the first ten are not rebound.
        notifyItemRangeInserted(start, list.size());
    }

    public void setOnRvItemClickListener(OnRvItemClickListener<T> onRvItemClickListener) {
        this.onRvItemClickListener = onRvItemClickListener;
    }
}
