/*
 * Holds a SwitchCityFragment, an adapter and a list view, and when run calls measureListHeight
 * with them, so that call can be handed to whatever executes Runnables.
 */
package com.dalbenix.smartkeyphone.ui.community;

import android.widget.ListAdapter;
import android.widget.ListView;

final class SwitchCityAdapterSetupRunnable implements Runnable {
  private final SwitchCityFragment fragment;

  private final ListAdapter adapter;

  private final ListView listView;

  private SwitchCityAdapterSetupRunnable(SwitchCityFragment fragment, ListAdapter adapter,
      ListView listView) {
    this.fragment = fragment;
    this.adapter = adapter;
    this.listView = listView;
  }

  @Override public void run() {
    // Uses the references captured in create, not whatever the fragment holds when this runs.
    fragment.measureListHeight(adapter, listView);
  }

  public static Runnable create(SwitchCityFragment fragment, ListAdapter adapter,
      ListView listView) {
    return new SwitchCityAdapterSetupRunnable(fragment, adapter, listView);
  }
}
