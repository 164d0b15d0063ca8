/*
 * Searches groups by name through the cloud API's searchGroupByName request and passes the matches
 * to the search view. The response passes through RxSchedulers.ioMainSingle, and the subscription
 * is registered with addDisposable.
 */
package com.hyphenate.chatui.ui;

import android.content.Context;

import com.dalbenix.smartkeyphone.base.BasePresenter;
import com.dalbenix.smartkeyphone.base.HttpResultObserver;
import com.dalbenix.smartkeyphone.base.RetrofitClient;
import com.dalbenix.smartkeyphone.base.RxSchedulers;
import com.dalbenix.smartkeyphone.bean.HttpResult;
import com.dalbenix.smartkeyphone.bean.SearchGroupByName;

import java.util.List;

public class SearchGroupPresenter extends BasePresenter<SearchGroupContract.SearchGroupView> {
    public SearchGroupPresenter(Context context, SearchGroupContract.SearchGroupView view) {
        super(context, view);
    }

    /**
     * Each call starts a new request and adds its own subscription.
     */
    public void searchGroups(String cname, String groupName) {
        addDisposable(
                RetrofitClient.getCloudApi().searchGroupByName(cname, groupName)
                        .compose(RxSchedulers.<HttpResult<List<SearchGroupByName>>>ioMainSingle())
                        .subscribeWith(new HttpResultObserver<List<SearchGroupByName>>() {
                            @Override
                            public void onFailure(String msg, String code) {
                                // A failure reply shows its message text; the code is dropped.
                                view.showError(msg);
                            }

                            @Override
                            public void handleError(Throwable t) {
                                // Stream errors go to the base presenter's handleError rather than
                                // the view.
                                SearchGroupPresenter.this.handleError(t);
                            }

                            @Override
                            public void onSuccess(List<SearchGroupByName> groups) {
                                // The list from the reply is handed to the view as it arrives,
                                // without sorting or filtering.
                                view.showResults(groups);
                            }
                        })
        );
    }
}
