/*
 * Binds the three view fields of AccountBalanceClassifyFragment to views in its inflated layout by
 * id. findRequiredView throws with the quoted field name when a view is absent, and castView casts
 * the view to the field's type. unbind clears the same fields.
 */
package com.dalbenix.smartkeyphone.ui.balance;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.baideshi.community.R;
import com.renvafen.pullrefresh.PullRefreshLayout;
import com.renvafen.widget.LoadingDataView;

public class AccountBalanceClassifyFragment$$ViewBinder<T extends AccountBalanceClassifyFragment>
        implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.rvAccount = finder.castView((View) finder.findRequiredView(source, R.id.rv_account, "field 'rvAccount'"), R.id.rv_account, "field 'rvAccount'");
        target.prLayout = finder.castView((View) finder.findRequiredView(source, R.id.pr_layout, "field 'prLayout'"), R.id.pr_layout, "field 'prLayout'");
        target.flLoadingData = finder.castView((View) finder.findRequiredView(source, R.id.fl_loading_data, "field 'flLoadingData'"), R.id.fl_loading_data, "field 'flLoadingData'");
    }

    /**
     * ButterKnife.unbind(this) in the fragment's onDestroyView reaches this method, so the
     * fragment stops holding views from a destroyed layout.
     */
    @Override
    public void unbind(T target) {
        target.rvAccount = null;
        target.prLayout = null;
        target.flLoadingData = null;
    }
}
