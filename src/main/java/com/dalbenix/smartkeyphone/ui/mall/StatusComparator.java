package com.dalbenix.smartkeyphone.ui.mall;

import com.dalbenix.smartkeyphone.bean.MyOrderStatusList;

import java.util.Comparator;

/**
 * Stateless singleton comparator for raw-typed sorts. The ordering comes from
 * MyOrderDetailsStatusFragment.access$3900, and any element that is not a MyOrderStatusList throws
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
    return MyOrderDetailsStatusFragment.access$3900(((MyOrderStatusList)first), ((MyOrderStatusList)second));
  }
}
