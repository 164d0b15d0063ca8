/*
 * Serves the interest-group screen in two ways. loadBlurredBackground fetches an image, shrinks
 * and blurs it, masks it so only the top corners are rounded, and gives the result to the view as
 * a BitmapDrawable. loadRecommendedGroups builds a query string, calls the cloud API through
 * HttpRequest.request and sends the groups or an error message to the view. The groups request's
 * Disposable is registered with addDisposable. Both paths share the view and context inherited
 * from BasePresenter.
 */
package com.dalbenix.smartkeyphone.ui.neighbor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;

import com.google.gson.reflect.TypeToken;
import com.renvafen.utils.DensityUtil;
import com.renvafen.utils.ImageBlurUtil;
import com.dalbenix.smartkeyphone.base.BasePresenter;
import com.dalbenix.smartkeyphone.base.HttpResultObserver;
import com.dalbenix.smartkeyphone.base.RetrofitClient;
import com.dalbenix.smartkeyphone.base.RxSchedulers;
import com.dalbenix.smartkeyphone.bean.HttpResult;
import com.dalbenix.smartkeyphone.bean.RecommendedGroups;
import com.dalbenix.smartkeyphone.http.HttpRequest;
import com.dalbenix.smartkeyphone.util.BitmapUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class NeighborGroupPresenter extends BasePresenter<InterestGroupContract.InterestGroupView> {

    public NeighborGroupPresenter(Context context, InterestGroupContract.InterestGroupView view) {
        super(context, view);
    }

    /**
     * 加载背景图片
     */
    public void loadBlurredBackground(final String url, final int w, final int h) {
        // The work in generateBlurBitmap starts only when the chain is subscribed; the
        // RxSchedulers transformer below chooses the threads it runs and delivers on.
        Observable.create(new ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(ObservableEmitter<Bitmap> emitter) throws Exception {
                generateBlurBitmap(url, w, h, emitter);
            }
        })
                .compose(RxSchedulers.<Bitmap>ioMainSingle())
                .safeSubscribe(new Observer<Bitmap>() {
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed load or blur only prints the stack trace, so the view keeps
                        // whatever background it already had.
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(Bitmap bitmap) {
                        setBackground(bitmap);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    // A result that arrives while view is null is dropped.
                    public void setBackground(Bitmap bitmap) {
                        if (view != null) {
                            view.showBackground(new BitmapDrawable(bitmap));
                        }
                    }
                });
    }

    /**
     * Emits at most one bitmap or one error and never calls onComplete. Exceptions thrown here
     * reach onError through Observable.create.
     */
    void generateBlurBitmap(String url, int w, int h, ObservableEmitter<Bitmap> emitter) throws Exception {
        // A null bitmap is turned into an onError call rather than an exception.
        Bitmap bitmap = BitmapUtil.loadBitmapWithGlide(context, url, -1, w, h);
        if (bitmap == null) {
            emitter.onError(new Throwable("根据url获取bitmap失败.."));
            return;
        }

        // Shrinking each side to a fifth cuts the pixel count 25-fold before blurring, for example
        // 1080x1920 becomes 216x384. Integer division drops remainders, so a side under 5 px
        // becomes 0, which createScaledBitmap rejects with IllegalArgumentException.
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() / 5, bitmap.getHeight() / 5, false);
        // If scaling yields null, nothing is emitted, so the subscriber gets neither a value nor
        // an error.
        if (scaledBitmap != null) {
            Bitmap blurBitmap = ImageBlurUtil.applyBlur(scaledBitmap, 5, true);
            if (blurBitmap == null) {
                emitter.onError(new Throwable("模糊bitmap失败.."));
                return;
            }

            // On a 3x density screen this is 3 px, applied to the already downscaled bitmap.
            int radius = DensityUtil.dip2px(context, 1.0F);//圆角半径
            int bitmapWidth = blurBitmap.getWidth();
            int bitmapHeight = blurBitmap.getHeight();

            //把原来的矩形bitmap，转成圆角一样的bitmap
            Bitmap copyBitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(copyBitmap);
            Paint paint = new Paint();
            Rect rect = new Rect(0, 0, bitmapWidth, bitmapHeight);
            RectF rectF = new RectF(rect);
            // Clearing to fully transparent leaves everything outside the mask see-through.
            canvas.drawARGB(0, 0, 0, 0);
            paint.setColor(Color.BLACK);
            paint.setAntiAlias(true);
            canvas.drawRoundRect(rectF, radius, radius, paint);// 画圆角矩形
            // This square and the next refill the bottom-left and bottom-right corners, so only
            // the top corners stay rounded.
            canvas.drawRect(0, bitmapHeight - radius, radius, bitmapHeight, paint);
            canvas.drawRect(bitmapWidth - radius, bitmapHeight - radius, bitmapWidth, bitmapHeight, paint);

            // SRC_IN keeps blurred pixels only where the black mask was drawn, using the mask's
            // alpha, so the mask has to be drawn first.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            // Source and destination rectangles are the same full size, so the blur is copied
            // pixel for pixel with no scaling.
            canvas.drawBitmap(blurBitmap, rect, rect, paint);

            emitter.onNext(copyBitmap);
        }
    }

    public void loadRecommendedGroups(String userId, String dataNumber, final String date, String direction, final boolean showProgress) {
        // The positional specifiers fill the four arguments in order, and a null argument becomes
        // the text "null". The string goes to HttpRequest.request and to the observer next to the
        // real Retrofit call.
        String url = String.format("getRecommendedGroups?userId=%1$s&dataNumber%2$s&date=%3$s&direction=%4$s", userId, dataNumber, date, direction);
        // The anonymous subclass keeps the full generic type HttpResult<RecommendedGroups>, which
        // erasure would otherwise lose, so HttpRequest.request gets the exact response type.
        TypeToken<HttpResult<RecommendedGroups>> typeToken = new TypeToken<HttpResult<RecommendedGroups>>() {
        };
        addDisposable(HttpRequest.request(url, typeToken.getType(),
                RetrofitClient.getCloudApi().getRecommendedGroups(userId, dataNumber, date, direction))
                .subscribeWith(new HttpResultObserver<RecommendedGroups>(date == null, url) {
                    @Override
                    public void onSuccess(RecommendedGroups groups) {
                        // A null body counts as a failure with code -1, so the view gets showError
                        // instead of null groups.
                        if (groups == null) {
                            onFailure("data is empty", "-1");
                        } else {
                            view.showRecommendedGroups(groups);
                        }
                    }

                    @Override
                    public void onFailure(String message, String code) {
                        view.showError(message);
                    }

                    @Override
                    public void handleError(Throwable e) {
                        // Qualifying with the outer class runs the presenter's handleError instead
                        // of recursing into this override.
                        NeighborGroupPresenter.this.handleError(e);
                    }
                }));
    }
}
