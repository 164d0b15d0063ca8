/*
 * Fills the padded area with the content children and places the header directly above it, out of
 * sight, then moves every child down by one shared offset to reveal the header. Touch handling
 * takes over a downward drag only while no visible content child can scroll up. It turns the
 * finger distance into that offset and, on release, either starts a refresh or animates back to
 * zero. During a refresh the offset is held at the header height until finishRefresh, and
 * autoRefresh enters the same state from code. The header and the optional callback are told of
 * each pull, each loading start and each reset.
 */
package com.renvafen.pullrefresh;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.renvafen.pullrefresh.header.DefaultRefreshView;
import com.renvafen.pullrefresh.listener.PullRefreshCallback;

/**
 * 下拉刷新容器：XML 中的子 View 是内容（铺满容器，上下叠放），内容已在顶部时下拉露出 Header，
 * 拉过 Header 高度后松手开始刷新，回调 {@link PullRefreshCallback#onRefresh()}，
 * 数据回来后调用 {@link #finishRefresh()} 收起。
 */
public class PullRefreshLayout extends ViewGroup {

    /** 刷新 Header：必须是 View */
    public interface RefreshHeader {
        /**
         * @param offset        当前下拉距离
         * @param total         Header 高度
         * @param refreshOffset 松手即刷新的距离
         */
        void onPull(int offset, int total, int refreshOffset);

        /**
         * Called when a refresh begins, as the offset animates to the header height.
         */
        void onLoading();

        /**
         * Called when a released pull falls short, when a gesture is cancelled, and on
         * finishRefresh.
         */
        void onReset();
    }

    public interface OffsetStrategy {
        int calculateOffset(int pullDownDX, int refreshViewHeight, int fromTop, int toTop, int edge, int childHeight);
    }

    /** 手指移动距离与下拉距离之比 */
    private static final float DRAG_RATE = 0.5f;

    /**
     * The same object as refreshHeader, kept as a View for measuring, layout and removal.
     */
    private View headerView;
    private RefreshHeader refreshHeader;
    private PullRefreshCallback callback;
    private final int touchSlop;
    private float downY;
    private boolean dragging;
    private boolean refreshing;
    /**
     * Current downward shift in pixels, applied to every child; 0 means the header is hidden.
     */
    private int offset;
    private ValueAnimator animator;

    public PullRefreshLayout(Context context) {
        this(context, null);
    }

    public PullRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // A default header is installed here, so headerView is non-null after construction.
        setRefreshHeader(new DefaultRefreshView(context));
    }

    public <H extends View & RefreshHeader> void setRefreshHeader(H header) {
        if (headerView != null) removeView(headerView);
        headerView = header;
        refreshHeader = header;
        // Inserted at index 0, so children added from XML come after it.
        addView(header, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setPullRefreshListener(PullRefreshCallback callback) {
        this.callback = callback;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // The header is measured at its natural height, while each content child is forced to
            // the padded height.
            int heightSpec = child == headerView ? MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                    : MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
            child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // The header's bottom edge meets the top padding, so it stays hidden until the
            // children are translated down.
            int childTop = child == headerView ? top - child.getMeasuredHeight() : top;
            child.layout(left, childTop, left + child.getMeasuredWidth(), childTop + child.getMeasuredHeight());
        }
        // Re-applies the current shift after layout, so children added since the last offset
        // change get it too.
        applyOffset(offset);
    }

    /** 松手即刷新的距离：Header 高度 */
    public int getRefreshOffset() {
        int height = headerView.getMeasuredHeight();
        // Before the header has been measured, this falls back to 60 dp, which is 120 pixels at
        // density 2.
        return height > 0 ? height : (int) (60 * getResources().getDisplayMetrics().density);
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    /** 有内容 View 还能向上滚动时，下拉交给它滚动 */
    private boolean canContentScrollUp() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != headerView && child.getVisibility() == VISIBLE && child.canScrollVertically(-1)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // downY is updated on every event here, so when the content reaches its top partway
        // through a gesture, the pull is measured from that point and not from the first touch.
        if (!isEnabled() || refreshing || canContentScrollUp()) {
            downY = ev.getY();
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Only a downward move beyond the touch slop starts a drag; returning true sends
                // the rest of the gesture to onTouchEvent.
                if (ev.getY() - downY > touchSlop) {
                    dragging = true;
                }
                break;
            default:
                dragging = false;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // While a refresh runs, touches do not move the header.
        if (refreshing || (offset == 0 && canContentScrollUp())) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE: {
                // Half the finger travel and never negative: 200 pixels down gives an offset of
                // 100, and moving back above the start point gives 0.
                int pulled = Math.max(0, (int) ((ev.getY() - downY) * DRAG_RATE));
                applyOffset(pulled);
                // The header height is passed both as total and as the refresh threshold.
                refreshHeader.onPull(pulled, getRefreshOffset(), getRefreshOffset());
                if (callback != null) callback.onPull(pulled);
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // A cancelled gesture never starts a refresh, even past the threshold.
                if (offset >= getRefreshOffset() && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    beginRefresh();
                } else {
                    animateTo(0);
                    refreshHeader.onReset();
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }

    private void applyOffset(int value) {
        offset = value;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(value);
        }
    }

    private void animateTo(int target) {
        // Cancelling first keeps an earlier animation from writing offsets after this one starts.
        if (animator != null) animator.cancel();
        // Starts from the current offset, so the motion continues from wherever a drag or an
        // earlier animation left it.
        animator = ValueAnimator.ofInt(offset, target);
        animator.setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                applyOffset((Integer) animation.getAnimatedValue());
                if (callback != null) callback.onScroll(offset);
            }
        });
        animator.start();
    }

    private void beginRefresh() {
        // Set before the animation and the callbacks, so touch handling already ignores further
        // gestures and autoRefresh will not start a second refresh.
        refreshing = true;
        animateTo(getRefreshOffset());
        refreshHeader.onLoading();
        if (callback != null) callback.onRefresh();
    }

    /** 代码触发刷新：展开 Header 并回调 onRefresh；正在刷新时不重复回调 */
    public void autoRefresh() {
        if (!refreshing) beginRefresh();
    }

    /**
     * startRefresh, refresh and startRefreshing each only call autoRefresh.
     */
    public void startRefresh() {
        autoRefresh();
    }

    public void refresh() {
        autoRefresh();
    }

    public void startRefreshing() {
        autoRefresh();
    }

    /** 结束刷新：收起 Header */
    public void finishRefresh() {
        // Clears refreshing even if no refresh was running, and the header still gets onReset.
        refreshing = false;
        animateTo(0);
        refreshHeader.onReset();
    }

    /**
     * stopRefresh, stopRefreshing, refreshComplete and resetState each only call finishRefresh.
     */
    public void stopRefresh() {
        finishRefresh();
    }

    public void stopRefreshing() {
        finishRefresh();
    }

    public void refreshComplete() {
        finishRefresh();
    }

    public void resetState() {
        finishRefresh();
    }
}
