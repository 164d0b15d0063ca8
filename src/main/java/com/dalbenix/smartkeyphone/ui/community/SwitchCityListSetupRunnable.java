/*
 * Holds a SwitchCityFragment, a list view and an adapter, and when run calls setListViewHeight
 * with them. Its create method and its target take the list view before the adapter, the reverse
 * of SwitchCityAdapterSetupRunnable, so callers must keep that order.
 */
package com.dalbenix.smartkeyphone.ui.community;

import android.widget.ListAdapter;
import android.widget.ListView;

final class SwitchCityListSetupRunnable implements Runnable {
  private final SwitchCityFragment fragment;

  private final ListView listView;

  private final ListAdapter adapter;

  private SwitchCityListSetupRunnable(SwitchCityFragment fragment, ListView listView,
      ListAdapter adapter) {
    this.fragment = fragment;
    this.listView = listView;
    this.adapter = adapter;
  }

  @Override public void run() {
    fragment.setListViewHeight(listView, adapter);
  }

  public static Runnable create(SwitchCityFragment fragment, ListView listView,
      ListAdapter adapter) {
    return new SwitchCityListSetupRunnable(fragment, listView, adapter);
  }
}
