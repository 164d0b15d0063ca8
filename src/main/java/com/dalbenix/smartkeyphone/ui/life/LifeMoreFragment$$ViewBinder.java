/*
 * Binds the title bar and the RecyclerView of the more-apps fragment by id, failing if either is
 * missing from the layout, and clears both fields on unbind.
 */
package com.dalbenix.smartkeyphone.ui.life;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.baideshi.community.R;
import com.renvafen.widget.AppTitleBar;

public class LifeMoreFragment$$ViewBinder<T extends LifeMoreFragment> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.rv_life_more, "field 'rvLifeMore'");
    target.rvLifeMore = finder.castView(view, R.id.rv_life_more, "field 'rvLifeMore'");
  }

  /**
   * After this runs, the fragment's bindData sees rvLifeMore as null and skips filling the list.
   */
  @Override public void unbind(T target) {
    target.titleBar = null;
    target.rvLifeMore = null;
  }
}
