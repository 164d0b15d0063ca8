/*
 * Draws its image through a matrix: baseMatrix fits the drawable centred in the view, suppMatrix
 * holds the user's zoom and pan, and drawMatrix, their product, is set as the image matrix. Each
 * touch goes to a tap detector for taps and long press, and to a TouchGestureDetector that calls
 * back onDrag, onScale and onFling. When not zoomed in, a mostly vertical drag moves the whole
 * view and reports a fading alpha, and a far enough release asks the listener to close. transform
 * animates the view's scale and translation between the thumbnail rect and the full view.
 */
package com.renvafen.images.preview.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.renvafen.images.photoview.PhotoViewHelper;
import com.renvafen.images.photoview.gesture.GestureDetectorFactory;
import com.renvafen.images.photoview.gesture.GestureListener;
import com.renvafen.images.photoview.gesture.TouchGestureDetector;

/**
 * 预览大图：双指缩放、拖动；未放大时可上下拖动关闭（拖动中背景变透明）；
 * 设置进入/退出完成的回调时，图片从缩略图位置放大进入或缩回缩略图位置。
 */
public class SmoothImageView extends ImageView implements GestureListener {

    /**
     * STATE_NORMAL until a transform finishes, then that transform's target.
     */
    public enum Status {
        STATE_NORMAL, STATE_IN, STATE_OUT
    }

    public interface OnAlphaChangeListener {
        /** alpha 0..255，拖得越远越小 */
        void onAlphaChanged(int alpha);
    }

    public interface OnTransformOutListener {
        /** 拖动松手时距离足够，应关闭预览 */
        void onTransformOut();
    }

    public interface OnTransformCompleteListener {
        void onTransformComplete(Status status);
    }

    /**
     * Zooming in is allowed only while the scale is below 3, so one step can overshoot: 2.9 times
     * 1.5 gives 4.35.
     */
    private static final float MAX_SCALE = 3f;
    private static final int DURATION = 300;

    /**
     * Fit-centre mapping from drawable to view, rebuilt when the drawable or the size changes.
     */
    private final Matrix baseMatrix = new Matrix();
    /**
     * User zoom and pan applied on top of baseMatrix; its x scale is what getScale reports.
     */
    private final Matrix suppMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    private final TouchGestureDetector touchDetector;
    private final GestureDetector tapDetector;
    private Rect thumbRect;
    private boolean dragEnabled;
    private boolean dragging;
    /**
     * Sum of dy since the drag began, which is also the view's translationY during the drag.
     */
    private float dragY;
    /**
     * Lower bound for zooming out, compared against the suppMatrix scale.
     */
    private float minScale = 1f;
    private Status status = Status.STATE_NORMAL;
    private OnAlphaChangeListener alphaChangeListener;
    private OnTransformOutListener transformOutListener;
    private PhotoViewHelper.OnPhotoTapListener photoTapListener;
    private PhotoViewHelper.OnViewTapListener viewTapListener;

    public SmoothImageView(Context context) {
        this(context, null);
    }

