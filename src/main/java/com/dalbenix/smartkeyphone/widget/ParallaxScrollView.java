/*
 * Lets the user stretch a top LinearLayout by dragging down, then springs it back on release.
 * setLayoutHeight() must be called once the layout has been measured. It records the rest height
 * and the stretch limit, and both touch paths use contentLayout without a null check.
 * overScrollBy() grows the height during the drag, and onTouchEvent() animates it back to
 * layoutHeight on ACTION_UP. Scroll offsets are passed to an optional OnScrollListener.
 */
package com.dalbenix.smartkeyphone.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.hyphenate.util.DensityUtil;
import com.renvafen.utils.LogUtil2;

/**
 * 下拉时拉伸顶部布局，松手后回弹
 */
public class ParallaxScrollView extends ScrollView {

    /**
     * 布局的上部高度
     */
    private int layoutHeight;

    /**
     * 整个布局
     */
    private LinearLayout contentLayout;

    private Context context;

    private int overScrollLimit;
    public ParallaxScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ParallaxScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;
    }

    public int getmLayoutHeight() {
        return layoutHeight;
    }


    private OnScrollListener scrollListener;

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (null != scrollListener) {
            // Passes only the new vertical offset t.
            scrollListener.onScrolled(t);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            // Runs on every release, even without a stretch; in that case it animates from
            // layoutHeight to itself.
            case MotionEvent.ACTION_UP:
                // 松手后回弹到原始高度
                ValueAnimator anim = ValueAnimator.ofInt(contentLayout.getHeight(), layoutHeight);
                anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        int currentHeight = (int) animation.getAnimatedValue();
                        ViewGroup.LayoutParams lp = contentLayout.getLayoutParams();
                        lp.height = currentHeight;
                        contentLayout.requestLayout();
                    }
                });

                anim.setDuration(900);
                OvershootInterpolator interpolator = new OvershootInterpolator();
                // The overshoot goes past the end value before settling, so the layout briefly
                // dips below layoutHeight before resting there.
                anim.setInterpolator(interpolator);
                anim.start();
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
        // Any touch-driven move with deltaY below zero (finger moving down) stretches the layout;
        // scrolls that are not from touch are left alone.
        if (isTouchEvent && deltaY <0) {
            //下拉时候
            //每次下拉时，布局的高度都增加 偏移值 deltaY 的三分之一
            if (contentLayout.getHeight()<=overScrollLimit){
                ViewGroup.LayoutParams lp = contentLayout.getLayoutParams();
                //这里之所以用了绝对值，是因为deltaY为负数
                lp.height = (int) (contentLayout.getHeight() + Math.abs(deltaY/3.0f));
                contentLayout.requestLayout();
            }
        }
        return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent);
    }


    public void setLayoutHeight(LinearLayout contentLayout) {
        this.contentLayout = contentLayout;
        // The measured height is 0 before the layout has been measured, which would make both the
        // rest height and the limit too small.
        this.layoutHeight = contentLayout.getMeasuredHeight();
        LogUtil2.d("个人信息整个顶部布局高度: "+this.layoutHeight);

        // 最多可额外拉伸 50dp
        overScrollLimit =layoutHeight+DensityUtil.dip2px(getContext(), 50.0f);

    }

    public void setOnScrollListener(OnScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    public interface OnScrollListener {
        void onScrolled(int scrollY);
    }
}
