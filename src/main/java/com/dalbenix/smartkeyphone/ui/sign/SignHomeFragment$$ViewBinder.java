/*
 * Binds SignHomeFragment's six view fields from the layout by id and wires the integral mall
 * button to the fragment's onClick. bind must run before the fields are used; unbind sets those
 * fields back to null but leaves the button's listener in place.
 */
package com.dalbenix.smartkeyphone.ui.sign;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.baideshi.community.R;
import com.renvafen.widget.AppTitleBar;

public class SignHomeFragment$$ViewBinder<T extends SignHomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is missing from the layout, naming the quoted field in
    // the message; castView then casts the view to the field's type.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.rv_sign_calendar, "field 'rvSignCalendar'");
    target.rvSignCalendar = finder.castView(view, R.id.rv_sign_calendar, "field 'rvSignCalendar'");
    view = finder.findRequiredView(source, R.id.rv_sign_task, "field 'rvSignTask'");
    target.rvSignTask = finder.castView(view, R.id.rv_sign_task, "field 'rvSignTask'");
    view = finder.findRequiredView(source, R.id.tv_sign_today_status, "field 'tvSignTodayStatus'");
    target.tvSignTodayStatus = finder.castView(view, R.id.tv_sign_today_status, "field 'tvSignTodayStatus'");
    view = finder.findRequiredView(source, R.id.tv_user_total_integral, "field 'tvUserTotalIntegral'");
    target.tvUserTotalIntegral = finder.castView(view, R.id.tv_user_total_integral, "field 'tvUserTotalIntegral'");
    view = finder.findRequiredView(source, R.id.tv_sign_daily_task, "field 'tvSignDailyTask'");
    target.tvSignDailyTask = finder.castView(view, R.id.tv_sign_daily_task, "field 'tvSignDailyTask'");
    // This view is only looked up to attach the listener and is kept in no field, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.tv_start_integral_mall, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
  }

  @Override
  public void unbind(T target) {
    target.titleBar = null;
    target.rvSignCalendar = null;
    target.rvSignTask = null;
    target.tvSignTodayStatus = null;
    target.tvUserTotalIntegral = null;
    target.tvSignDailyTask = null;
  }
}
