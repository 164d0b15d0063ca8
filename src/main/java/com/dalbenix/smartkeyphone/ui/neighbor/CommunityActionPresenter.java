/*
 * Loads neighbor action labels and paged community actions from the cloud API and passes the
 * results to a CommunityActionContract.NeighborActionView. Each request is built with
 * HttpRequest.request and registered through addDisposable, so BasePresenter owns its lifetime. An
 * anonymous HttpResultObserver turns success, failure and thrown errors into view calls. The label
 * response is rewritten in doOnNext before the observer sees it, so a non-empty list reaches the
 * view with an "all" entry, which is prepended when the server sent none.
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

public class CommunityActionPresenter extends BasePresenter<CommunityActionContract.NeighborActionView> {

    public CommunityActionPresenter(Context context, CommunityActionContract.NeighborActionView view) {
        super(context, view);
    }

    public void loadActionLabels() {
        HttpRequest<List<NeighborActionLabel>> httpRequest = HttpRequest.request("getNeighborActionLabel",
                new TypeToken<HttpResult<List<NeighborActionLabel>>>() {
                }.getType(), RetrofitClient.getCloudApi().getNeighborActionLabel());
        // The observer uses the same fixed tag as HttpRequest.request, and its first argument is
        // true on every label load.
        addDisposable(httpRequest
                .doOnNext(httpResult -> {
                    // Runs on each response before the observer. If the list is non-empty and has
                    // no id "all", a selected "全部" label with id "all" is inserted at index 0: [A,
                    // B] becomes [all, A, B], while [all, A] is left unchanged. An empty list
                    // stays empty. The insert changes the response list in place, so that list
                    // must accept add.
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
                        // A null list becomes a failure with code "-1", so the view gets
                        // showErrorMessage("data is empty") instead of a null list.
                        if (list == null) {
                            onFailure("data is empty", "-1");
                            return;
                        }

                        view.showActionLabels(list);
                    }

                    @Override
                    public void onFailure(String msg, String errorCode) {
                        view.showErrorMessage(msg);
                    }

                    // Thrown errors while loading labels are passed to the presenter's handleError.
                    @Override
                    public void handleError(Throwable e) {
                        // The outer-class qualifier is required, because an unqualified
                        // handleError(e) here would call this override again and recurse.
                        CommunityActionPresenter.this.handleError(e);
                    }
                }));
    }

    /**
     * 标签被选择
     * */
    public void onLabelSelected(NeighborActionLabel actionLabel) {
        if (view != null) {
            view.showLabelSelected(actionLabel);
        }
    }

    public void loadCommunityActions(String pageNo, String id, String communityId, String typeId) {
        // The tag embeds all four arguments, so each page and filter combination gets its own
        // string; pageNo "2" gives a different tag from pageNo "1".
        String tag = String.format("getCommunityIdActionByCommunityId" +
                        "?tuserId=%1$s&communityId=%2$s&typeId=%3$s&pageNo=%4$s",
                id,
                communityId,
                typeId,
                pageNo);
        HttpRequest<List<NeighborActionByUserId>> httpRequest = HttpRequest.request(tag,
                new TypeToken<HttpResult<List<NeighborActionByUserId>>>() {
                }.getType(), RetrofitClient
                        .getCloudApi()
                        .getCommunityActionByCommunityId(pageNo, id, communityId, typeId));
        // The observer's first argument is true only when pageNo is exactly "1"; "2" or "01" give
        // false.
        addDisposable(httpRequest.subscribeWith(new HttpResultObserver<List<NeighborActionByUserId>>("1".equals(pageNo), tag) {
            @Override
            public void onSuccess(List<NeighborActionByUserId> list) {
                view.showUserActions(list);
            }

            @Override
            public void onFailure(String msg, String errorCode) {
                view.showListError(msg);
            }

            @Override
            public void handleError(Throwable e) {
                CommunityActionPresenter.this.handleError(e);
            }
        }));
    }
}
