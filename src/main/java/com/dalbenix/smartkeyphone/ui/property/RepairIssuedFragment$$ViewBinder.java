/*
 * Connects the views of a RepairIssuedFragment layout to its fields and its click handler. bind
 * looks up each view by id in source, casts it to the field's type and stores it on the target.
 * Six views get listeners that all forward to target.onClick; three of those views have no field.
 * unbind clears the twelve view fields again, so it belongs after bind for the same target.
 */
package com.dalbenix.smartkeyphone.ui.property;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.baideshi.community.R;
import com.renvafen.widget.AppTitleBar;

/**
 * T is bounded by RepairIssuedFragment so that the fields it writes and the onClick it calls are
 * reachable on every target.
 */
public class RepairIssuedFragment$$ViewBinder<T extends RepairIssuedFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each result is stored on the target before the
    // next lookup overwrites it.
    View view;
    // findRequiredView fails when the id is absent from source, and the quoted text names the
    // field in that failure. castView then converts the view to the declared field type, here
    // AppTitleBar.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.sv_issued_repair, "field 'svIssuedRepair'");
    target.svIssuedRepair = finder.castView(view, R.id.sv_issued_repair, "field 'svIssuedRepair'");
    view = finder.findRequiredView(source, R.id.rv_select_photo, "field 'rvSelectPhoto'");
    target.rvSelectPhoto = finder.castView(view, R.id.rv_select_photo, "field 'rvSelectPhoto'");
    view = finder.findRequiredView(source, R.id.tv_repair_type_name, "field 'tvRepairTypeName'");
    target.tvRepairTypeName = finder.castView(view, R.id.tv_repair_type_name, "field 'tvRepairTypeName'");
    view = finder.findRequiredView(source, R.id.tv_repair_appointment, "field 'tvRepairAppointment'");
    target.tvRepairAppointment = finder.castView(view, R.id.tv_repair_appointment, "field 'tvRepairAppointment'");
    view = finder.findRequiredView(source, R.id.et_repair_name, "field 'etRepairName'");
    target.etRepairName = finder.castView(view, R.id.et_repair_name, "field 'etRepairName'");
    view = finder.findRequiredView(source, R.id.et_repair_phone, "field 'etRepairPhone'");
    target.etRepairPhone = finder.castView(view, R.id.et_repair_phone, "field 'etRepairPhone'");
    view = finder.findRequiredView(source, R.id.et_repair_address, "field 'etRepairAddress'");
    target.etRepairAddress = finder.castView(view, R.id.et_repair_address, "field 'etRepairAddress'");
    view = finder.findRequiredView(source, R.id.et_repair_content, "field 'etRepairContent'");
    target.etRepairContent = finder.castView(view, R.id.et_repair_content, "field 'etRepairContent'");
    // The text names both the field and the method because this view is needed for both.
    view = finder.findRequiredView(source, R.id.iv_input_delete1, "field 'ivInputDelete1' and method 'onClick'");
    target.ivInputDelete1 = finder.castView(view, R.id.iv_input_delete1, "field 'ivInputDelete1'");
    // DebouncingOnClickListener ignores a click that follows another too quickly and passes the
    // rest on to doClick.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // Every listener calls the same onClick with the clicked view, which picks its action
          // from the view's id.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_input_delete2, "field 'ivInputDelete2' and method 'onClick'");
    target.ivInputDelete2 = finder.castView(view, R.id.iv_input_delete2, "field 'ivInputDelete2'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_input_delete3, "field 'ivInputDelete3' and method 'onClick'");
    target.ivInputDelete3 = finder.castView(view, R.id.iv_input_delete3, "field 'ivInputDelete3'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // This container is looked up only to attach the listener. No field keeps it, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.ll_switch_type, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_switch_appointment, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Clears only the fields set in bind; the click listeners stay on the views.
   */
  @Override
  public void unbind(T target) {
    target.titleBar = null;
    target.svIssuedRepair = null;
    target.rvSelectPhoto = null;
    target.tvRepairTypeName = null;
    target.tvRepairAppointment = null;
    target.etRepairName = null;
    target.etRepairPhone = null;
    target.etRepairAddress = null;
    target.etRepairContent = null;
    target.ivInputDelete1 = null;
    target.ivInputDelete2 = null;
    target.ivInputDelete3 = null;
  }
}
