/*
 * Adjusts the brightness of each camera frame in place before the call SDK uses it, adding a fixed
 * offset to every luma byte and clamping the result into the 16–235 video range.
 */
package com.hyphenate.chatui.call.helper;

import android.hardware.Camera;

import com.hyphenate.chat.EMCallManager;

public class CameraDataProcessor implements EMCallManager.EMCameraDataProcessor
{
    private byte brightness = 0;
    
    @Override
    public synchronized void onProcessData(byte[] data, Camera camera, int width, int height, int rotateDegress)
    {
        // Only the first width*height bytes are touched; bytes after them keep their values.
        int frameSize = width * height;
        int yval;
        for (int j = 0; j < frameSize; j++)
        {
            // & 0xFF reads the byte as 0..255, so byte -6 becomes 250 and is then clamped to 235.
            yval = (data[j] & 0xFF);
            yval += brightness;
            if(yval < 16)
                yval = 16;
            if(yval > 235)
                yval = 235;
            data[j] = (byte) yval;
        }

    }
}
