/*
 * Connects the owner-verification layout to VerifyIdentityOwnerFragment. bind finds six required
 * views by id and stores them on the target. It then gives the contact switch and the next button
 * debouncing click listeners that both call the single target.onClick(View). unbind nulls all six
 * fields after the view is destroyed, so the fragment no longer holds them.
 */
package com.dalbenix.smartkeyphone.ui.key;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.baideshi.community.R;

@SuppressWarnings("unchecked")
public class VerifyIdentityOwnerFragment$$ViewBinder<T extends VerifyIdentityOwnerFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.tv_room_info, "field 'tvRoomInfo'");
    target.tvRoomInfo = finder.castView(view, R.id.tv_room_info, "field 'tvRoomInfo'");
    view = finder.findRequiredView(source, R.id.et_host_name, "field 'etHostName'");
    target.etHostName = finder.castView(view, R.id.et_host_name, "field 'etHostName'");
    view = finder.findRequiredView(source, R.id.et_host_phone, "field 'etHostPhone'");
    target.etHostPhone = finder.castView(view, R.id.et_host_phone, "field 'etHostPhone'");
    view = finder.findRequiredView(source, R.id.iv_switch_contact, "field 'ivSwitchContact' and method 'onClick'");
    target.ivSwitchContact = finder.castView(view, R.id.iv_switch_contact, "field 'ivSwitchContact'");
    // The clicked view is passed through because onClick chooses its action by view id; the same
    // handler serves bt_next below.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_next, "field 'btNext' and method 'onClick'");
    target.btNext = finder.castView(view, R.id.bt_next, "field 'btNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // This mirrors bind field for field, so any field added to bind needs its own null here.
    target.titleBar = null;
    target.tvRoomInfo = null;
    target.etHostName = null;
    target.etHostPhone = null;
    target.ivSwitchContact = null;
    target.btNext = null;
  }
}
