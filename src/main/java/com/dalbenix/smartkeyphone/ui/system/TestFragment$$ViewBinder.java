/*
 * Binds TestFragment's views: bind looks up the title bar and the RecyclerView in the source by id
 * and assigns them to the target, and unbind clears both references.
 */
package com.dalbenix.smartkeyphone.ui.system;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.baideshi.community.R;
import com.renvafen.widget.AppTitleBar;

public class TestFragment$$ViewBinder<T extends TestFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when the id is absent from the source, naming the field in its
        // message.
        view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
        target.titleBar = finder.<AppTitleBar>castView(view, R.id.title_bar, "field 'titleBar'");
        view = finder.findRequiredView(source, R.id.rv_test, "field 'rvTest'");
        target.rvTest = finder.<RecyclerView>castView(view, R.id.rv_test, "field 'rvTest'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields stops the fragment holding views from a destroyed layout.
        target.titleBar = null;
        target.rvTest = null;
    }
}
