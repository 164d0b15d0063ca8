/*
 * Wires FeedBackFragment's views. bind looks up each required view in the source by id, casts it
 * into the matching field of the target, and attaches the submit button's click handler. unbind
 * clears those fields again.
 */
package com.dalbenix.smartkeyphone.ui.system;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.baideshi.community.R;
import com.renvafen.widget.AppTitleBar;

public class FeedBackFragment$$ViewBinder<T extends FeedBackFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from the source and puts the quoted
    // description in the error, so a layout without one of these ids fails at bind time rather
    // than later with a null field.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.et_comment, "field 'etComment'");
    target.etComment = finder.castView(view, R.id.et_comment, "field 'etComment'");
    view = finder.findRequiredView(source, R.id.rv_select_photo, "field 'rvSelectPhoto'");
    target.rvSelectPhoto = finder.castView(view, R.id.rv_select_photo, "field 'rvSelectPhoto'");
    view = finder.findRequiredView(source, R.id.sv_feedback, "field 'svFeedback'");
    target.svFeedback = finder.castView(view, R.id.sv_feedback, "field 'svFeedback'");
    view = finder.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    // The debouncing listener drops repeat taps that arrive before the previous one has been
    // handled, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the four view fields are nulled; the button's listener stays on the view.
    target.titleBar = null;
    target.etComment = null;
    target.rvSelectPhoto = null;
    target.svFeedback = null;
  }
}
