/*
 * Attaches the fingerprint details fragment's title bar, name and date text views and menu list to
 * the views found by resource id, and detaches them again. `bind` runs a find-then-cast pair for
 * each of the six fields, so a missing or wrongly typed view fails at bind time. `unbind` nulls
 * the same six fields so the fragment keeps no reference to the destroyed view tree.
 */
package com.dalbenix.smartkeyphone.ui.ttlock.fingerprint;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.baideshi.community.R;
import com.renvafen.widget.AppTitleBar;

public class FingerprintDetailsFragment$$ViewBinder<T extends FingerprintDetailsFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each required lookup carries a field description, which the finder uses to name the field in
    // its error when the view is absent.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.tv_fingerprint_name, "field 'tvFingerprintName'");
    target.tvFingerprintName = finder.castView(view, R.id.tv_fingerprint_name, "field 'tvFingerprintName'");
    view = finder.findRequiredView(source, R.id.tv_fingerprint_use_date, "field 'tvFingerprintUseDate'");
    target.tvFingerprintUseDate = finder.castView(view, R.id.tv_fingerprint_use_date, "field 'tvFingerprintUseDate'");
    view = finder.findRequiredView(source, R.id.tv_use_date_first, "field 'tvUseDateFirst'");
    target.tvUseDateFirst = finder.castView(view, R.id.tv_use_date_first, "field 'tvUseDateFirst'");
    view = finder.findRequiredView(source, R.id.tv_use_date_second, "field 'tvUseDateSecond'");
    target.tvUseDateSecond = finder.castView(view, R.id.tv_use_date_second, "field 'tvUseDateSecond'");
    view = finder.findRequiredView(source, R.id.rv_fingerprint_manage, "field 'rvFingerprintManage'");
    target.rvFingerprintManage = finder.castView(view, R.id.rv_fingerprint_manage, "field 'rvFingerprintManage'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the fields set in `bind`, and is reached through `ButterKnife.unbind` in the
    // fragment's `onDestroyView`.
    target.titleBar = null;
    target.tvFingerprintName = null;
    target.tvFingerprintUseDate = null;
    target.tvUseDateFirst = null;
    target.tvUseDateSecond = null;
    target.rvFingerprintManage = null;
  }
}
