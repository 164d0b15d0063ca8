/*
 * Declares the callbacks an indoor-list screen must provide to IndoorListPresenter; IndoorListView
 * also inherits the members of FailureCallback.
 */
package com.dalbenix.smartkeyphone.ui.contacts;

import com.dalbenix.smartkeyphone.base.FailureCallback;
import com.dalbenix.smartkeyphone.bean.IndoorListByUserId;

import java.util.List;

public interface IndoorListContract {

  interface IndoorListView extends FailureCallback {
    /**
     * Receives only the message from a failed load; the failure code is not passed on.
     */
    void onLoadError(String error);

    void showIndoorList(List<IndoorListByUserId> indoors);

    void onIndoorClick(IndoorListByUserId indoor);

    void onIndoorEdit(IndoorListByUserId indoor);

    void onIndoorDelete(IndoorListByUserId indoor);
  }
}
