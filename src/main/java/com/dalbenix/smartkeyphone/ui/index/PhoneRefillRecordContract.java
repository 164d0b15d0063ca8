package com.dalbenix.smartkeyphone.ui.index;

import com.dalbenix.smartkeyphone.base.FailureCallback;
import com.dalbenix.smartkeyphone.bean.PhoneRefillRecordList;

import java.util.List;

/**
 * 充值记录
 */
public interface PhoneRefillRecordContract {
  /**
   * Screen for the refill records; failures reach it through FailureCallback.
   */
  interface PhoneRefillRecordView extends FailureCallback {

    /**
     * Gets one page of the user's records at once, newest first.
     */
    void showRefillRecords(List<PhoneRefillRecordList> data);
  }
}
