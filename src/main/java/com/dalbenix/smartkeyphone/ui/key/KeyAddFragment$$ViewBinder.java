/*
 * Binds the views of a KeyAddFragment layout into the fragment's fields and releases them again.
 * bind looks up each required view by id in source and casts it into the matching field. It also
 * gives the distribution button and the user-check icon a debounced click listener that forwards
 * to the fragment's single onClick method. unbind sets all twelve bound fields back to null. Any
 * code that reads these fields must therefore run between bind and unbind.
 */
package com.dalbenix.smartkeyphone.ui.key;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.baideshi.community.R;

public class KeyAddFragment$$ViewBinder<T extends KeyAddFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source. The quoted text names the field,
    // and ButterKnife uses it in that error message.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.spinner, "field 'spinner'");
    target.spinner = finder.castView(view, R.id.spinner, "field 'spinner'");
    view = finder.findRequiredView(source, R.id.et_user_phone, "field 'etUserPhone'");
    target.etUserPhone = finder.castView(view, R.id.et_user_phone, "field 'etUserPhone'");
    view = finder.findRequiredView(source, R.id.rb_host, "field 'host'");
    target.host = finder.castView(view, R.id.rb_host, "field 'host'");
    view = finder.findRequiredView(source, R.id.rb_tenant, "field 'tenant'");
    target.tenant = finder.castView(view, R.id.rb_tenant, "field 'tenant'");
    view = finder.findRequiredView(source, R.id.rb_family_member, "field 'familyMember'");
    target.familyMember = finder.castView(view, R.id.rb_family_member, "field 'familyMember'");
    view = finder.findRequiredView(source, R.id.rg_add_type, "field 'rgAddType'");
    target.rgAddType = finder.castView(view, R.id.rg_add_type, "field 'rgAddType'");
    view = finder.findRequiredView(source, R.id.btn_distribution, "field 'btnDistribution' and method 'onClick'");
    target.btnDistribution = finder.castView(view, R.id.btn_distribution, "field 'btnDistribution'");
    // ButterKnife's debouncing listener drops rapid repeated taps, so a double tap cannot start
    // two distributions. doClick hands the view to onClick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_key_add_help, "field 'tvKeyAddHelp'");
    target.tvKeyAddHelp = finder.castView(view, R.id.tv_key_add_help, "field 'tvKeyAddHelp'");
    view = finder.findRequiredView(source, R.id.tv_key_add_count, "field 'tvKeyAddCount'");
    target.tvKeyAddCount = finder.castView(view, R.id.tv_key_add_count, "field 'tvKeyAddCount'");
    view = finder.findRequiredView(source, R.id.ll_key_have, "field 'llKeyHave'");
    target.llKeyHave = finder.castView(view, R.id.ll_key_have, "field 'llKeyHave'");
    view = finder.findRequiredView(source, R.id.iv_user_check, "field 'ivUserCheck' and method 'onClick'");
    target.ivUserCheck = finder.castView(view, R.id.iv_user_check, "field 'ivUserCheck'");
    // This listener forwards to the same onClick as the button, so both ids are told apart by the
    // switch in the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the field references are cleared here. The click listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.titleBar = null;
    target.spinner = null;
    target.etUserPhone = null;
    target.host = null;
    target.tenant = null;
    target.familyMember = null;
    target.rgAddType = null;
    target.btnDistribution = null;
    target.tvKeyAddHelp = null;
    target.tvKeyAddCount = null;
    target.llKeyHave = null;
    target.ivUserCheck = null;
  }
}
