/*
 * Binds the three view fields of IntegrationClassifyFragment by id. bind looks up each required
 * view in the source, casts it to the field's type and assigns it. unbind nulls the same three
 * fields, so the fragment keeps no views once its view is gone.
 */
package com.dalbenix.smartkeyphone.ui.integration;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.baideshi.community.R;
import com.renvafen.pullrefresh.PullRefreshLayout;
import com.renvafen.widget.LoadingDataView;

public class IntegrationClassifyFragment$$ViewBinder<T extends IntegrationClassifyFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted text names the field in the error raised when the layout has no view with
        // this id.
        view = finder.findRequiredView(source, R.id.rv_integration, "field 'rvIntegration'");
        target.rvIntegration = finder.castView(view, R.id.rv_integration, "field 'rvIntegration'");
        view = finder.findRequiredView(source, R.id.pr_layout, "field 'prLayout'");
        target.prLayout = finder.castView(view, R.id.pr_layout, "field 'prLayout'");
        view = finder.findRequiredView(source, R.id.fl_loading_data, "field 'flLoadingData'");
        target.flLoadingData = finder.castView(view, R.id.fl_loading_data, "field 'flLoadingData'");
    }

    @Override
    public void unbind(T target) {
        target.rvIntegration = null;
        target.prLayout = null;
        target.flLoadingData = null;
    }
}
