/*
 * Each gesture is measured from its ACTION_DOWN: the raw touch point and the view's position at
 * that moment are the origin for every move. The view therefore follows the total offset of the
 * finger rather than per-event deltas.
 */
package com.dalbenix.smartkeyphone.ui2;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.dalbenix.smartkeyphone.util.ModulePreference;

/**
 * Lets a floating view be dragged inside its parent. A touch that moves less than slop pixels is
 * left to the view as a click. Where the view is dropped is saved as contact_property_lastx/lasty.
 */
public class DragTouchListener implements View.OnTouchListener {

    private final View view;
    private final int slop;
    private float downX;
    private float downY;
    private float startX;
    private float startY;
    private boolean dragging;

    public DragTouchListener(View view, int slop, Context context) {
        this.view = view;
        this.slop = slop;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                startX = view.getX();
                startY = view.getY();
                dragging = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downX;
                float dy = event.getRawY() - downY;
                // Only the first crossing is tested. With slop 10, a move of dx 4 and dy 12 starts
                // the drag, and later small moves keep dragging because the flag stays set until
                // the next down.
                if (!dragging && Math.abs(dx) < slop && Math.abs(dy) < slop) {
                    return false;
                }
                dragging = true;
                ViewGroup parent = (ViewGroup) view.getParent();
                // Clamp example: a parent 1080 wide and a view 200 wide give maxX 880, so startX
                // 850 plus dx 60 lands at 880. With no parent, only the lower bound 0 applies.
                float maxX = parent == null ? Float.MAX_VALUE : parent.getWidth() - view.getWidth();
                float maxY = parent == null ? Float.MAX_VALUE : parent.getHeight() - view.getHeight();
                view.setX(Math.max(0, Math.min(maxX, startX + dx)));
                view.setY(Math.max(0, Math.min(maxY, startY + dy)));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Returning true after a drag keeps the up event from the view's own handling, so
                // a drop does not also fire a click. The saved coordinates are truncated to int.
                if (dragging) {
                    ModulePreference.getInstance().put("contact_property_lastx", (int) view.getX());
                    ModulePreference.getInstance().put("contact_property_lasty", (int) view.getY());
                    view.setPressed(false);
                    return true;
                }
                return false;
            default:
                return false;
        }
    }
}
