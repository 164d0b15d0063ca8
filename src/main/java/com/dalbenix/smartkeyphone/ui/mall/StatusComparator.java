package com.dalbenix.smartkeyphone.ui.mall;

import com.dalbenix.smartkeyphone.bean.MyOrderStatusList;

import java.util.Comparator;

/**
 * Stateless singleton comparator for raw-typed sorts. The ordering comes from
 * the sort value, highest first, and any element that is not a MyOrderStatusList throws
 * ClassCastException.
 */
final class StatusComparator implements Comparator {
  private static final StatusComparator INSTANCE = new StatusComparator();

  private StatusComparator() {}

  public static Comparator getInstance() {
    return StatusComparator.INSTANCE;
  }

  @Override
  public int compare(Object first, Object second) {
    MyOrderStatusList a = (MyOrderStatusList) first;
    MyOrderStatusList b = (MyOrderStatusList) second;
    return Integer.compare(b.getSort(), a.getSort());
  }
}
