/*
 * Implements Butter Knife view binding for SplashActivity. It looks up four required views by id,
 * stores them in the activity's fields, and routes clicks on the skip view to the activity's
 * onClick.
 */
package com.dalbenix.smartkeyphone.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.baideshi.community.R;

public class SplashActivity$$ViewBinder<T extends SplashActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from the layout, naming the field in its
    // message.
    view = finder.findRequiredView(source, R.id.iv_splash, "field 'ivSplash'");
    target.ivSplash = finder.<ImageView>castView(view, R.id.iv_splash, "field 'ivSplash'");
    view = finder.findRequiredView(source, R.id.iv_advertise_img, "field 'ivAdvertiseImg'");
    target.ivAdvertiseImg = finder.<ImageView>castView(view, R.id.iv_advertise_img, "field 'ivAdvertiseImg'");
    view = finder.findRequiredView(source, R.id.iv_advertise_time, "field 'ivAdvertiseTime'");
    target.ivAdvertiseTime = finder.<ImageView>castView(view, R.id.iv_advertise_time, "field 'ivAdvertiseTime'");
    view = finder.findRequiredView(source, R.id.ll_advertise_root, "field 'llAdvertiseRoot'");
    target.llAdvertiseRoot = finder.<LinearLayout>castView(view, R.id.ll_advertise_root, "field 'llAdvertiseRoot'");
    // The skip view is looked up only to attach the listener and is not kept in a field. The
    // debouncing listener drops repeat taps that arrive before the first is handled, so navigation
    // is not triggered twice.
    view = finder.findRequiredView(source, R.id.ll_advertise_skip, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the four field references are cleared; the click listener stays attached to the skip
   * view.
   */
  @Override public void unbind(T target) {
    target.ivSplash = null;
    target.ivAdvertiseImg = null;
    target.ivAdvertiseTime = null;
    target.llAdvertiseRoot = null;
  }
}
