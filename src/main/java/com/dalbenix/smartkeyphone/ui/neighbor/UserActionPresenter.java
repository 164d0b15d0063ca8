/*
 * Loads neighbor action labels and a user's paged actions for a
 * NeighborActionContract.NeighborActionView, using the HttpRequest.request and addDisposable
 * pattern. The label response is rewritten in doOnNext so that a non-empty list without an "all"
 * entry gains a selected one at the front; the observer then calls showLabels. Errors thrown by
 * the label stream are dropped, while errors from the user action load go to
 * BasePresenter.handleError.
 */
package com.dalbenix.smartkeyphone.ui.neighbor;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.renvafen.utils.ListUtil;
import com.dalbenix.smartkeyphone.http.HttpRequest;
import com.dalbenix.smartkeyphone.base.BasePresenter;
import com.dalbenix.smartkeyphone.base.HttpResultObserver;
import com.dalbenix.smartkeyphone.base.RetrofitClient;
import com.dalbenix.smartkeyphone.bean.HttpResult;
import com.dalbenix.smartkeyphone.bean.NeighborActionByUserId;
import com.dalbenix.smartkeyphone.bean.NeighborActionLabel;

import java.util.List;

public class UserActionPresenter extends BasePresenter<NeighborActionContract.NeighborActionView> {

    public UserActionPresenter(Context context, NeighborActionContract.NeighborActionView view) {
        super(context, view);
    }

    public void loadActionLabels() {
        addDisposable(HttpRequest.<List<NeighborActionLabel>>request("getNeighborActionLabel",
                new TypeToken<HttpResult<List<NeighborActionLabel>>>() {
                }.getType(), RetrofitClient.getCloudApi().getNeighborActionLabel())
                .doOnNext(httpResult -> {
                    // [A, B] becomes [all, A, B] with "all" selected; a list that already has
                    // "all", or an empty list, passes through unchanged. The list must accept add
                    // at index 0.
                    List<NeighborActionLabel> data = httpResult.getData();
                    if (ListUtil.isNotEmpty(data)) {
                        boolean hasAll = false;
                        for (NeighborActionLabel label : data) {
                            if ("all".equals(label.getId())) {
                                hasAll = true;
                                break;
                            }
                        }

                        if (!hasAll) {
                            NeighborActionLabel label = new NeighborActionLabel();
                            label.setName("全部");
                            label.setId("all");
                            label.setSelected(true);
                            data.add(0, label);
                        }
                    }
                })
                .subscribeWith(new HttpResultObserver<List<NeighborActionLabel>>(true, "getNeighborActionLabel") {
                    @Override
                    public void onSuccess(List<NeighborActionLabel> list) {
                        // A null list becomes a failure with code "-1", which reaches the view as
                        // showMessage("data is empty").
                        if (list == null) {
                            onFailure("data is empty", "-1");
                            return;
                        }

                        view.showLabels(list);
                    }

                    @Override
                    public void onFailure(String msg, String errorCode) {
                        view.showMessage(msg);
                    }

                    // Unlike in loadUserActions, a thrown error here reaches neither the view nor
                    // BasePresenter.handleError.
                    @Override
                    public void handleError(Throwable e) {
                        // errors are ignored
                    }
                }));
    }

    /**
     * Passes the tapped label to view.addLabel only while a view is attached.
     */
    public void onLabelSelected(NeighborActionLabel actionLabel) {
        if (view != null) {
            view.addLabel(actionLabel);
        }
    }

    public void loadUserActions(String pageNo, String id, String communityId) {
        // The tag embeds all three arguments, so each page of each filter gets its own string;
        // pageNo "1" and "2" give different tags.
        String tag = String.format(
                "getNeighborActionByUserId?tuserId=%1$s&typeId=%2$s&pageNo=%3$s",
                id, communityId, pageNo);
        // The observer's first argument is true only when pageNo is exactly "1", so later pages
        // get false.
        addDisposable(HttpRequest.<List<NeighborActionByUserId>>request(tag,
                new TypeToken<HttpResult<List<NeighborActionByUserId>>>() {
                }.getType(),
                RetrofitClient.getCloudApi().getNeighborActionByUserId(pageNo, id, communityId))
                .subscribeWith(new HttpResultObserver<List<NeighborActionByUserId>>("1".equals(pageNo), tag) {
                    @Override
                    public void onSuccess(List<NeighborActionByUserId> list) {
                        view.showUserActions(list);
                    }

                    @Override
                    public void onFailure(String msg, String errorCode) {
                        view.showError(msg);
                    }

                    @Override
                    public void handleError(Throwable e) {
                        // The outer-class qualifier is required, because a bare handleError(e)
                        // would resolve to this override and recurse.
                        UserActionPresenter.this.handleError(e);
                    }
                }));
    }
}
