/*
 * Draws one digit, centred vertically and sized to the view's height. Changes are animated by a
 * ValueAnimator that drives progress from 0 to 1. setCurrentNum records the old and new digits and
 * restarts the animator, and onDraw reads progress to slide both digits upward while crossfading
 * them. Digits become text through the public formatter field, which callers may replace with one
 * of the subclasses.
 */
package com.dalbenix.smartkeyphone.widget.NumberMorphView;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Shows one digit; a new digit slides in from below while the old one slides out above, over
 * the animation duration.
 */
public class NumberMorphView extends View {

    /** Turns a digit into the text drawn; one formatter per digit position. */
    public static class DigitFormatter {
        public String format(int digit) {
            return String.valueOf(digit);
        }
    }

    public static class DigitFormatterOne extends DigitFormatter {
    }

    public static class DigitFormatterTwo extends DigitFormatter {
    }

    public static class DigitFormatterThree extends DigitFormatter {
    }

    public static class DigitFormatterFour extends DigitFormatter {
    }

    public static class DigitFormatterFive extends DigitFormatter {
    }

    public static class DigitFormatterSix extends DigitFormatter {
    }

    public DigitFormatter formatter = new DigitFormatter();
    protected long duration = 500;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * -1 means there is no digit yet, and onDraw skips any negative value.
     */
    private int currentNum = -1;
    private int previousNum = -1;
    private float progress = 1f;
    private ValueAnimator animator;

    public NumberMorphView(Context context) {
        this(context, null);
    }

    public NumberMorphView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xff333333);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public int getCurrentNum() {
        return currentNum;
    }

    public void setCurrentNum(int num) {
        // Setting the same value returns early, so repeating a digit does not replay the slide.
        if (num == currentNum) {
            return;
        }
        previousNum = currentNum;
        currentNum = num;
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(duration);
        animator.addUpdateListener(animation -> {
            progress = (float) animation.getAnimatedValue();
            invalidate();
        });
        progress = 0f;
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setTextSize(getHeight() * 0.7f);
        float x = getWidth() / 2f;
        // Subtracting half of ascent plus descent puts the text's vertical middle at the view's
        // middle.
        float baseline = getHeight() / 2f - (paint.ascent() + paint.descent()) / 2;
        float shift = getHeight() * progress;
        if (previousNum >= 0 && progress < 1f) {
            paint.setAlpha((int) (255 * (1f - progress)));
            canvas.drawText(formatter.format(previousNum), x, baseline - shift, paint);
        }
        if (currentNum >= 0) {
            paint.setAlpha((int) (255 * progress));
            // shift runs from 0 to the height: the new digit starts one height below the baseline
            // and lands on it, while the old digit rises one height. For example, with height 100
            // at progress 0.5, the old digit sits at baseline minus 50 and the new one at baseline
            // plus 50, both at alpha 127.
            canvas.drawText(formatter.format(currentNum), x, baseline + getHeight() - shift, paint);
        }
    }
}
