/*
 * Looks up the views of a ChequeAccountUpdateFragment by id in source and stores six of them on
 * the target's fields. Clicks on the two account rows and on the save button are sent to
 * target.onClick. unbind later clears those six fields.
 */
package com.dalbenix.smartkeyphone.ui.balance;

import android.view.View;

import butterknife.ButterKnife;

import com.baideshi.community.R;

public class ChequeAccountUpdateFragment$$ViewBinder<T extends com.dalbenix.smartkeyphone.ui.balance.ChequeAccountUpdateFragment>
        implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws when the id is absent, with the quoted text in its message, so
        // every id used here must exist in the bound layout.
        target.titleBar = finder.castView(finder.<View>findRequiredView(source,
                R.id.title_bar, "field 'titleBar'"), R.id.title_bar, "field 'titleBar'");

        View view = finder.<View>findRequiredView(source, R.id.ll_cheque_account_alipay, "field 'llChequeAccountAlipay' and method 'onClick'");
        target.llChequeAccountAlipay = finder.castView(view, R.id.ll_cheque_account_alipay, "field 'llChequeAccountAlipay'");
        // DebouncingOnClickListener ignores clicks until a re-enable, posted after each handled
        // click, has run. A quick double tap therefore reaches target.onClick only once.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = finder.<View>findRequiredView(source, R.id.ll_cheque_account_wx, "field 'llChequeAccountWx' and method 'onClick'");
        target.llChequeAccountWx = finder.castView(view, R.id.ll_cheque_account_wx, "field 'llChequeAccountWx'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        target.etAccountName = finder.castView(finder.<View>findRequiredView(source,
                R.id.et_account_name, "field 'etAccountName'"), R.id.et_account_name, "field 'etAccountName'");

        target.etAccountUserName = finder.castView(finder.<View>findRequiredView(source,
                R.id.et_account_user_name, "field 'etAccountUserName'"), R.id.et_account_user_name, "field 'etAccountUserName'");

        target.svChequeAccountUpdate = finder.castView(finder.<View>findRequiredView(source,
                R.id.sv_cheque_account_update, "field 'svChequeAccountUpdate'"), R.id.sv_cheque_account_update, "field 'svChequeAccountUpdate'");

        // The save button is fetched only to attach a listener and is never stored, so unbind has
        // nothing to clear for it.
        view = (View) finder.findRequiredView(source, R.id.bt_cheque_account_save, "method 'onClick'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Listeners stay set on the views and only the fields are nulled. ButterKnife.unbind in
        // the fragment's onDestroyView is what calls this.
        target.titleBar = null;
        target.llChequeAccountAlipay = null;
        target.llChequeAccountWx = null;
        target.etAccountName = null;
        target.etAccountUserName = null;
        target.svChequeAccountUpdate = null;
    }
}
