/*
 * Draws three rings around the view's centre and, while scanning, a 45-degree wedge. The turn
 * runnable moves the wedge 6 degrees every 30 ms and reposts itself only while scanning is true.
 * startScan and stopScan switch that loop on and off.
 */
package com.dalbenix.smartkeyphone.widget.ttlock;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The scanning picture shown while looking for locks: rings and a sweeping beam that turns while
 * scanning.
 */
public class RadarView extends View {

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint beamPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean scanning;
    private float angle;

    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            // At 6 degrees per 30 ms step, a full turn takes 60 steps, or 1.8 s. The modulo keeps
            // angle in the range [0, 360).
            angle = (angle + 6) % 360;
            invalidate();
            if (scanning) {
                postDelayed(this, 30);
            }
        }
    };

    public RadarView(Context context) {
        this(context, null);
    }

    public RadarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(3);
        ringPaint.setColor(0xff90caf9);
        beamPaint.setColor(0x801e88e5);
    }

    public boolean isScanning() {
        return scanning;
    }

    public void startScan() {
        // The guard stops a second post, which would run two loops and double the turning speed.
        if (!scanning) {
            scanning = true;
            post(turn);
        }
    }

    public void stopScan() {
        scanning = false;
        // Removing the queued runnable stops the loop at once instead of after one more step.
        removeCallbacks(turn);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the loop so the runnable does not keep posting after the view leaves the window.
        stopScan();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // For a 200x100 view, cx is 100, cy is 50 and radius is 48, which gives rings of 16, 32
        // and 48. The 2 px margin keeps the 3 px ring stroke inside the view.
        float radius = Math.min(cx, cy) - 2;
        for (int i = 1; i <= 3; i++) {
            canvas.drawCircle(cx, cy, radius * i / 3, ringPaint);
        }
        if (scanning) {
            canvas.drawArc(cx - radius, cy - radius, cx + radius, cy + radius, angle, 45, true, beamPaint);
        }
    }
}
