/*
 * Lets the user crop an image. initViews configures the crop and overlay views, reads the input
 * and output URIs plus optional aspect-ratio and size limits from the launching intent, and starts
 * loading the image. When loading completes, the crop view fades in; OK crops the image, writes it
 * as JPEG to the output URI and returns RESULT_OK with that URI and the aspect ratio. Failures set
 * result code 96 with the throwable under an error extra, and cancel returns 96 with no extras.
 */
package com.dalbenix.smartkeyphone.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.baideshi.community.R;
import com.kevin.crop.util.BitmapLoadUtils;
import com.kevin.crop.view.GestureCropImageView;
import com.kevin.crop.view.OverlayView;
import com.kevin.crop.view.TransformImageView;
import com.kevin.crop.view.UCropView;
import com.renvafen.fragmentation.BaseActivity;
import com.renvafen.utils.LogUtil2;
import com.renvafen.utils.ScreenAdapter;

import java.io.OutputStream;

/**
 * Activity：图片裁切
 */

public class CropAvatarActivity extends BaseActivity {


    @Bind(R.id.uv_user_avatar)
    UCropView mUCropView;
    @Bind(R.id.fl_crop_frame)
    FrameLayout flCropFrame;
    /**
     * Both fields are taken from mUCropView in initCropViews and stay null until then.
     */
    GestureCropImageView cropImageView;
    OverlayView overlayView;

    private Uri outputUri;
    /**
     * Receives load events from cropImageView: completion fades the crop view in, failure ends the
     * activity with an error result, and scale and rotate events are ignored.
     */
    private TransformImageView.TransformImageListener transformListener = new TransformImageView.TransformImageListener() {
        @Override
        public void onScale(float currentScale) {
        }

        @Override
        public void onLoadComplete() {
            Animation  mAnima = AnimationUtils.loadAnimation(activity, R.anim.ucrop_fade_in);
            mAnima.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    // The view is made visible when the animation starts, and the image is fitted
                    // to the crop bounds before the fade shows it.
                    mUCropView.setVisibility(View.VISIBLE);
                    cropImageView.setImageToWrapCropBounds();
                }

                @Override
                public void onAnimationEnd(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            mUCropView.startAnimation(mAnima);
        }

        @Override
        public void onRotate(float currentAngle) {

        }

        @Override
        public void onLoadFailure(Exception e) {
            setErrorResult(e);
            finish();
        }
    };


    /**
     * Both URIs are required. If either is missing, or setImageUri throws, an error result is set
     * and finish() is called; finish only schedules the close, so the aspect-ratio and size extras
     * below are still read.
     */
    private void handleIntent(Intent intent) {
        Uri inputUri = intent.getParcelableExtra("com.kevin.crop.InputUri");
        outputUri = intent.getParcelableExtra("com.kevin.crop.OutputUri");
        if (inputUri != null && outputUri != null) {
            try {
                cropImageView.setImageUri(inputUri);
            } catch (Exception e) {
                setErrorResult(e);
                finish();
            }
        } else {
            setErrorResult(new NullPointerException("Both input and output Uri must be specified"));
            finish();
        }

        if (intent.getBooleanExtra("com.kevin.crop.AspectRatioSet", false)) {
            float aspectRatioX = intent.getFloatExtra("com.kevin.crop.AspectRatioX", 0);
            float aspectRatioY = intent.getFloatExtra("com.kevin.crop.AspectRatioY", 0);
            if (aspectRatioX > 0 && aspectRatioY > 0) {
                // The ratio is X divided by Y, so 4 and 3 give about 1.333; if either value is not
                // positive, 0 is passed instead.
                cropImageView.setTargetAspectRatio(aspectRatioX / aspectRatioY);
            } else {
                cropImageView.setTargetAspectRatio(0.0F);
            }
        }

        if (intent.getBooleanExtra("com.kevin.crop.MaxSizeSet", false)) {
            int maxSizeX = intent.getIntExtra("com.kevin.crop.MaxSizeX", 0);
            int maxSizeY = intent.getIntExtra("com.kevin.crop.MaxSizeY", 0);
            // The limits are applied only as a pair; if either value is not positive, both stay
            // unset and the problem is only logged.
            if (maxSizeX > 0 && maxSizeY > 0) {
                cropImageView.setMaxResultImageSizeX(maxSizeX);
                cropImageView.setMaxResultImageSizeY(maxSizeY);
            } else {
                LogUtil2.e("EXTRA_MAX_SIZE_X and EXTRA_MAX_SIZE_Y must be greater than 0");
            }
        }
    }

    private void bindTransformListener() {
        cropImageView.setTransformImageListener(transformListener);
    }

    /**
     * Must run before handleIntent, which uses cropImageView. Scaling is allowed and rotation is
     * not, and the overlay dims the area outside a rectangular frame with semi-transparent black
     * and draws no grid.
     */
    private void initCropViews() {

        cropImageView = mUCropView.getCropImageView();
        overlayView = mUCropView.getOverlayView();

        cropImageView.setScaleEnabled(true);
        cropImageView.setRotateEnabled(false);

        overlayView.setDimmedColor(Color.parseColor("#AA000000"));
        overlayView.setOvalDimmedLayer(false);

        overlayView.setShowCropFrame(true);
        overlayView.setShowCropGrid(false);
    }

    /**
     * Writes the cropped bitmap as JPEG at quality 85 to outputUri and recycles it, and only then
     * sets RESULT_OK and finishes. A null bitmap sets an error result but leaves the activity
     * open; any exception sets an error result and finishes. BitmapLoadUtils.close is called on
     * the stream on every path, even when the stream was never opened.
     */
    private void cropAndSave() {

        OutputStream outputStream = null;
        try {
            Bitmap croppedBitmap = cropImageView.cropImage();
            if (croppedBitmap != null) {
                outputStream = getContentResolver().openOutputStream(outputUri);
                croppedBitmap.compress(Bitmap.CompressFormat.JPEG, 85, outputStream);
                croppedBitmap.recycle();

                setOutputResult(outputUri, cropImageView.getTargetAspectRatio());
                finish();
            } else {
                setErrorResult(new NullPointerException("CropImageView.cropImage() returned null."));
            }
        } catch (Exception e) {
            setErrorResult(e);
            finish();
        } finally {
            BitmapLoadUtils.close(outputStream);
        }
    }

    private void setOutputResult(Uri uri, float resultAspectRatio) {
        setResult(Activity.RESULT_OK, new Intent()
                .putExtra("com.kevin.crop.OutputUri", uri)
                .putExtra("com.kevin.crop.CropAspectRatio", resultAspectRatio));
    }

    /**
     * Cancel uses the same result code 96, so callers tell an error from a cancel by whether the
     * error extra is present.
     */
    private void setErrorResult(Throwable throwable) {
        setResult(96, new Intent().putExtra("com.kevin.crop.Error", throwable));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_crop_avatar;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        ScreenAdapter.scaleActivity(this);

        initCropViews();
        handleIntent(getIntent());
        bindTransformListener();
    }

    @OnClick({R.id.tv_crop_cancel, R.id.tv_crop_ok})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_crop_cancel:
                setResult(96, new Intent());
                finish();
                break;
            case R.id.tv_crop_ok:
                // cropAndSave finishes the activity itself on success or on an exception, so no
                // finish call follows here.
                cropAndSave();
                break;
            default:
                break;
        }
    }
}
