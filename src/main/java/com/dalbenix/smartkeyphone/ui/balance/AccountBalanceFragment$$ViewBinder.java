/*
 * Binds four view fields of AccountBalanceFragment by id. Clicks on the withdrawal and recharge
 * rows go to its onClick through DebouncingOnClickListener, which drops a second tap that arrives
 * before the first is handled. unbind clears only the view fields; the click listeners stay on
 * their views.
 */
package com.dalbenix.smartkeyphone.ui.balance;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.baideshi.community.R;
import com.renvafen.widget.AppTitleBar;

public class AccountBalanceFragment$$ViewBinder<T extends AccountBalanceFragment>
        implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.titleBar = finder.castView((View) finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'"), R.id.title_bar, "field 'titleBar'");
        target.tvAccountBalance = finder.castView((View) finder.findRequiredView(source, R.id.tv_account_balance, "field 'tvAccountBalance'"), R.id.tv_account_balance, "field 'tvAccountBalance'");
        target.mTab = finder.castView((View) finder.findRequiredView(source, R.id.tab_account_balance, "field 'mTab'"), R.id.tab_account_balance, "field 'mTab'");
        target.vpAccountBalance = finder.castView((View) finder.findRequiredView(source, R.id.vp_account_balance, "field 'vpAccountBalance'"), R.id.vp_account_balance, "field 'vpAccountBalance'");
        View view;
        // The clickable rows are looked up as required views even though no field keeps them, so a
        // layout without either row fails here at bind time.
        view = (View) finder.findRequiredView(source, R.id.ll_balance_withdrawals, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.ll_balance_recharge, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * ButterKnife.unbind in the fragment's onDestroyView calls this.
     */
    @Override
    public void unbind(T target) {
        target.titleBar = null;
        target.tvAccountBalance = null;
        target.mTab = null;
        target.vpAccountBalance = null;
    }
}
