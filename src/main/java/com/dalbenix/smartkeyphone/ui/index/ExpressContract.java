/*
 * Declares the callbacks ExpressPresenter uses to report list loads, receipt confirmation, status
 * queries, detail requests and sign submissions to a screen, on top of those inherited from
 * FailureCallback.
 */
package com.dalbenix.smartkeyphone.ui.index;

import com.dalbenix.smartkeyphone.base.FailureCallback;
import com.dalbenix.smartkeyphone.bean.TheLatestExpress;

import java.util.List;

/**
 * 最新快递
 */
public interface ExpressContract {
  interface ExpressView extends FailureCallback {

    void showExpressList(List<TheLatestExpress> data);

    void showListError();

    void showEmptyList();

    /**
     * Receives the express given to submitExpress and, as model, the remark sent with it.
     */
    void showExpress(TheLatestExpress express, String model);

    /**
     * Called when loadExpressDetail's appPay request fails or returns a null body.
     */
    void showSubmitFailed();

    void showSend(TheLatestExpress.SendBean bean);

    void showSendDetail(TheLatestExpress.SendBean bean);

    /**
     * Called when submitExpress's sign status request fails.
     */
    void showSendFailed();

    void showSendWithNote(TheLatestExpress.SendBean bean, String expressNumber);

    void showQueryResult(String data);

    void showQuerySuccess();

    void showQueryFailed();

    void showReceiptSuccess();

    void showReceiptFailed();
  }
}
