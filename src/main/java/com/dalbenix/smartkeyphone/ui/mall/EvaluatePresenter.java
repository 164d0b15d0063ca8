/*
 * Submits an order review, then uploads the review's pictures per goods item, and tells the
 * CommentView once the work has finished. submitEvaluation posts the text fields first; the server
 * returns the review id, which uploadEvaluationImages attaches to every picture request. Success
 * is reported on one of two paths: immediately when no goods carry pictures, otherwise by the
 * upload observer after its last upload. The remaining public methods only forward UI events to
 * the view.
 */
package com.dalbenix.smartkeyphone.ui.mall;

import android.content.Context;

import com.renvafen.utils.JsonUtil;
import com.renvafen.utils.LogUtil2;
import com.dalbenix.smartkeyphone.base.BasePresenter;
import com.dalbenix.smartkeyphone.base.HttpResultObserver;
import com.dalbenix.smartkeyphone.base.RetrofitClient;
import com.dalbenix.smartkeyphone.base.RxSchedulers;
import com.dalbenix.smartkeyphone.bean.HttpResult;
import com.dalbenix.smartkeyphone.bean.MyOrderListBean;
import com.dalbenix.smartkeyphone.util.CommonUtils;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class EvaluatePresenter extends BasePresenter<OrderCommentContract.CommentView> {

    public EvaluatePresenter(Context context, OrderCommentContract.CommentView view) {
        super(context, view);
    }

    /**
     * fileList may be null; the other values are sent as given, while the picture files stay local
     * until the review id is known.
     */
    public void submitEvaluation(String orderId, String shopId, String score, String content,
                                 String isanonymous, String goodIds, List<MyOrderListBean.GoodsListBean> fileList, String orderType) {
        addDisposable(RetrofitClient.getCloudApi().submitOrderComment(orderId, shopId,
                score, content, isanonymous, goodIds, orderType)
                .compose(RxSchedulers.ioMainSingle()).subscribeWith(new HttpResultObserver<String>() {
            @Override
            public void onSuccess(String s) {
                LogUtil2.i("订单评价id>>>" + s);

                //查看商品信息是否有图片上传
                boolean hasImg = false;
                if (fileList != null) {
                    for (MyOrderListBean.GoodsListBean goodsList : fileList) {
                        List<File> imgFileList = goodsList.getFileList();
                        if (CommonUtils.isListNotEmpty(imgFileList)) {
                            hasImg = true;
                            break;
                        }
                    }
                }
                // Called even when no goods have pictures: the upload pipeline then filters every
                // item out and emits nothing, so it never reports success itself.
                uploadEvaluationImages(fileList, s);
                // Without pictures no upload callback will ever run, so success must be reported
                // here; with pictures it is left to the upload observer. Example: two goods,
                // neither with files, gives hasImg false and one immediate onCommentSuccess.
                if (!hasImg) {
                    view.onCommentSuccess();
                }
            }

            @Override
            public void onFailure(String msg, String errorCode) {
                view.showError(msg == null ? "评价失败，请重试!" : msg);
            }

            @Override
            public void handleError(Throwable e) {
                LogUtil2.e("请求失败>>>" + e.getMessage());
                EvaluatePresenter.this.handleError(e);
            }
        }));
    }

    /**
     * uploadCount must count goods with the same test as the filter below, since the observer
     * reports success only when its countdown reaches zero. Example: three goods, two with
     * non-empty file lists, gives uploadCount 2; the first upload success leaves 1, the second
     * leaves 0 and reports success.
     */
    private void uploadEvaluationImages(List<MyOrderListBean.GoodsListBean> fileList, final String orderEvaluationId) {
        if (fileList != null) {
            int count = 0;
            for (MyOrderListBean.GoodsListBean goods : fileList) {
                if (CommonUtils.isListNotEmpty(goods.getFileList())) {
                    count++;
                }
            }
            final int uploadCount = count;
            addDisposable(io.reactivex.Observable.fromIterable(fileList)
                    .filter(new io.reactivex.functions.Predicate<MyOrderListBean.GoodsListBean>() {
                        @Override
                        public boolean test(MyOrderListBean.GoodsListBean goodsListBean) throws Exception {
                            return CommonUtils.isListNotEmpty(goodsListBean.getFileList());
                        }
                    })
                    .flatMap(new io.reactivex.functions.Function<MyOrderListBean.GoodsListBean, io.reactivex.ObservableSource<HttpResult<Object>>>() {
                        @Override
                        public io.reactivex.ObservableSource<HttpResult<Object>> apply(MyOrderListBean.GoodsListBean goodsListBean) throws Exception {
                            LogUtil2.i("上传了图片的商品信息>>>" + JsonUtil.getInstance().toJson(goodsListBean));
                            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                                    .addFormDataPart("orderEvaluationId", orderEvaluationId)
                                    .addFormDataPart("goodId", goodsListBean.getGoodsId());
                            // This fileList is the current goods item's picture list and shadows
                            // the method parameter.
                            List<File> fileList = goodsListBean.getFileList();
                            for (File file : fileList) {
                                LogUtil2.i("图片文件信息>>>文件名称: " + file.getName() + "  文件大小: " + file.length());
                                // Every file becomes one part named photos with its file name, so
                                // a goods item with several pictures sends them all in a single
                                // request.
                                RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                                builder.addFormDataPart("photos", file.getName(), requestBody);
                            }

                            MultipartBody multipartBody = builder.build();
                            // The API takes the parts list, so the built body is used only to
                            // assemble the parts.
                            List<MultipartBody.Part> parts = multipartBody.parts();
                            return RetrofitClient.getCloudApi().addCommentImageForGood(parts);
                        }
                    })
                    .compose(RxSchedulers.ioMainSingle())
                    .subscribeWith(new HttpResultObserver<Object>() {
                        // Per-subscription countdown seeded with the number of goods that have
                        // pictures; only the success callback changes it.
                        private int remaining = uploadCount;

                        @Override
                        public void onSuccess(Object o) {
                            remaining--;
                            if (remaining == 0) {
                                view.onCommentSuccess();
                            }
                        }

                        @Override
                        public void onFailure(String msg, String errorCode) {
                            // A failed upload reports an error and is not counted, so the
                            // countdown cannot reach zero and onCommentSuccess is not called for
                            // this review.
                            view.showError(msg == null ? "评价失败，请重试!" : msg);
                        }

                        @Override
                        public void handleError(Throwable e) {
                            LogUtil2.e("请求失败>>>" + e.getMessage());
                            EvaluatePresenter.this.handleError(e);
                        }
                    }));
        }
    }

    /**
     * These four methods only relay a UI action to the view and do nothing when view is null.
     */
    public void refreshView() {
        if (view != null) {
            view.hideKeyboard();
        }
    }

    public void selectItem(int position) {
        if (view != null) {
            view.openCamera(position);
        }
    }

    public void updateItem(int position, boolean checked, int count) {
        if (view != null) {
            view.openAlbum(position, checked, count);
        }
    }

    public void setChecked(boolean checked) {
        if (view != null) {
            view.setGoodsScored(checked);
        }
    }

}
