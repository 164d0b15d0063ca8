/*
 * Adapts ListAdapter2's item click callback to the held AreaServiceFragment, passing the clicked
 * item view and its position unchanged to onMenuItemClick.
 */
package com.dalbenix.smartkeyphone.ui.index;

import android.view.View;

import com.renvafen.adapter.recyclerview.ListAdapter2;

/**
 * 区域服务
 */
final class AreaServiceItemClickListener implements ListAdapter2.OnItemClickListener {
  private final AreaServiceFragment fragment;

  private AreaServiceItemClickListener(AreaServiceFragment fragment) {
    this.fragment = fragment;
  }

  /**
   * The constructor is private, so this factory is the only way to obtain one.
   */
  public static ListAdapter2.OnItemClickListener create(AreaServiceFragment fragment) {
    return new AreaServiceItemClickListener(fragment);
  }

  @Override
  public void onItemClick(View view, int position) {
    fragment.onMenuItemClick(view, position);
  }
}
