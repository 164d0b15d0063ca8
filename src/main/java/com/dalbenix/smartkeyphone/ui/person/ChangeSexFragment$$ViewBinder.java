/*
 * Binds the sex-choice fragment's title bar and two indicator images, and sends clicks on the male
 * row, the female row and the submit button to one onClick(View). That method tells the three
 * apart by view id. unbind clears only the three field references.
 */
package com.dalbenix.smartkeyphone.ui.person;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.baideshi.community.R;
import com.renvafen.widget.AppTitleBar;

public class ChangeSexFragment$$ViewBinder<T extends ChangeSexFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.iv_sex_male, "field 'ivSexMale'");
    target.ivSexMale = finder.castView(view, R.id.iv_sex_male, "field 'ivSexMale'");
    view = finder.findRequiredView(source, R.id.iv_sex_female, "field 'ivSexFemale'");
    target.ivSexFemale = finder.castView(view, R.id.iv_sex_female, "field 'ivSexFemale'");
    // The rows carry the click, not the images. Each listener passes the clicked view p0 on, so
    // onClick can switch on its id.
    view = finder.findRequiredView(source, R.id.ll_sex_male, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_sex_female, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Submit uses the same handler and is recognised by R.id.btn_submit.
    view = finder.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // The click listeners stay attached; only the fields are nulled, and the fragment's sex value
    // is left alone.
    target.titleBar = null;
    target.ivSexMale = null;
    target.ivSexFemale = null;
  }
}
