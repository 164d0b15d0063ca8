/*
 * Presenter for the shop home screen that does three kinds of work. Several methods only pass a
 * goods item, a click location or a favourite flag to the view, each guarded by a null check.
 * Three methods send cloud API requests through HttpResultObserver and register them with
 * addDisposable. The blurred background runs through ShopHomeBlurSource, which calls back into
 * createBlurredBitmap to load, shrink and blur the image for an observer that sets it as the view
 * background.
 */
package com.dalbenix.smartkeyphone.ui.mall;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.renvafen.utils.ImageBlurUtil;
import com.dalbenix.smartkeyphone.base.BasePresenter;
import com.dalbenix.smartkeyphone.base.HttpResultObserver;
import com.dalbenix.smartkeyphone.base.RetrofitClient;
import com.dalbenix.smartkeyphone.base.RxSchedulers;
import com.dalbenix.smartkeyphone.bean.ShopGoodsComment;
import com.dalbenix.smartkeyphone.bean.ShopHomeBean;
import com.dalbenix.smartkeyphone.util.BitmapUtil;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class ShopHomePresenter extends BasePresenter<ShopHomeContract.ShopHomeView> {
    public ShopHomePresenter(Context context, ShopHomeContract.ShopHomeView view) {
        super(context, view);
    }

    public void updateGoods(ShopHomeBean.GoodBean.GoodsListBean goodsListBean) {
        if (view != null) {
            view.showGoodsDetail(goodsListBean);
        }
    }

    /**
     * The parameter named view hides the presenter's view field, so this.view is needed to reach
     * the screen. startLocation is passed on unchanged.
     */
    public void onViewClick(View view, int[] startLocation) {
        if (this.view != null) {
            this.view.playAnimation(view, startLocation);
        }
    }

    public void addGoods(ShopHomeBean.GoodBean.GoodsListBean goodsListBean) {
        if (view != null) {
            view.showGoods(goodsListBean);
        }
    }

    public void setGoodsState(ShopHomeBean.GoodBean.GoodsListBean goodsListBean, boolean state) {
        if (view != null) {
            view.updateGoodsFavorite(goodsListBean, state);
        }
    }

    /**
     * A null body is handled like a failure: only the progress indicator is hidden. Both branches
     * check view first, so a response that arrives after the view is cleared does nothing.
     */
    public void loadShopHome(String shopId) {
        addDisposable(RetrofitClient.getCloudApi().getShopHomeByShopId(shopId).compose(RxSchedulers.ioMain())
                .subscribeWith(new HttpResultObserver<ShopHomeBean>() {
                    @Override
                    public void onSuccess(ShopHomeBean shopHomeBean) {
                        if (view != null) {
                            if (shopHomeBean == null) {
                                view.hideProgress();
                            } else {
                                view.showShopHome(shopHomeBean);
                            }
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, String errorCode) {
                        if (view != null) {
                            view.hideProgress();
                        }
                    }

                    @Override
                    public void handleError(Throwable error) {
                        ShopHomePresenter.this.handleError(error);
                    }
                }));
    }

    /**
     * Builds a cold Observable whose source is ShopHomeBlurSource, so the load and blur start only
     * when safeSubscribe runs. Unlike the network calls, this subscription is not passed to
     * addDisposable, and onSubscribe ignores its Disposable.
     */
    public void loadBlurredBackground(String url, int width, int height) {
        Observable.create(ShopHomeBlurSource.create(this, url, width, height))
                .compose(RxSchedulers.ioMain())
                .safeSubscribe(new Observer() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Object o) {
                        showBlurred((Bitmap) o);
                    }

                    // Load and blur failures reported by createBlurredBitmap only print a stack
                    // trace. The background is left as it was.
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                    }

                    public void showBlurred(Bitmap bitmap) {
                        if (view != null) {
                            view.setBackground(new BitmapDrawable(bitmap));
                        }
                    }
                });
    }

    /**
     * Runs on subscription and emits at most one value: onError if the image cannot be loaded or
     * blurred, otherwise onNext with the blurred bitmap. Observable.create turns any exception
     * thrown here into onError for the observer.
     */
    void createBlurredBitmap(String url, int width, int height, ObservableEmitter source) throws Exception {
        Bitmap srcBitmap = BitmapUtil.loadBitmapWithGlide(context, url, -1, width, height);
        if (srcBitmap == null) {
            source.onError(new Throwable("根据url获取bitmap失败.."));
            return;
        }

        // Shrink to a fifth of the size before blurring
        Bitmap scaleBitmap = Bitmap.createScaledBitmap(srcBitmap, srcBitmap.getWidth() / 5, srcBitmap.getHeight() / 5, false);
        // The scaled size comes from integer division, so a 1000 x 600 source becomes 200 x 120
        // before blurring. A null result ends the method without emitting anything.
        if (scaleBitmap == null) {
            return;
        }

        // The blur runs on the shrunken copy, not on srcBitmap. A null result is reported as an
        // error instead of being emitted.
        Bitmap blurredBitmap = ImageBlurUtil.applyBlur(scaleBitmap, 6, true);
        if (blurredBitmap == null) {
            source.onError(new Throwable("模糊bitmap失败.."));
        } else {
            source.onNext(blurredBitmap);
        }
    }

    /**
     * These callbacks, like those in submitComment, use view without a null check, so they need
     * the view to still be set when the response arrives.
     */
    public void loadComments(String goodsId, int page, String userId) {
        addDisposable(RetrofitClient.getCloudApi().getGoodsCommentListByGoodsId(goodsId, page, userId)
                .compose(RxSchedulers.ioMain())
                .subscribeWith(new HttpResultObserver<List<ShopGoodsComment>>() {
                    @Override
                    public void onFailure(String errorMsg, String errorCode) {
                        view.showError(errorMsg);
                    }

                    @Override
                    public void handleError(Throwable error) {
                        ShopHomePresenter.this.handleError(error);
                    }

                    @Override
                    public void onSuccess(List<ShopGoodsComment> shopGoodsComments) {
                        view.showComments(shopGoodsComments);
                    }
                }));
    }

    /**
     * Sends goodsId, the comment text and the base64 string to postCollectionShop. Success calls
     * showNoMoreData and failure calls showEmptyView; neither reloads the comment list.
     */
    public void submitComment(String goodsId, String commitContent, String strBase64s) {
        addDisposable(RetrofitClient.getCloudApi().postCollectionShop(goodsId, commitContent, strBase64s)
                .compose(RxSchedulers.ioMain())
                .subscribeWith(new HttpResultObserver<Object>() {
                    @Override
                    public void onSuccess(Object nothing) {
                        view.showNoMoreData();
                    }

                    @Override
                    public void onFailure(String errorMsg, String errorCode) {
                        view.showEmptyView();
                    }

                    @Override
                    public void handleError(Throwable error) {
                        ShopHomePresenter.this.handleError(error);
                    }
                }));
    }
}
