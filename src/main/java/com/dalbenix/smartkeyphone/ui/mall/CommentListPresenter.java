/*
 * Fetches one goods item's comments through the cloud API and passes either the list or an error
 * message back to its CommentView.
 */
package com.dalbenix.smartkeyphone.ui.mall;

import android.content.Context;

import com.dalbenix.smartkeyphone.base.BasePresenter;
import com.dalbenix.smartkeyphone.base.HttpResultObserver;
import com.dalbenix.smartkeyphone.base.RetrofitClient;
import com.dalbenix.smartkeyphone.base.RxSchedulers;
import com.dalbenix.smartkeyphone.bean.ShopGoodsComment;

import java.util.List;

public class CommentListPresenter extends BasePresenter<CommentContract.CommentView> {

    public CommentListPresenter(Context context, CommentContract.CommentView view) {
        super(context, view);
    }

    /**
     * goodsId, lastId and isWithPicture go to the request unchanged, and the subscription is
     * registered through addDisposable rather than kept here.
     */
    public void loadComments(String goodsId, int lastId, String isWithPicture) {
        addDisposable(RetrofitClient.getCloudApi().getGoodsCommentListByGoodsId(goodsId, lastId, isWithPicture)
                .compose(RxSchedulers.ioMainSingle())
                .subscribeWith(new HttpResultObserver<List<ShopGoodsComment>>() {
                    @Override
                    public void onFailure(String msg, String errorCode) {
                        // A null server message is replaced by a fixed fallback text, so showError
                        // always gets a non-null string.
                        view.showError(msg == null ? "获取评论列表失败!" : msg);
                    }

                    @Override
                    public void handleError(Throwable e) {
                        // Qualified with CommentListPresenter.this because an unqualified call
                        // inside the anonymous observer would call this same method and recurse.
                        CommentListPresenter.this.handleError(e);
                    }

                    @Override
                    public void onSuccess(List<ShopGoodsComment> shopGoodsComments) {
                        view.showComments(shopGoodsComments);
                    }
                }));
    }
}
