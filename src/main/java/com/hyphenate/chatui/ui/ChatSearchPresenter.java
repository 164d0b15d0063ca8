/*
 * Sends a search request through the cloud API and reports the outcome to a
 * ChatSearchContract.View2. On success the view is told the search is done, on failure it receives
 * the server's error message, and thrown errors go to the presenter's own handler.
 */
package com.hyphenate.chatui.ui;

import android.content.Context;

import com.dalbenix.smartkeyphone.base.BasePresenter;
import com.dalbenix.smartkeyphone.base.HttpResultObserver;
import com.dalbenix.smartkeyphone.base.RetrofitClient;
import com.dalbenix.smartkeyphone.base.RxSchedulers;

public class ChatSearchPresenter extends BasePresenter<ChatSearchContract.View2> {

    public ChatSearchPresenter(Context context, ChatSearchContract.View2 view2) {
        super(context, view2);
    }

    /**
     * All values go to addOrUpdateOrDeleteFriend as strings. On success, only completion is
     * reported; the result object never reaches the view.
     */
    public void requestSearch(String ease_id, String index, String pagesize, String keyword) {

        // RxSchedulers.ioMainSingle sets the Single's scheduling before subscribing, so the
        // callbacks below run on that transformer's schedulers.
        RetrofitClient.getCloudApi()
                .addOrUpdateOrDeleteFriend(ease_id, index, pagesize, keyword)
                .compose(RxSchedulers.ioMainSingle())
                .subscribeWith(new HttpResultObserver<Object>() {
                    @Override
                    public void onSuccess(Object result) {
                        // The inherited view may be null, so each callback checks it before
                        // calling into it.
                        if (view != null) {
                            view.onSearchDone();
                        }
                    }

                    @Override
                    public void onFailure(String errMsg, String errCode) {
                        if (view != null) {
                            view.showResult(errMsg);
                        }
                    }

                    @Override
                    public void handleError(Throwable e) {
                        // This is qualified with ChatSearchPresenter.this because an unqualified
                        // call would resolve to this observer's own handleError and call itself
                        // recursively.
                        ChatSearchPresenter.this.handleError(e);
                    }
                });
    }
}
