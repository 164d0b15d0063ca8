/*
 * Callbacks the detectors fire: drag deltas, a fling's start point and velocity, and a pinch scale
 * about a focus point.
 */
package com.renvafen.images.photoview.gesture;

public interface GestureListener {
    void onDrag(float dx, float dy);

    void onFling(float startX, float startY, float velocityX, float velocityY);

    void onScale(float scaleFactor, float focusX, float focusY);
}
