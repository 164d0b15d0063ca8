package com.dalbenix.smartkeyphone.widget.gesturePwd.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The 3x3 board a gesture password is drawn on. The password is the indexes (0-8, row by row) of
 * the points passed through, in order. In check mode the drawing is compared with the stored
 * password: a match gives onGestureSuccess; a drawing of MIN_POINTS or more that does not match
 * turns red and gives onGestureError.
 */
public class GestureDrawView extends View {

    /** The smallest number of points a password may have. */
    public static final int MIN_POINTS = 4;

    /**
     * What the board reports; each step does nothing unless overridden. onComplete goes to
     * onGestureComplete unless overridden.
     */
    public interface GestureCallback {
        default void onStart() {
        }

        default void onEnd() {
        }

        default void onComplete(String password) {
            onGestureComplete(password);
        }

        default void onGestureComplete(String password) {
        }

        default void onGestureSuccess() {
        }

        default void onGestureError() {
        }
    }

    private final boolean check;
    private final String password;
    private final GestureCallback callback;
    private final List<Integer> path = new ArrayList<>();
    private final Paint pointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float fingerX = -1;
    private float fingerY = -1;
    private boolean error;
    private boolean locked;

    public GestureDrawView(Context context, boolean check, String password, GestureCallback callback) {
        super(context);
        this.check = check;
        this.password = password;
        this.callback = callback;
        linePaint.setStrokeWidth(8);
    }

    private float cellSize() {
        return Math.min(getWidth(), getHeight()) / 3f;
    }

    private float centerX(int index) {
        return (getWidth() - cellSize() * 3) / 2 + cellSize() * (index % 3 + 0.5f);
    }

    private float centerY(int index) {
        return (getHeight() - cellSize() * 3) / 2 + cellSize() * (index / 3 + 0.5f);
    }

    private int pointAt(float x, float y) {
        float radius = cellSize() / 4;
        for (int i = 0; i < 9; i++) {
            float dx = x - centerX(i);
            float dy = y - centerY(i);
            if (dx * dx + dy * dy <= radius * radius) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (locked) {
            return true;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                path.clear();
                error = false;
                callback.onStart();
                // fall through: the first point may be under the finger already
            case MotionEvent.ACTION_MOVE:
                int point = pointAt(event.getX(), event.getY());
                if (point >= 0 && !path.contains(point)) {
                    path.add(point);
                }
                fingerX = event.getX();
                fingerY = event.getY();
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                fingerX = -1;
                callback.onEnd();
                finish();
                invalidate();
                return true;
            default:
                return true;
        }
    }

    private void finish() {
        if (path.isEmpty()) {
            return;
        }
        String drawn = getPath();
        locked = true;
        callback.onComplete(drawn);
        if (check) {
            if (drawn.equals(password)) {
                callback.onGestureSuccess();
            } else if (path.size() >= MIN_POINTS) {
                error = true;
                callback.onGestureError();
            }
        }
    }

    /** The points drawn, as the password text. */
    public String getPath() {
        StringBuilder builder = new StringBuilder();
        for (int point : path) {
            builder.append(point);
        }
        return builder.toString();
    }

    /** Wipes the drawing and lets a new one start. */
    public void clearPath() {
        path.clear();
        error = false;
        locked = false;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int color = error ? 0xffe53935 : 0xff1e88e5;
        linePaint.setColor(color);
        for (int i = 1; i < path.size(); i++) {
            canvas.drawLine(centerX(path.get(i - 1)), centerY(path.get(i - 1)), centerX(path.get(i)), centerY(path.get(i)), linePaint);
        }
        if (!path.isEmpty() && fingerX >= 0) {
            int last = path.get(path.size() - 1);
            canvas.drawLine(centerX(last), centerY(last), fingerX, fingerY, linePaint);
        }
        for (int i = 0; i < 9; i++) {
            pointPaint.setColor(path.contains(i) ? color : 0xffbdbdbd);
            canvas.drawCircle(centerX(i), centerY(i), cellSize() / (path.contains(i) ? 5 : 8), pointPaint);
        }
    }
}
