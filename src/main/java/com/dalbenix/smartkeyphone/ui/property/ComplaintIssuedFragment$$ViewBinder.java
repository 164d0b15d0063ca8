/*
 * ButterKnife binder for ComplaintIssuedFragment: bind looks up each required view by id in the
 * source, casts it into the matching target field, and wires the anonymous checkbox and the submit
 * button to target.onClick. unbind clears the fields again.
 */
package com.dalbenix.smartkeyphone.ui.property;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.baideshi.community.R;
import com.renvafen.widget.AppTitleBar;

public class ComplaintIssuedFragment$$ViewBinder<T extends ComplaintIssuedFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the layout lacks the id, so every id
    // used here must exist in the fragment's layout.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.et_complaint_content, "field 'etComplaintContent'");
    target.etComplaintContent = finder.castView(view, R.id.et_complaint_content, "field 'etComplaintContent'");
    view = finder.findRequiredView(source, R.id.rv_select_photo, "field 'rvSelectPhoto'");
    target.rvSelectPhoto = finder.castView(view, R.id.rv_select_photo, "field 'rvSelectPhoto'");
    view = finder.findRequiredView(source, R.id.rg_complaint_type, "field 'rgComplaintType'");
    target.rgComplaintType = finder.castView(view, R.id.rg_complaint_type, "field 'rgComplaintType'");
    view = finder.findRequiredView(source, R.id.cb_complaint_anonymous, "field 'cbComplaintAnonymous' and method 'onClick'");
    target.cbComplaintAnonymous = finder.castView(view, R.id.cb_complaint_anonymous, "field 'cbComplaintAnonymous'");
    // DebouncingOnClickListener drops a click that comes right after another, so a quick double
    // tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.sv_issued_complaint, "field 'svIssuedComplaint'");
    target.svIssuedComplaint = finder.castView(view, R.id.sv_issued_complaint, "field 'svIssuedComplaint'");
    // The submit button is needed only for its click, so it gets a listener but no field.
    view = finder.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listeners set in bind stay on the views.
    target.titleBar = null;
    target.etComplaintContent = null;
    target.rvSelectPhoto = null;
    target.rgComplaintType = null;
    target.cbComplaintAnonymous = null;
    target.svIssuedComplaint = null;
  }
}