    public SmoothImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // ImageView applies setImageMatrix only with the MATRIX scale type.
        super.setScaleType(ScaleType.MATRIX);
        touchDetector = GestureDetectorFactory.create(context, this);
        // Confirmed single taps fire only when no double tap follows, so a double tap gives no tap
        // callbacks.
        tapDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                onTap(e.getX(), e.getY());
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                performLongClick();
            }
        });
    }

    public void setThumbRect(Rect thumbRect) {
        this.thumbRect = thumbRect;
    }

    /** 是否允许上下拖动关闭 */
    public void setDrag(boolean dragEnabled) {
        this.dragEnabled = dragEnabled;
    }

    /** 正在上下拖动关闭 */
    public boolean isDragging() {
        return dragging;
    }

    /** 缩小的下限（相对适配屏幕的大小） */
    public void setMinimumScale(float minScale) {
        this.minScale = minScale;
    }

    public Status getStatus() {
        return status;
    }

    public void setAlphaChangeListener(OnAlphaChangeListener listener) {
        this.alphaChangeListener = listener;
    }

    public void setTransformOutListener(OnTransformOutListener listener) {
        this.transformOutListener = listener;
    }

    public void setOnPhotoTapListener(PhotoViewHelper.OnPhotoTapListener listener) {
        this.photoTapListener = listener;
    }

    public void setOnViewTapListener(PhotoViewHelper.OnViewTapListener listener) {
        this.viewTapListener = listener;
    }

    /** 从缩略图位置放大进入，完成后回调 */
    public void setTransformInCompleteListener(OnTransformCompleteListener listener) {
        // The animation starts as soon as the listener is set, so thumbRect should be set and the
        // view laid out first; otherwise it completes at once.
        if (listener != null) transform(Status.STATE_IN, listener);
    }

    /** 缩回缩略图位置，完成后回调 */
    public void setTransformOutCompleteListener(OnTransformCompleteListener listener) {
        if (listener != null) transform(Status.STATE_OUT, listener);
    }

    // 显示

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        if (suppMatrix == null) return;  // 父类构造期间字段尚未初始化，尺寸确定后再计算
        // A new drawable drops any earlier zoom and pan.
        suppMatrix.reset();
        updateBaseMatrix();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateBaseMatrix();
    }

    /** 图片居中、完整显示在 View 内 */
    private void updateBaseMatrix() {
        Drawable d = getDrawable();
        baseMatrix.reset();
        // No drawable, no layout width or an image without intrinsic size leaves baseMatrix as
        // identity. Example: a 1000×500 image in a 500×800 view scales by 0.5 to 500×250, shifted
        // down 275.
        if (d != null && getWidth() > 0 && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0) {
            baseMatrix.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
                    new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        }
        applyMatrix();
    }

    private void applyMatrix() {
        drawMatrix.set(baseMatrix);
        // postConcat applies suppMatrix after baseMatrix, so zoom and pan act in view coordinates,
        // the same space as touch focus points and deltas.
        drawMatrix.postConcat(suppMatrix);
        setImageMatrix(drawMatrix);
    }

    private float getScale() {
        float[] values = new float[9];
        suppMatrix.getValues(values);
        // Only x scale is read; suppMatrix only ever gets equal x and y factors, and panning
        // leaves it unchanged.
        return values[Matrix.MSCALE_X];
    }

    private RectF displayRect() {
        Drawable d = getDrawable();
        if (d == null) return null;
        // Mapped through drawMatrix, this gives the image's current bounds in view coordinates for
        // hit-testing taps.
        RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        drawMatrix.mapRect(rect);
        return rect;
    }

    // 手势

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Both detectors see every event, the tap detector first.
        tapDetector.onTouchEvent(event);
        touchDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        // Release or cancel ends a close-drag, deciding between closing and snapping back.
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && dragging) {
            endDrag();
        }
        if (getParent() != null) {
            // While dragging or zoomed in, the parent (such as a pager) must not take the touch;
            // at scale 1 or below, horizontal swipes can still reach it.
            getParent().requestDisallowInterceptTouchEvent(dragging || getScale() > 1f);
        }
        // Every event is consumed so that the rest of the gesture keeps arriving here.
        return true;
    }

    private void onTap(float x, float y) {
        if (viewTapListener != null) viewTapListener.onViewTap(this, x, y);
        if (photoTapListener != null) {
            RectF rect = displayRect();
            if (rect != null && rect.contains(x, y)) {
                // Fractions within the shown image: a tap at x=150 on a rect spanning 100 to 300
                // gives 0.25.
                photoTapListener.onPhotoTap(this, (x - rect.left) / rect.width(), (y - rect.top) / rect.height());
            } else {
                photoTapListener.onOutsidePhotoTap();
            }
        }
    }

    @Override
    public void onDrag(float dx, float dy) {
        // Drags during a pinch are ignored so pinch motion neither pans nor starts a close-drag.
        if (touchDetector.isScaling()) return;
        // A close-drag starts only when not zoomed in and a move is more vertical than horizontal,
        // e.g. dx=3, dy=5; once started, moves in any direction continue it.
        if (getScale() <= 1f && dragEnabled && (dragging || Math.abs(dy) > Math.abs(dx))) {
            dragging = true;
            dragY += dy;
            setTranslationY(dragY);
            if (alphaChangeListener != null) {
                // Alpha reaches 0 at half the view height: with a view 1600 high, dragY 400 gives
                // fraction 0.5 and alpha 127. Math.max keeps a zero height from dividing by zero.
                float fraction = Math.min(1f, Math.abs(dragY) / Math.max(1, getHeight() / 2f));
                alphaChangeListener.onAlphaChanged((int) (255 * (1 - fraction)));
            }
            return;
        }
        // Panning shifts suppMatrix by the finger's delta only when zoomed in; a non-vertical drag
        // at scale 1 or below does nothing.
        if (getScale() > 1f) {
            suppMatrix.postTranslate(dx, dy);
            applyMatrix();
        }
    }

    private void endDrag() {
        // The close threshold is a sixth of the view height, so a view 1600 high needs more than
        // about 266.7 px. Without a close listener the view always snaps back.
        if (Math.abs(dragY) > getHeight() / 6f && transformOutListener != null) {
            transformOutListener.onTransformOut();
        } else {
            setTranslationY(0);
            if (alphaChangeListener != null) alphaChangeListener.onAlphaChanged(255);
        }
        // Reset in both branches so the next drag starts from 0; when closing, the view keeps its
        // translationY for transform to start from.
        dragY = 0;
        dragging = false;
    }

    @Override
    public void onFling(float startX, float startY, float velocityX, float velocityY) {
    }

    @Override
    public void onScale(float scaleFactor, float focusX, float focusY) {
        float scale = getScale();
        // Zooming in happens only below MAX_SCALE and zooming out only above minScale; a factor of
        // exactly 1 at either limit is dropped.
        if ((scale < MAX_SCALE || scaleFactor < 1f) && (scale > minScale || scaleFactor > 1f)) {
            suppMatrix.postScale(scaleFactor, scaleFactor, focusX, focusY);
            applyMatrix();
        }
    }

    // 进出动画：以 View 左上角为轴，在缩略图位置与原位之间缩放平移

    private void transform(final Status target, final OnTransformCompleteListener listener) {
        int[] location = new int[2];
        getLocationOnScreen(location);
        // With no thumbnail or no size there is nothing to animate, so the status and callback are
        // applied at once.
        if (thumbRect == null || thumbRect.isEmpty() || getWidth() == 0 || getHeight() == 0) {
            status = target;
            listener.onTransformComplete(target);
            return;
        }
        // Scale that shrinks the view to thumbnail size, e.g. a 270 px thumbnail in a 1080 px view
        // gives 0.25; x and y can differ, stretching the image.
        final float thumbScaleX = thumbRect.width() / (float) getWidth();
        final float thumbScaleY = thumbRect.height() / (float) getHeight();
        // Thumbnail offset from the view's laid-out position: the on-screen location includes the
        // current translation, so it is added back.
        final float thumbX = thumbRect.left - location[0] + getTranslationX();
        final float thumbY = thumbRect.top - location[1] + getTranslationY();
        // Starting point of an out-transform, e.g. after a close-drag left the view moved down.
        final float startY = getTranslationY();
        // A top-left pivot lets scale plus translation land the view's corner exactly on the
        // thumbnail's corner.
        setPivotX(0);
        setPivotY(0);
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float f = (float) animation.getAnimatedValue();
                float t = target == Status.STATE_IN ? 1 - f : f;  // t=1 at the thumbnail
                // Linear between full size and thumbnail: with thumbScaleX 0.25 and t 0.5, scaleX
                // is 0.625.
                setScaleX(1 + (thumbScaleX - 1) * t);
                setScaleY(1 + (thumbScaleY - 1) * t);
                setTranslationX(thumbX * t);
                // OUT runs from startY so a dragged view shrinks from where it was released; IN
                // ends at translation 0.
                setTranslationY(target == Status.STATE_IN ? thumbY * t : startY + (thumbY - startY) * t);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // status changes only when the animation ends, so getStatus reports the earlier
                // state while it runs.
                status = target;
                listener.onTransformComplete(target);
            }
        });
        animator.start();
    }
}
