/*
 * Vertical pull layout that moves header, content and footer together by translationY; a drag past
 * a trigger distance starts a refresh or load-more, which callers end with setRefreshing(false) or
 * setLoadingMore(false). Touch events all go through track, which picks the drag direction once
 * per gesture, follows the finger, and on release either snaps back or enters the loading state. A
 * header or footer implementing SwipeTrigger is told of each stage.
 */
package cn.xz.basiclib.widget.swipetoloadlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import cn.xz.basiclib.R;

/**
 * 下拉刷新、上拉加载更多的布局。子 view 依次为刷新头（可选）、id 为 swipe_target 的内容、加载更多尾（可选）
 */
public class SwipeToLoadLayout extends ViewGroup {
    /**
     * 头或尾没有高度时，拖动超过这个距离（dp）才算触发
     */
    private static final int DEFAULT_TRIGGER_DP = 60;

    private View header;
    private View target;
    private View footer;
    private OnRefreshListener onRefreshListener;
    private OnLoadMoreListener onLoadMoreListener;
    /**
     * Callers turn this off after the last page; pull-down is never affected.
     */
    private boolean loadMoreEnabled = true;
    private boolean refreshing;
    private boolean loadingMore;
    private final int touchSlop;
    /**
     * Y of the last ACTION_DOWN; drag distances are measured from it, not from where dragging
     * began, so a 30 px move that starts a drag already gives offset 15.
     */
    private float downY;
    /**
     * 1 下拉中，-1 上拉中，0 没有拖动
     */
    private int dragging;
    /**
     * 内容的偏移，正数露出头，负数露出尾
     */
    private int offset;

