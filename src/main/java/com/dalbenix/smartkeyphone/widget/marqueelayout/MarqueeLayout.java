/*
 * A ViewFlipper that builds one child per row of a MarqueeBaseAdapter and flips through them every
 * 3000 ms. setAdapter links the two both ways, so the adapter's setMode and notifyDataSetChanged
 * call back into applyMode and rebuild. rebuild replaces every row and keeps the current rolling
 * state.
 */
package com.dalbenix.smartkeyphone.widget.marqueelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ViewFlipper;

import com.baideshi.community.R;

/**
 * Rolls its adapter's rows in one at a time, every INTERVAL ms, while started.
 */
public class MarqueeLayout extends ViewFlipper {

    private static final int INTERVAL = 3000;

    private MarqueeBaseAdapter<?> adapter;

    public MarqueeLayout(Context context) {
        this(context, null);
    }

    public MarqueeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(INTERVAL);
    }

    /**
     * attach has to come first so that later setMode and notifyDataSetChanged calls reach this
     * layout. applyMode and rebuild both read the adapter, so they need it set.
     */
    public void setAdapter(MarqueeBaseAdapter<?> adapter) {
        this.adapter = adapter;
        adapter.attach(this);
        applyMode();
        rebuild();
    }

    /**
     * Picks the in and out animations from the adapter's mode. Any mode other than MODE_VERTICAL
     * gets the horizontal ones.
     */
    void applyMode() {
        boolean vertical = adapter.getMode() == MarqueeBaseAdapter.MODE_VERTICAL;
        setInAnimation(getContext(), vertical ? R.anim.marquee_in : R.anim.marquee_in_horizontal);
        setOutAnimation(getContext(), vertical ? R.anim.marquee_out : R.anim.marquee_out_horizontal);
    }

    void rebuild() {
        // The rolling state is read before stopFlipping clears it, so a marquee that was running
        // starts again on the new rows.
        boolean rolling = isFlipping();
        stopFlipping();
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            addView(adapter.getView(i, this));
        }
        if (rolling) {
            startMarquee();
        }
    }

    /** Starts rolling when there is more than one row. */
    public void startMarquee() {
        // With zero rows or one row there is nothing to flip, so rolling stays off.
        if (getChildCount() > 1) {
            startFlipping();
        }
    }

    public void start() {
        startMarquee();
    }

    public void stopMarquee() {
        stopFlipping();
    }
}
