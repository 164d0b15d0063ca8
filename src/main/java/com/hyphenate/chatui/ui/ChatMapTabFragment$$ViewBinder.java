/*
 * Binds ChatMapTabFragment's views: bind finds the two required views by id and casts them into
 * the fragment's fields, and unbind sets both to null again.
 */
package com.hyphenate.chatui.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.renvafen.widget.LoadingView;

public class ChatMapTabFragment$$ViewBinder<T extends ChatMapTabFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field description when the layout lacks this id.
        view = finder.findRequiredView(source, com.baideshi.community.R.id.rv_map_classify, "field 'rvMapClassify'");
        target.rvMapClassify = (RecyclerView) finder.castView(view, com.baideshi.community.R.id.rv_map_classify, "field 'rvMapClassify'");
        view = finder.findRequiredView(source, com.baideshi.community.R.id.loading_view, "field 'pbLoading'");
        target.pbLoading = (LoadingView) finder.castView(view, com.baideshi.community.R.id.loading_view, "field 'pbLoading'");
    }

    @Override
    public void unbind(T target) {
        target.rvMapClassify = null;
        target.pbLoading = null;
    }
}
