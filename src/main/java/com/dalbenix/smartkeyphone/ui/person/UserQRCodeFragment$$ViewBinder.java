/*
 * Binds the four views of UserQRCodeFragment by resource id. Each id is looked up with
 * findRequiredView and cast into the matching target field, and the field name is passed for error
 * messages. unbind nulls the same fields so the fragment drops its view references.
 */
package com.dalbenix.smartkeyphone.ui.person;

import android.view.View;

import butterknife.ButterKnife;

import com.baideshi.community.R;

public class UserQRCodeFragment$$ViewBinder<T extends UserQRCodeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One local View is reused for every lookup before it is cast.
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.iv_user_avatar, "field 'ivUserAvatar'");
    target.ivUserAvatar = finder.castView(view, R.id.iv_user_avatar, "field 'ivUserAvatar'");
    view = finder.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName'");
    target.tvUserName = finder.castView(view, R.id.tv_user_name, "field 'tvUserName'");
    view = finder.findRequiredView(source, R.id.iv_qr_code, "field 'ivQrCode'");
    target.ivQrCode = finder.castView(view, R.id.iv_qr_code, "field 'ivQrCode'");
  }

  @Override
  public void unbind(T target) {
    target.titleBar = null;
    target.ivUserAvatar = null;
    target.tvUserName = null;
    target.ivQrCode = null;
  }
}
