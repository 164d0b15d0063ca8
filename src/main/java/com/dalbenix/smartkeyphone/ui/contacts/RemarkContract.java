/*
 * Declares the two outcomes RemarkPresenter reports: a saved remark or an error message.
 */
package com.dalbenix.smartkeyphone.ui.contacts;

import com.dalbenix.smartkeyphone.base.FailureCallback;

public interface RemarkContract {

  interface RemarkView extends FailureCallback {
    void showRemarkError(String error);

    void onRemarkSaved();
  }
}
