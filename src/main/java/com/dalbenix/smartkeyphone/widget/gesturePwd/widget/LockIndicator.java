/*
 * Draws a 3x3 grid of circles as a small picture of a gesture password. Each point is filled when
 * its digit appears in the path string and outlined otherwise. setPath stores the string and
 * redraws.
 */
package com.dalbenix.smartkeyphone.widget.gesturePwd.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A small 3x3 picture of a gesture password: the points of the path are filled.
 */
public class LockIndicator extends View {

    /**
     * Never null: setPath turns null into an empty string, and an empty path draws all nine points
     * outlined.
     */
    private String path = "";
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LockIndicator(Context context) {
        this(context, null);
    }

    public LockIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPath(String path) {
        this.path = path == null ? "" : path;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = Math.min(getWidth(), getHeight()) / 3f;
        for (int i = 0; i < 9; i++) {
            // Point i is filled when the digit '0'+i appears anywhere in the path, in any order.
            // For example, "048" fills the top-left, centre and bottom-right points.
            boolean on = path.indexOf((char) ('0' + i)) >= 0;
            paint.setStyle(on ? Paint.Style.FILL : Paint.Style.STROKE);
            paint.setColor(on ? 0xff1e88e5 : 0xffbdbdbd);
            // For a 300x300 view, cell is 100, so point 4 is drawn at (150, 150) with radius 25.
            canvas.drawCircle(cell * (i % 3 + 0.5f), cell * (i / 3 + 0.5f), cell / 4, paint);
        }
    }
}
