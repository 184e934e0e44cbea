/*
 * RecyclerView that claims every touch event and then ignores it, so the user cannot scroll or tap
 * its items and movement has to come from code, such as smoothScrollToPosition.
 */
package cn.xz.setting.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

import javax.annotation.Nullable;

public class AutoScrollRecyclerView extends RecyclerView {
    public AutoScrollRecyclerView(Context context) {
        super(context);
    }

    public AutoScrollRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public AutoScrollRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Intercepting every event keeps touches from reaching the item views.
        return true;
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }


}
