// Stand-in for the Hyphenate IM SDK (com.hyphenate.media.EMCallSurfaceView): the view a call's
// video is drawn in. No media runs here, so it stays empty.
package com.hyphenate.media;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

import com.superrtc.sdk.VideoView;

public class EMCallSurfaceView extends SurfaceView {
    private VideoView.EMCallViewScaleMode scaleMode = VideoView.EMCallViewScaleMode.EMCallViewScaleModeAspectFit;
    private final VideoView.Renderer renderer = new VideoView.Renderer();

    public EMCallSurfaceView(Context context) {
        super(context);
    }

    public EMCallSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScaleMode(VideoView.EMCallViewScaleMode scaleMode) {
        this.scaleMode = scaleMode;
    }

    public VideoView.Renderer getRenderer() {
        return renderer;
    }
}
