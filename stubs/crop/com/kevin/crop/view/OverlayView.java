// Stand-in for the uCrop fork's com.kevin.crop.view.OverlayView: dims what lies outside the crop frame.
package com.kevin.crop.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

public class OverlayView extends View {
    /**
     * This stub draws the frame and grid with one fixed white 3 px stroke, where uCrop lets their
     * colour and width be set.
     */
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF frame = new RectF();
    private int dimmedColor = 0x8C000000;
    private boolean ovalDimmedLayer;
    private boolean showCropFrame = true;
    private boolean showCropGrid = true;
    private float targetAspectRatio;

    public OverlayView(Context context) {
        super(context);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(3);
        framePaint.setColor(0xFFFFFFFF);
    }

    public void setDimmedColor(int color) {
        dimmedColor = color;
        invalidate();
    }

    public void setOvalDimmedLayer(boolean oval) {
        ovalDimmedLayer = oval;
        invalidate();
    }

    public void setShowCropFrame(boolean show) {
        showCropFrame = show;
        invalidate();
    }

    public void setShowCropGrid(boolean show) {
        showCropGrid = show;
        invalidate();
    }

    void setTargetAspectRatio(float ratio) {
        targetAspectRatio = ratio;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The frame is rebuilt from the view size on every draw, centred and filling the full
        // width or height, unlike uCrop, where the crop rect is set up with padding.
        GestureCropImageView.centredRect(getWidth(), getHeight(), targetAspectRatio, frame);
        canvas.save();
        if (ovalDimmedLayer) {
            android.graphics.Path path = new android.graphics.Path();
            path.addOval(frame, android.graphics.Path.Direction.CW);
            canvas.clipOutPath(path);
        } else {
            canvas.clipOutRect(frame);
        }
        canvas.drawColor(dimmedColor);
        canvas.restore();
        if (showCropFrame) canvas.drawRect(frame, framePaint);
        if (showCropGrid) {
            // The grid here is always two inner lines each way, where uCrop takes row and column
            // counts.
            for (int i = 1; i < 3; i++) {
                float x = frame.left + frame.width() * i / 3;
                float y = frame.top + frame.height() * i / 3;
                canvas.drawLine(x, frame.top, x, frame.bottom, framePaint);
                canvas.drawLine(frame.left, y, frame.right, y, framePaint);
            }
        }
    }
}