    public SwipeToLoadLayout(Context context) {
        this(context, null);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i).getId() == R.id.swipe_target) {
                // Header and footer are the siblings just before and after the target; if no child
                // has the swipe_target id all three stay null and no drag ever starts.
                target = getChildAt(i);
                header = i > 0 ? getChildAt(i - 1) : null;
                footer = i + 1 < getChildCount() ? getChildAt(i + 1) : null;
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Padding is removed so the target exactly fills the content area; header and footer are
        // measured with the parent's own specs.
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == target) {
                child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            } else {
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int bottom = b - t - getPaddingBottom();
        // Header sits just above the content top and footer just below its bottom, both out of
        // view until the offset moves them in.
        if (target != null) {
            target.layout(left, top, left + target.getMeasuredWidth(), bottom);
        }
        if (header != null) {
            header.layout(left, top - header.getMeasuredHeight(), left + header.getMeasuredWidth(), top);
        }
        if (footer != null) {
            footer.layout(left, bottom, left + footer.getMeasuredWidth(), bottom + footer.getMeasuredHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Once a drag starts, the rest of the gesture is taken from the child; until then the
        // child keeps it.
        track(ev);
        return dragging != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        track(ev);
        return true;
    }

    private void track(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                // Until a direction is found each move retries; once found it holds for the rest
                // of the gesture.
                if (dragging == 0) {
                    dragging = startDragging(ev.getY() - downY);
                }
                if (dragging != 0) {
                    moveTo(ev.getY());
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging != 0) {
                    release();
                }
                dragging = 0;
                break;
        }
    }

    /**
     * 手指移动 dy 后是否开始拖动：内容已到顶时下拉，或已到底且允许加载更多时上拉
     */
    private int startDragging(float dy) {
        // No new drag starts while a refresh or load-more is running, so the two never overlap.
        if (target == null || refreshing || loadingMore) {
            return 0;
        }
        int direction = 0;
        // The move must pass the touch slop in the matching direction: down needs the content at
        // its top, up needs it at its bottom and load-more enabled. With a slop of 24, dy 30 at
        // the top gives 1 and dy 10 gives 0.
        if (dy > touchSlop && !target.canScrollVertically(-1)) {
            direction = 1;
        } else if (dy < -touchSlop && loadMoreEnabled && !target.canScrollVertically(1)) {
            direction = -1;
        }
        SwipeTrigger trigger = asTrigger(direction > 0 ? header : direction < 0 ? footer : null);
        if (trigger != null) {
            trigger.onPrepare();
        }
        return direction;
    }

    /**
     * 跟随手指移动：内容只移动手指距离的一半，且不越过起点
     */
    private void moveTo(float y) {
        // Example: finger 200 px below downY gives offset 100; 30 px above it during a pull-down
        // clamps to 0.
        int distance = (int) ((y - downY) / 2);
        setOffset(dragging > 0 ? Math.max(0, distance) : Math.min(0, distance));
        View view = dragging > 0 ? header : footer;
        SwipeTrigger trigger = asTrigger(view);
        if (trigger != null) {
            // The second argument tells the trigger whether letting go now would start loading.
            trigger.onMove(offset, Math.abs(offset) >= triggerDistance(view), false);
        }
    }

    private void release() {
        boolean down = dragging > 0;
        View view = down ? header : footer;
        SwipeTrigger trigger = asTrigger(view);
        // Below the trigger distance the content springs back without loading: with a 150 px
        // header, offset 120 resets while 150 or more refreshes.
        if (Math.abs(offset) < triggerDistance(view)) {
            setOffset(0);
            if (trigger != null) {
                trigger.onReset();
            }
            return;
        }
        if (trigger != null) {
            trigger.onRelease();
        }
        if (down) {
            setRefreshing(true);
        } else {
            setLoadingMore(true);
        }
    }

    /**
     * 开始或结束刷新；开始时露出刷新头并回调 OnRefreshListener
     */
    public void setRefreshing(boolean refreshing) {
        // Repeated calls with the same value do nothing, so the listener runs once per start and
        // ending twice is harmless.
        if (this.refreshing == refreshing) {
            return;
        }
        this.refreshing = refreshing;
        if (refreshing) {
            // Also callable from code, so a refresh can start without a drag; the header is then
            // shown at its full trigger distance.
            setOffset(triggerDistance(header));
            if (header instanceof SwipeRefreshTrigger) {
                ((SwipeRefreshTrigger) header).onRefresh();
            }
            if (onRefreshListener != null) {
                onRefreshListener.onRefresh();
            }
        } else {
            finish(header);
        }
    }

    /**
     * 开始或结束加载更多；开始时露出加载尾并回调 OnLoadMoreListener
     */
    public void setLoadingMore(boolean loadingMore) {
        if (this.loadingMore == loadingMore) {
            return;
        }
        this.loadingMore = loadingMore;
        if (loadingMore) {
            setOffset(-triggerDistance(footer));
            if (footer instanceof SwipeLoadMoreTrigger) {
                ((SwipeLoadMoreTrigger) footer).onLoadMore();
            }
            if (onLoadMoreListener != null) {
                onLoadMoreListener.onLoadMore();
            }
        } else {
            finish(footer);
        }
    }

    /**
     * Order matters for triggers: onComplete while still visible, then offset 0, then onReset.
     */
    private void finish(View view) {
        SwipeTrigger trigger = asTrigger(view);
        if (trigger != null) {
            trigger.onComplete();
        }
        setOffset(0);
        if (trigger != null) {
            trigger.onReset();
        }
    }

    private void setOffset(int offset) {
        this.offset = offset;
        for (View view : new View[]{header, target, footer}) {
            if (view != null) {
                view.setTranslationY(offset);
            }
        }
    }

    private int triggerDistance(View view) {
        int height = view != null ? view.getMeasuredHeight() : 0;
        // A header or footer that is absent or not yet measured falls back to 60 dp, which is 180
        // px at density 3.0.
        return height > 0 ? height : (int) (DEFAULT_TRIGGER_DP * getResources().getDisplayMetrics().density);
    }

    private static SwipeTrigger asTrigger(View view) {
        return view instanceof SwipeTrigger ? (SwipeTrigger) view : null;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        onLoadMoreListener = listener;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
    }
}
