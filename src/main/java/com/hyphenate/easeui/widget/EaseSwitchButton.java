/*
 * Draws a rounded on/off switch. The state is held only in the open flag, and openSwitch and
 * closeSwitch redraw it. Touches are not handled here; the screen flips the state itself.
 */
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 开关：绿色为开，灰色为关；由页面在点击时调用 openSwitch / closeSwitch
 */
public class EaseSwitchButton extends View {
    private static final int OPEN_COLOR = Color.parseColor("#4CAF50");
    private static final int CLOSE_COLOR = Color.parseColor("#BDBDBD");

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();
    private boolean open;

    public EaseSwitchButton(Context context) {
        super(context);
    }

    public EaseSwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isSwitchOpen() {
        return open;
    }

    public void openSwitch() {
        open = true;
        invalidate();
    }

    public void closeSwitch() {
        open = false;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // The desired size is 48×28 dp, but resolveSize lets EXACTLY or a smaller AT_MOST limit
        // from the parent win.
        setMeasuredDimension(resolveSize((int) (48 * density), widthMeasureSpec),
                resolveSize((int) (28 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float height = getHeight();
        track.set(0, 0, getWidth(), height);
        paint.setColor(open ? OPEN_COLOR : CLOSE_COLOR);
        // A corner radius of half the height turns the track into a pill.
        canvas.drawRoundRect(track, height / 2, height / 2, paint);
        paint.setColor(Color.WHITE);
        // The knob is 3 px smaller than half the height, so a ring of track shows around it.
        float radius = height / 2 - 3;
        // When on, the knob centre sits half a height in from the right edge. When off, it sits
        // the same distance from the left.
        canvas.drawCircle(open ? getWidth() - height / 2 : height / 2, height / 2, radius, paint);
    }
}
