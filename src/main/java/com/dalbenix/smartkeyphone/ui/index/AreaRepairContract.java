/*
 * Defines the view callbacks AreaRepairPresenter drives: a loaded repair list, or showError when
 * the server reports failure.
 */
package com.dalbenix.smartkeyphone.ui.index;

import com.dalbenix.smartkeyphone.base.FailureCallback;
import com.dalbenix.smartkeyphone.bean.AreaRepairListBean;

import java.util.List;

/**
 * 区域服务
 */
public interface AreaRepairContract {
  interface AreaRepairView extends FailureCallback {

    void showRepairList(List<AreaRepairListBean> data);

    void showError();
  }
}
