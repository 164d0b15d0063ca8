/*
 * Creates a group through the cloud API's doGroupOperation request and tells the new-group view
 * whether it worked. The response passes through RxSchedulers.ioMainSingle, and the subscription
 * is registered with addDisposable.
 */
package com.hyphenate.chatui.ui;

import android.content.Context;

import com.dalbenix.smartkeyphone.base.BasePresenter;
import com.dalbenix.smartkeyphone.base.HttpResultObserver;
import com.dalbenix.smartkeyphone.base.RetrofitClient;
import com.dalbenix.smartkeyphone.base.RxSchedulers;
import com.dalbenix.smartkeyphone.bean.HttpResult;

public class NewGroupPresenter extends BasePresenter<NewGroupContract.NewGroupView> {

    public NewGroupPresenter(Context context, NewGroupContract.NewGroupView view) {
        super(context, view);
    }

    /**
     * All six strings go to the request unchanged, with no checks here. The success payload is not
     * passed to the view.
     */
    public void createGroup(String cname, String cnum, String groupName, String chatDesc, String chatUsers, String whoCreate) {
        addDisposable(
                RetrofitClient.getCloudApi().doGroupOperation(cname, cnum, groupName, chatDesc, chatUsers, whoCreate)
                        .compose(RxSchedulers.<HttpResult<Object>>ioMainSingle())
                        .subscribeWith(new HttpResultObserver<Object>() {
                            @Override
                            public void onSuccess(Object o) {
                                view.onCreateSuccess();
                            }

                            @Override
                            public void onFailure(String msg, String code) {
                                // A failure reply shows only its message; the code is dropped.
                                view.showError(msg);
                            }

                            @Override
                            public void handleError(Throwable t) {
                                // Stream errors go to the base presenter's handleError, not to
                                // showError.
                                NewGroupPresenter.this.handleError(t);
                            }
                        })
        );
    }

}
