/*
 * Connects KeyManageFragment's title bar, loading view and expandable key list to the views found
 * in an inflated layout, and clears those references again when the fragment unbinds.
 */
package com.dalbenix.smartkeyphone.ui.key;

import android.view.View;
import android.widget.ExpandableListView;

import butterknife.ButterKnife;

import com.baideshi.community.R;
import com.renvafen.widget.AppTitleBar;
import com.renvafen.widget.LoadingDataView;

public class KeyManageFragment$$ViewBinder<T extends KeyManageFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails with the quoted field description when the id is not in the layout,
    // and castView converts the found view to the field's declared type.
    target.titleBar = finder.castView((View) finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'"), R.id.title_bar, "field 'titleBar'");
    target.flLoadingData = finder.castView((View) finder.findRequiredView(source, R.id.fl_loading_data, "field 'flLoadingData'"), R.id.fl_loading_data, "field 'flLoadingData'");
    target.lvKeyManage = finder.castView((View) finder.findRequiredView(source, R.id.lv_key_manage, "field 'lvKeyManage'"), R.id.lv_key_manage, "field 'lvKeyManage'");
  }

  @Override
  public void unbind(T target) {
    // Once these are null, the flLoadingData null check in the fragment's showRoomUsers returns
    // early.
    target.titleBar = null;
    target.flLoadingData = null;
    target.lvKeyManage = null;
  }
}
