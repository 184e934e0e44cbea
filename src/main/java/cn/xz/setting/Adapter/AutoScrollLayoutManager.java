/*
 * Linear layout manager whose smooth scrolls use its own LinearSmoothScroller, so scrolling to a
 * position runs at a pace set from the screen density.
 */
package cn.xz.setting.Adapter;

import android.content.Context;
import android.graphics.PointF;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import javax.annotation.Nullable;

public class AutoScrollLayoutManager extends LinearLayoutManager {
    public AutoScrollLayoutManager(Context context) {
        super(context);

}

    public AutoScrollLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation,reverseLayout);
    }

    public AutoScrollLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Nullable
            @Override
            public PointF computeScrollVectorForPosition(int targetPosition) {
                // Direction comes from this layout manager, so the scroller knows which way the
                // target item lies.
                return AutoScrollLayoutManager.this
                        .computeScrollVectorForPosition(targetPosition);
            }


            @Override
            protected float calculateSpeedPerPixel
                    (DisplayMetrics displayMetrics) {

                // Milliseconds per pixel, falling as density rises. For example, density 2 gives
                // 140 / 2 / 2 = 35 ms per pixel, which is about 70 ms per dp on any screen.
                return 140 / displayMetrics.density/2;//改变滚动快慢
            }

        };

        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }

}
