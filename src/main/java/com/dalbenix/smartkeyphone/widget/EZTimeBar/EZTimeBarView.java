package com.dalbenix.smartkeyphone.widget.EZTimeBar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A playback time bar: the range from start to stop spans the width, recorded clips are drawn
 * as bands and a cursor marks the current time. Dragging (while recording is enabled) moves the
 * cursor and reports it; releasing reports where it stopped.
 */
public class EZTimeBarView extends View {

    public interface OnBarMoveListener {
        void onBarMoving(long startTimeInMillisecond, long stopTimeInMillisecond, long currentTimeInMillisecond);

        void onBarStopped(long startTimeInMillisecond, long stopTimeInMillisecond, long currentTimeInMillisecond);
    }

    private long startTime;
    private long stopTime;
    private long currentTime;
    private boolean recordEnabled;
    /** A finger went down on the bar and has not yet been lifted or reset. */
    private boolean dragging;
    private List<RecordTimeClip> clips = new ArrayList<>();
    private OnBarMoveListener listener;
    private final Paint backgroundPaint = new Paint();
    private final Paint clipPaint = new Paint();
    private final Paint cursorPaint = new Paint();

    public EZTimeBarView(Context context) {
        this(context, null);
    }

    public EZTimeBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        backgroundPaint.setColor(0xffe0e0e0);
        clipPaint.setColor(0xff64b5f6);
        cursorPaint.setColor(0xffe53935);
        cursorPaint.setStrokeWidth(4);
    }

    public void setTimeRange(long startTime, long stopTime, long currentTime) {
        this.startTime = startTime;
        this.stopTime = stopTime;
        this.currentTime = currentTime;
        invalidate();
    }

    public void setRecordDataExistTimeClipsList(List<RecordTimeClip> clips) {
        this.clips = clips == null ? new ArrayList<>() : clips;
        invalidate();
    }

    public List<RecordTimeClip> getRecordDataExistTimeClipsList() {
        return clips;
    }

    public void setRecordEnabled(boolean recordEnabled) {
        this.recordEnabled = recordEnabled;
    }

    public long getCurrentTimeInMillisecond() {
        return currentTime;
    }

    public void setOnBarMoveListener(OnBarMoveListener listener) {
        this.listener = listener;
    }

    /** Ends a drag in progress, so the finger's later moves report nothing; range and clips stay. */
    public void reset() {
        dragging = false;
    }

    /** Drops the listener and the clips so the bar no longer holds its screen. */
    public void release() {
        listener = null;
        reset();
        clips = new ArrayList<>();
    }

    private float toX(long time) {
        return stopTime <= startTime ? 0 : getWidth() * (time - startTime) / (float) (stopTime - startTime);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRect(0, 0, getWidth(), getHeight(), backgroundPaint);
        for (RecordTimeClip clip : clips) {
            canvas.drawRect(toX(clip.getStartTime()), 0, toX(clip.getStopTime()), getHeight(), clipPaint);
        }
        float x = toX(currentTime);
        canvas.drawLine(x, 0, x, getHeight(), cursorPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!recordEnabled || stopTime <= startTime || getWidth() == 0) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            dragging = true;
        } else if (!dragging) {
            return true;
        }
        float fraction = Math.max(0f, Math.min(1f, event.getX() / getWidth()));
        currentTime = startTime + (long) ((stopTime - startTime) * fraction);
        invalidate();
        if (listener != null) {
            if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                dragging = false;
                listener.onBarStopped(startTime, stopTime, currentTime);
            } else {
                listener.onBarMoving(startTime, stopTime, currentTime);
            }
        }
        return true;
    }
}
