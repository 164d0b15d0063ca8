/*
 * Copies views from the fragment's layout into its fields by resource id during bind, casting each
 * to the field's type. Unbind clears the same eight fields. The phone text view also gets a click
 * listener that forwards to the fragment's onClick.
 */
package com.dalbenix.smartkeyphone.ui.delivery;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.baideshi.community.R;
import com.renvafen.widget.AppTitleBar;

public class DeliveryLogisticsDetailsFragment$$ViewBinder<T extends DeliveryLogisticsDetailsFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from source, and the quoted text names the
    // field in that error. A missing view therefore fails bind at once rather than leaving a null
    // field.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.iv_delivery_logo, "field 'ivDeliveryLogo'");
    target.ivDeliveryLogo = finder.castView(view, R.id.iv_delivery_logo, "field 'ivDeliveryLogo'");
    view = finder.findRequiredView(source, R.id.rv_delivery_logistics_track, "field 'rvDeliveryLogisticsTrack'");
    target.rvDeliveryLogisticsTrack = finder.castView(view, R.id.rv_delivery_logistics_track, "field 'rvDeliveryLogisticsTrack'");
    view = finder.findRequiredView(source, R.id.tv_delivery_company, "field 'tvDeliveryCompany'");
    target.tvDeliveryCompany = finder.castView(view, R.id.tv_delivery_company, "field 'tvDeliveryCompany'");
    view = finder.findRequiredView(source, R.id.tv_delivery_number, "field 'tvDeliveryNumber'");
    target.tvDeliveryNumber = finder.castView(view, R.id.tv_delivery_number, "field 'tvDeliveryNumber'");
    view = finder.findRequiredView(source, R.id.tv_delivery_phone, "field 'tvDeliveryPhone' and method 'onClick'");
    target.tvDeliveryPhone = finder.castView(view, R.id.tv_delivery_phone, "field 'tvDeliveryPhone'");
    // DebouncingOnClickListener filters out rapid repeat clicks, so one tap reaches onClick once;
    // the view passed on is the phone text view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_logistics_trace, "field 'llLogisticsTrace'");
    target.llLogisticsTrace = finder.castView(view, R.id.ll_logistics_trace, "field 'llLogisticsTrace'");
    view = finder.findRequiredView(source, R.id.tv_delivery_trace_empty, "field 'tvDeliveryTraceEmpty'");
    target.tvDeliveryTraceEmpty = finder.castView(view, R.id.tv_delivery_trace_empty, "field 'tvDeliveryTraceEmpty'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields after the view is destroyed stops the fragment from keeping the old view
    // tree alive; the phone click listener set in bind stays on that discarded view.
    target.titleBar = null;
    target.ivDeliveryLogo = null;
    target.rvDeliveryLogisticsTrack = null;
    target.tvDeliveryCompany = null;
    target.tvDeliveryNumber = null;
    target.tvDeliveryPhone = null;
    target.llLogisticsTrace = null;
    target.tvDeliveryTraceEmpty = null;
  }
}
