/*
 * Adapts ListAdapter2 item clicks to the fragment: each click's view and position are passed
 * unchanged to its onItemClick, and instances are made only through create.
 */
package com.dalbenix.smartkeyphone.ui.mall;

import android.view.View;

import com.renvafen.adapter.recyclerview.ListAdapter2;

final class ShopHomeItemClickListener implements ListAdapter2.OnItemClickListener {
  private final ShopHomeFragment fragment;

  private ShopHomeItemClickListener(ShopHomeFragment fragment) {
    this.fragment = fragment;
  }

  public static ListAdapter2.OnItemClickListener create(ShopHomeFragment fragment) {
    return new ShopHomeItemClickListener(fragment);
  }

  @Override public void onItemClick(View view, int position) {
    fragment.onItemClick(view, position);
  }
}
