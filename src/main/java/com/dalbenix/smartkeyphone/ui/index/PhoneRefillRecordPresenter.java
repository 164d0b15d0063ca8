package com.dalbenix.smartkeyphone.ui.index;

import android.content.Context;

import com.dalbenix.smartkeyphone.base.BasePresenter;
import com.dalbenix.smartkeyphone.bean.PhoneRefillRecordList;

import java.util.ArrayList;
import java.util.List;

/**
 * 充值记录
 */
public class PhoneRefillRecordPresenter extends BasePresenter<PhoneRefillRecordContract.PhoneRefillRecordView> {

  public PhoneRefillRecordPresenter(Context context, PhoneRefillRecordContract.PhoneRefillRecordView view) {
    super(context, view);
  }

  /**
   * Builds twenty records locally, with no request, and hands them to the view in one call.
   */
  public void loadSampleRecords() {
    List<PhoneRefillRecordList> data = new ArrayList<>();
    for(int i = 0;i<20;i++){
      PhoneRefillRecordList item = new PhoneRefillRecordList();
      item.setPrice(String.valueOf(29.55));
      // Even i gives status "1" and odd i gives "2"; phone ...0001 only for i = 0, 4, 8, 12, 16.
      item.setStatus(i % 2 == 0 ? "1" : "2");
      item.setPhone(i % 4 == 0?"13900000001":"13900000002");
      // i divisible by 3 (0, 3, ... 18, seven records) gets goods "30" and type "1".
      item.setGoods(i%3==0?"30":"500M");
      item.setTime("2017-07-12 09:23");
      item.setNumber("122678366120980066");
      item.setType(i%3==0?"1":"2");
      data.add(item);
    }
    view.showRefillRecords(data);
  }
}
