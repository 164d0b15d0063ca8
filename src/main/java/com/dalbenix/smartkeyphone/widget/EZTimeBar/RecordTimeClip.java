package com.dalbenix.smartkeyphone.widget.EZTimeBar;

/**
 * One recorded stretch of a camera's video, from start to stop (ms).
 */
public class RecordTimeClip {
    private final long startTime;
    private final long stopTime;

    public RecordTimeClip(long startTime, long stopTime) {
        this.startTime = startTime;
        this.stopTime = stopTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getStopTime() {
        return stopTime;
    }
}
