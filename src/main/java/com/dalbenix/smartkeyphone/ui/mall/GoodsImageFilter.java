/*
 * Stateless shared predicate that passes an order goods item only when its picture file list is
 * non-empty, the same test EvaluatePresenter applies inline; other element types fail the cast.
 */
package com.dalbenix.smartkeyphone.ui.mall;

import com.dalbenix.smartkeyphone.bean.MyOrderListBean;
import com.dalbenix.smartkeyphone.util.CommonUtils;

import io.reactivex.functions.Predicate;

final class GoodsImageFilter implements Predicate {
  private static final GoodsImageFilter INSTANCE = new GoodsImageFilter();

  private GoodsImageFilter() {}

  public static Predicate getInstance() {
    return INSTANCE;
  }

  @Override public boolean test(Object value) throws Exception {
    return CommonUtils.isListNotEmpty(((MyOrderListBean.GoodsListBean) value).getFileList());
  }
}
