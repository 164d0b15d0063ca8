/*
 * Binds FingerprintAddFragment's annotated view fields and click handlers to the views in its
 * inflated layout. bind looks up each id in source, casts it into the matching field, and attaches
 * click listeners that forward to the fragment's single onClick. unbind clears the same fields
 * when the fragment's view is torn down.
 */
package com.dalbenix.smartkeyphone.ui.ttlock.fingerprint;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.baideshi.community.R;

public class FingerprintAddFragment$$ViewBinder<T extends FingerprintAddFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an exception that names the quoted field if the layout lacks
    // this id, so a renamed or removed view id surfaces at bind time rather than as a later
    // NullPointerException.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.et_fingerprint_name, "field 'etFingerprintName'");
    target.etFingerprintName = finder.castView(view, R.id.et_fingerprint_name, "field 'etFingerprintName'");
    view = finder.findRequiredView(source, R.id.tv_switch_status, "field 'tvSwitchStatus'");
    target.tvSwitchStatus = finder.castView(view, R.id.tv_switch_status, "field 'tvSwitchStatus'");
    view = finder.findRequiredView(source, R.id.iv_permanent_switch, "field 'ivPermanentSwitch'");
    target.ivPermanentSwitch = finder.castView(view, R.id.iv_permanent_switch, "field 'ivPermanentSwitch'");
    view = finder.findRequiredView(source, R.id.tv_fingerprint_effective_date, "field 'tvFingerprintEffectiveDate'");
    target.tvFingerprintEffectiveDate = finder.castView(view, R.id.tv_fingerprint_effective_date, "field 'tvFingerprintEffectiveDate'");
    view = finder.findRequiredView(source, R.id.ll_effective_date, "field 'llEffectiveDate' and method 'onClick'");
    target.llEffectiveDate = finder.castView(view, R.id.ll_effective_date, "field 'llEffectiveDate'");
    // DebouncingOnClickListener ignores a repeated click that arrives before the previous one has
    // been handled, so a fast double tap on a date row opens the picker only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_fingerprint_expiration_date, "field 'tvFingerprintExpirationDate'");
    target.tvFingerprintExpirationDate = finder.castView(view, R.id.tv_fingerprint_expiration_date, "field 'tvFingerprintExpirationDate'");
    view = finder.findRequiredView(source, R.id.ll_expiration_date, "field 'llExpirationDate' and method 'onClick'");
    target.llExpirationDate = finder.castView(view, R.id.ll_expiration_date, "field 'llExpirationDate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_submit_issued, "field 'btnSubmitIssued' and method 'onClick'");
    target.btnSubmitIssued = finder.castView(view, R.id.btn_submit_issued, "field 'btnSubmitIssued'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // This row has a click handler but no field, which is why unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.rl_permanent_fingerprint, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Only the fields are nulled here; the click listeners stay on the views, which are discarded
   * together with the fragment's view hierarchy.
   */
  @Override
  public void unbind(T target) {
    target.titleBar = null;
    target.etFingerprintName = null;
    target.tvSwitchStatus = null;
    target.ivPermanentSwitch = null;
    target.tvFingerprintEffectiveDate = null;
    target.llEffectiveDate = null;
    target.tvFingerprintExpirationDate = null;
    target.llExpirationDate = null;
    target.btnSubmitIssued = null;
  }
}
