/*
 * Forwards each click to the held IndexMenuMoreFragment's openMonitorHome with the Bundle fixed at
 * creation and the clicked view; every click passes that same Bundle object.
 */
package com.dalbenix.smartkeyphone.ui.index;

import android.os.Bundle;
import android.view.View;

/**
 * 首页快速菜单 -- 更多
 */
final class IndexMenuMoreBundleClickListener implements View.OnClickListener {
  private final IndexMenuMoreFragment fragment;
  private final Bundle bundle;

  private IndexMenuMoreBundleClickListener(IndexMenuMoreFragment fragment, Bundle bundle) {
    this.fragment = fragment;
    this.bundle = bundle;
  }

  public static View.OnClickListener create(IndexMenuMoreFragment fragment, Bundle bundle) {
    return new IndexMenuMoreBundleClickListener(fragment, bundle);
  }

  @Override
  public void onClick(View v) {
    fragment.openMonitorHome(bundle, v);
  }
}
