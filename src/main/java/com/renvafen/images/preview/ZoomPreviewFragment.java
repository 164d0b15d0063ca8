/*
 * One zoomable page of the preview pager. It reads its item from the arguments, asks the shared
 * ImageLoader for the bitmap, and shows it in a SmoothImageView with a loading indicator until it
 * arrives. Taps, drag-out and alpha changes from the view are passed on to the host, which must be
 * a ZoomPreviewActivity. The view lifecycle drives setup and teardown: onCreateView keeps
 * rootView, onViewCreated builds the load listener and then the image, onDestroyView drops
 * listeners and references, and loads are cancelled on stop and on destroy. A long press offers to
 * save the displayed bitmap.
 */
package com.renvafen.images.preview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renvafen.common.R;
import com.renvafen.images.photoview.PhotoViewHelper;
import com.renvafen.images.preview.entity.IThumbViewInfo;
import com.renvafen.images.preview.loader.ImageLoadListener;
import com.renvafen.images.preview.util.ImageSaver;
import com.renvafen.images.preview.view.SmoothImageView;
import com.renvafen.utils.ActivityHelper;
import com.renvafen.utils.LogUtil2;
import com.renvafen.widget.ActionSheetDialog;
import com.renvafen.widget.LoadingView;

public class ZoomPreviewFragment extends Fragment {
    protected Context context;
    protected ZoomPreviewActivity activity;
    private LoadingView loadingView;
    private SmoothImageView imageView;
    private IThumbViewInfo thumbInfo;
    /**
     * Bitmap of the displayed drawable, captured on a long press for saving; recycled in
     * releaseImage.
     */
    private Bitmap currentBitmap;
    /**
     * True only for the page the pager opened on. That page does not get the black background up
     * front, and its minimum scale drops to 0.7.
     */
    private boolean transPhoto = false;
    protected View rootView;
    protected ImageLoadListener loadListener;

