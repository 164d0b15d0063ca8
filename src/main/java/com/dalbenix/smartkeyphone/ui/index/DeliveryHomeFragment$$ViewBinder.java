/*
 * Connects the views of DeliveryHomeFragment's layout to its fields and click handler. bind looks
 * up four views by resource id and casts them into the target's fields, then routes taps on four
 * more views to the target's onClick through debounced listeners. unbind clears only the four
 * field references and leaves the click listeners attached to their views.
 */
package com.dalbenix.smartkeyphone.ui.index;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.baideshi.community.R;
import com.renvafen.pullrefresh.PullRefreshLayout;
import com.renvafen.widget.AppTitleBar;

public class DeliveryHomeFragment$$ViewBinder<T extends DeliveryHomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is not in source,
    // so a layout missing any of these ids stops binding at that point instead of leaving a null
    // field.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.<AppTitleBar>castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.rv_delivery_dynamic, "field 'rvDeliveryDynamic'");
    target.rvDeliveryDynamic = finder.<RecyclerView>castView(view, R.id.rv_delivery_dynamic, "field 'rvDeliveryDynamic'");
    view = finder.findRequiredView(source, R.id.pr_layout, "field 'prLayout'");
    target.prLayout = finder.<PullRefreshLayout>castView(view, R.id.pr_layout, "field 'prLayout'");
    view = finder.findRequiredView(source, R.id.tv_delivery_dynamic_empty, "field 'tvDeliveryDynamicEmpty'");
    target.tvDeliveryDynamicEmpty = finder.<TextView>castView(view, R.id.tv_delivery_dynamic_empty, "field 'tvDeliveryDynamicEmpty'");
    view = finder.findRequiredView(source, R.id.iv_go_shipping_delivery, "method 'onClick'");
    // All four click targets call the same target.onClick, which tells them apart by view id; the
    // debouncing wrapper stops a quick burst of taps from calling it several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_delivery_shipping, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_delivery_recipient, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_delivery_look_up, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the bound fields are nulled here, so code that runs after unbind must expect these
    // references to be null.
    target.titleBar = null;
    target.rvDeliveryDynamic = null;
    target.prLayout = null;
    target.tvDeliveryDynamicEmpty = null;
  }
}
