// Stand-in for the uCrop fork's com.kevin.crop.view.TransformImageView: shows the picture to crop and
// tells the listener when it is loaded.
package com.kevin.crop.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.FileNotFoundException;
import java.io.InputStream;

public class TransformImageView extends ImageView {
    public interface TransformImageListener {
        void onLoadComplete();

        void onLoadFailure(Exception e);

        void onRotate(float currentAngle);

        void onScale(float currentScale);
    }

    protected Bitmap bitmap;
    protected TransformImageListener listener;
    protected float currentScale = 1f;

    public TransformImageView(Context context) {
        super(context);
        setScaleType(ScaleType.CENTER_CROP);
    }

    public void setTransformImageListener(TransformImageListener listener) {
        this.listener = listener;
    }

    /** Reads the picture now; the listener hears of it afterwards on the main thread. */
    public void setImageUri(Uri uri) throws Exception {
        Exception failure = null;
        // Decodes on the calling thread at full size, unlike uCrop, which loads in a background
        // task; only the listener call is posted to the main thread.
        try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
            bitmap = in == null ? null : BitmapFactory.decodeStream(in);
            if (bitmap == null) failure = new IllegalArgumentException("not a picture: " + uri);
            else setImageBitmap(bitmap);
        } catch (FileNotFoundException e) {
            failure = e;
        }
        Exception result = failure;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) return;
            if (result == null) listener.onLoadComplete();
            else listener.onLoadFailure(result);
        });
    }
}