    private void setupImage() {
        // The activity never puts isSingleFling or isDrag in the bundle, so taps go through
        // onViewTap and setDrag receives false.
        boolean isSingleFling = getArguments().getBoolean("isSingleFling", true);
        thumbInfo = getArguments().getParcelable("image_item_info");
        transPhoto = getArguments().getBoolean("is_trans_photo", false);
        int errorDrawable = getArguments().getInt("error_drawable_id", R.drawable.default_error);

        if (thumbInfo != null) {
            imageView.setThumbRect(thumbInfo.getThumbRect());
            imageView.setDrag(getArguments().getBoolean("isDrag"));
            // The url is stored as the view's tag so that the load result can be checked against
            // it.
            imageView.setTag(thumbInfo.getUrl());

            // A load starts only when there is an item, so the tag is always set before the
            // listener's onResourceReady reads it.
            ImageLoaderHolder.getInstance().getLoader().load(this, thumbInfo.getUrl(), errorDrawable, loadListener);
        }

        if (transPhoto) {
            imageView.setMinimumScale(0.7f);
        } else {
            rootView.setBackgroundColor(Color.BLACK);
        }

        if (isSingleFling) {
            imageView.setOnViewTapListener(new PhotoViewHelper.OnViewTapListener() {
                @Override
                public void onViewTap(View view, float x, float y) {
                    // Exits only while the view reports a drag in progress.
                    if (imageView.isDragging()) activity.exitWithAnimation();
                }
            });
        } else {
            imageView.setOnPhotoTapListener(new PhotoViewHelper.OnPhotoTapListener() {

                @Override
                public void onPhotoTap(View view, float x, float y) {
                    if (imageView.isDragging()) activity.exitWithAnimation();
                }

                @Override
                public void onOutsidePhotoTap() {

                }
            });
        }

        imageView.setAlphaChangeListener(new SmoothImageView.OnAlphaChangeListener() {
            @Override
            public void onAlphaChanged(int alpha) {
                LogUtil2.d("onAlphaChange>>>>alpha:" + alpha);
                // Maps the view's 0-255 alpha onto a black background; 255 gives 1.0, which is
                // opaque black 0xFF000000.
                rootView.setBackgroundColor(withAlpha(alpha / 255.f, Color.BLACK));
            }
        });
        imageView.setTransformOutListener(new SmoothImageView.OnTransformOutListener() {
            @Override
            public void onTransformOut() {
                if (imageView.isDragging()) activity.exitWithAnimation();
            }
        });

        imageView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                Drawable drawable = imageView.getDrawable();
                // Only a BitmapDrawable yields a bitmap to save; anything else leaves
                // currentBitmap null, and choosing save shows the failure toast.
                currentBitmap = drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap() : null;
                new ActionSheetDialog(context)
                        .init()
                        .setCancelable(false)
                        .setCanceledOnTouchOutside(false)
                        .addSheetItem("保存图片",
                                ActionSheetDialog.SheetItemColor.Blue,
                                new ActionSheetDialog.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which) {
                                        if (currentBitmap == null) {
                                            ActivityHelper.showToast(context, "保存图片失败!");
                                        } else {
                                            // A millisecond timestamp keeps each saved file name
                                            // distinct, and the returned path is passed to the
                                            // gallery notification.
                                            String path = ImageSaver.saveBitmap(currentBitmap, "SampleApp_" + System.currentTimeMillis() + ".jpg");
                                            //最后通知图库更新
                                            ImageSaver.notifyGallery(context, path);
                                            ActivityHelper.showToast(context, "图片保存在 内置存储/SampleApp/Pictures下!");
                                        }
                                    }
                                }).show();

                return true;
            }
        });
    }

    private void releaseImage() {
        // Runs from onDestroyView and clears every listener set on the view, so no callback
        // outlives the page's views.
        loadListener = null;
        if (imageView != null) {
            imageView.setImageBitmap(null);
            imageView.setOnViewTapListener(null);
            imageView.setOnPhotoTapListener(null);
            imageView.setAlphaChangeListener(null);
            imageView.setTransformOutListener(null);
            imageView.setTransformInCompleteListener(null);
            imageView.setTransformOutCompleteListener(null);
            imageView.setOnLongClickListener(null);
            imageView = null;
            rootView = null;
            transPhoto = false;
        }
        // Recycles the bitmap captured by the last long press, if there was one.
        if (currentBitmap != null) {
            currentBitmap.recycle();
            currentBitmap = null;
        }
    }

    public static ZoomPreviewFragment newInstance(Bundle bundle) {
        ZoomPreviewFragment fragment = new ZoomPreviewFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Needs rootView from onCreateView, and must run before setupImage because setupImage passes
     * loadListener to the loader.
     */
    private void initViews(View view) {
        imageView = (SmoothImageView) view.findViewById(R.id.iv_preview_image);
        loadingView = (LoadingView) view.findViewById(R.id.loading_view);
        rootView.setDrawingCacheEnabled(false);
        imageView.setDrawingCacheEnabled(false);

        loadListener = new ImageLoadListener<Bitmap>() {
            @Override
            public void onLoadStart() {

            }

            @Override
            public void onResourceReady(Bitmap resource) {
                // Applies the bitmap only while the view still carries this item's url as its tag;
                // otherwise the loading indicator stays visible.
                if (imageView.getTag().toString().equals(thumbInfo.getUrl())) {
                    imageView.setImageBitmap(resource);
                    loadingView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                loadingView.setVisibility(View.GONE);
                // A null error drawable leaves the current image unchanged, with the indicator
                // hidden.
                if (errorDrawable != null) imageView.setImageDrawable(errorDrawable);
            }
        };
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Any other host throws, because the page calls exitWithAnimation and showDots on it.
        if (activity instanceof ZoomPreviewActivity) {
            this.activity = (ZoomPreviewActivity) activity;
            this.context = activity;
        } else {
            throw new RuntimeException(activity.toString() + " must extends ZoomPreviewActivity!");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching; the pager adds the view to the container.
        rootView = inflater.inflate(R.layout.fragment_zoom_preview, container, false);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels by the activity context, whereas onStop cancels by this fragment; both need a
        // loader to have been set.
        ImageLoaderHolder.getInstance().getLoader().cancel(context);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        releaseImage();
    }

    @Override
    public void onStop() {
        super.onStop();
        ImageLoaderHolder.getInstance().getLoader().cancel(ZoomPreviewFragment.this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
        setupImage();
    }

    /**
     * Builds an ARGB int: a is scaled to 0-255, clamped, moved into the top byte and added to the
     * colour's low 24 bits. Example: a = 0.5 with black gives 127 << 24, which is 0x7F000000;
     * values below 0 or above 1 clamp to fully transparent or fully opaque.
     */
    public int withAlpha(float a, int color) {
        int alpha = Math.min(255, Math.max(0, (int) (a * 255))) << 24;
        int rgb = 0x00ffffff & color;
        return alpha + rgb;
    }

    /**
     * Only arms a listener: when the view finishes its enter transform, the page turns black and
     * the activity may show its dots. The page's view must already exist.
     */
    public void playEnterAnimation() {
        imageView.setTransformInCompleteListener(new SmoothImageView.OnTransformCompleteListener() {
            @Override
            public void onTransformComplete(SmoothImageView.Status status) {
                rootView.setBackgroundColor(Color.BLACK);
                activity.showDots();
            }
        });
    }

    /**
     * Requires a created view, since rootView is null after onDestroyView.
     */
    public void setRootBackground(int color) {
        rootView.setBackgroundColor(color);
    }

    /**
     * Forwards to the view's out-transform completion; the activity uses it to finish once the
     * exit animation ends.
     */
    public void setExitListener(SmoothImageView.OnTransformCompleteListener listener) {
        imageView.setTransformOutCompleteListener(listener);
    }
}
