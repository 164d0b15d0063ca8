// Stand-in for the Hyphenate RTC SDK (com.superrtc.sdk.VideoView): only its scale modes.
package com.superrtc.sdk;

public class VideoView {
    public enum EMCallViewScaleMode {
        EMCallViewScaleModeAspectFit, EMCallViewScaleModeAspectFill
    }

    /** Draws a call's video into a view. No media runs here, so there is nothing to release. */
    public static class Renderer {
        public void dispose() {
        }
    }
}
