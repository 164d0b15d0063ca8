/*
 * Drives the invite screen. It accepts contact invitations, group invitations or group
 * applications by running blocking SDK calls from AcceptInviteFunction and
 * AcceptApplicationFunction inside RxJava chains, and reports the outcome to the view. Each chain
 * starts from the message's ease id, maps it to an HttpResult, passes through
 * RxSchedulers.ioMainSingle, and is registered with addDisposable. onInviteDone and onInviteError
 * relay outcomes decided elsewhere to the view, but only when a view is attached.
 */
package com.hyphenate.chatui.ui;

import android.content.Context;
import android.widget.Button;

import com.hyphenate.chatui.domain.InviteMessage;
import com.dalbenix.smartkeyphone.base.BasePresenter;
import com.dalbenix.smartkeyphone.base.HttpResultObserver;
import com.dalbenix.smartkeyphone.base.RxSchedulers;
import com.dalbenix.smartkeyphone.bean.HttpResult;

import io.reactivex.Observable;

public class InvitePresenter extends BasePresenter<InviteContract.InviteView> {

    public InvitePresenter(Context context, InviteContract.InviteView view) {
        super(context, view);
    }

    public void onInviteDone(String name) {
        if(view != null){
            view.showAcceptSuccess(name);
        }
    }

    /**
     * Accepts a contact invitation. The button and message are captured so that on success the
     * view can update exactly that row.
     */
    public void acceptInvite(final Button button, final InviteMessage message) {
        addDisposable(
                Observable.just(message.getEaseId())
                        .map(AcceptInviteFunction.getInstance())
                        .compose(RxSchedulers.<HttpResult<Object>>ioMainSingle())
                        .subscribeWith(new HttpResultObserver<Object>() {
                            @Override
                            public void onSuccess(Object o) {
                                view.showInviteAccepted(button, message);
                            }

                            @Override
                            public void onFailure(String msg, String code) {
                                view.showAcceptFailure(msg);
                            }

                            @Override
                            public void handleError(Throwable t) {
                                // Unlike the list presenters, this sends stream errors to
                                // showAcceptFailure with the throwable's message, which can be
                                // null.
                                view.showAcceptFailure(t.getMessage());
                            }
                        })
        );
    }

    /**
     * application selects between accepting someone's request to join a group (true) and accepting
     * an invitation to one (false). The emitted ease id is ignored, because
     * AcceptApplicationFunction reads every id from message.
     */
    public void acceptInviteOrApplication(final Button button, final InviteMessage message, boolean application) {
        addDisposable(
                Observable.just(message.getEaseId())
                        .map(AcceptApplicationFunction.create(application, message))
                        .compose(RxSchedulers.<HttpResult<Object>>ioMainSingle())
                        .subscribeWith(new HttpResultObserver<Object>() {
                            @Override
                            public void onSuccess(Object o) {
                                view.showInviteAccepted(button, message);
                            }

                            @Override
                            public void onFailure(String msg, String code) {
                                view.showAcceptFailure(msg);
                            }

                            @Override
                            public void handleError(Throwable t) {
                                view.showAcceptFailure(t.getMessage());
                            }
                        })
        );
    }

    /**
     * Relays an error text to the view; it does nothing when no view is attached.
     */
    public void onInviteError(String error) {
        if(view != null){
            view.showError(error);
        }
    }
}
