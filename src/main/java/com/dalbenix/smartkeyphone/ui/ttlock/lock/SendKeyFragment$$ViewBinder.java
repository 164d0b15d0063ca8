/*
 * Connects SendKeyFragment's view fields to the views in its inflated layout and routes taps on
 * five of those views to the fragment's single onClick handler. bind looks up each required view
 * by id, casts it to the field's type and assigns it. For a clickable view, the same lookup serves
 * both the field and the listener. unbind clears the twelve fields so the fragment no longer
 * refers to views of a destroyed layout.
 */
package com.dalbenix.smartkeyphone.ui.ttlock.lock;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.baideshi.community.R;

public class SendKeyFragment$$ViewBinder<T extends SendKeyFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with the quoted description if the id is absent from the layout,
        // so every id here must exist in the fragment's layout; castView then checks the view
        // against the field's type.
        target.titleBar = finder.castView(finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'"), R.id.title_bar, "field 'titleBar'");
        target.etPhoneNumber = finder.castView(finder.findRequiredView(source, R.id.et_phone_number, "field 'etPhoneNumber'"), R.id.et_phone_number, "field 'etPhoneNumber'");
        target.tvPhoneError = finder.castView(finder.findRequiredView(source, R.id.tv_phone_error, "field 'tvPhoneError'"), R.id.tv_phone_error, "field 'tvPhoneError'");
        target.tvContactName = finder.castView(finder.findRequiredView(source, R.id.tv_contact_name, "field 'tvContactName'"), R.id.tv_contact_name, "field 'tvContactName'");
        View view;
        // The description names both the field and the method, so a missing view reports both
        // uses; the found view is kept in view so the listener can be attached after the field is
        // assigned.
        view = finder.findRequiredView(source, R.id.tv_from_phone_contacts, "field 'tvFromPhoneContacts' and method 'onClick'");
        target.tvFromPhoneContacts = finder.castView(view, R.id.tv_from_phone_contacts, "field 'tvFromPhoneContacts'");
        // The debouncing listener drops a repeat tap that arrives before the previous click has
        // been handed off, so quick double taps do not open two contact pickers or send the key
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_submit_issued, "field 'btnSubmitIssued' and method 'onClick'");
        target.btnSubmitIssued = finder.castView(view, R.id.btn_submit_issued, "field 'btnSubmitIssued'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.ivPermanentSwitch = finder.castView(finder.findRequiredView(source, R.id.iv_permanent_switch, "field 'ivPermanentSwitch'"), R.id.iv_permanent_switch, "field 'ivPermanentSwitch'");
        view = finder.findRequiredView(source, R.id.ll_effective_date, "field 'llEffectiveDate' and method 'onClick'");
        target.llEffectiveDate = finder.castView(view, R.id.ll_effective_date, "field 'llEffectiveDate'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_expiration_date, "field 'llExpirationDate' and method 'onClick'");
        target.llExpirationDate = finder.castView(view, R.id.ll_expiration_date, "field 'llExpirationDate'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvKeyEffectiveDate = finder.castView(finder.findRequiredView(source, R.id.tv_key_effective_date, "field 'tvKeyEffectiveDate'"), R.id.tv_key_effective_date, "field 'tvKeyEffectiveDate'");
        target.tvKeyExpirationDate = finder.castView(finder.findRequiredView(source, R.id.tv_key_expiration_date, "field 'tvKeyExpirationDate'"), R.id.tv_key_expiration_date, "field 'tvKeyExpirationDate'");
        target.tvSwitchStatus = finder.castView(finder.findRequiredView(source, R.id.tv_switch_status, "field 'tvSwitchStatus'"), R.id.tv_switch_status, "field 'tvSwitchStatus'");
        // This row is looked up only for its click listener; the fragment has no field for it, so
        // unbind has nothing to clear.
        view = finder.findRequiredView(source, R.id.rl_permanent_key, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only fields are cleared; the click listeners stay on the views and keep a reference to
        // target until those views are released.
        target.titleBar = null;
        target.etPhoneNumber = null;
        target.tvPhoneError = null;
        target.tvContactName = null;
        target.tvFromPhoneContacts = null;
        target.btnSubmitIssued = null;
        target.ivPermanentSwitch = null;
        target.llEffectiveDate = null;
        target.llExpirationDate = null;
        target.tvKeyEffectiveDate = null;
        target.tvKeyExpirationDate = null;
        target.tvSwitchStatus = null;
    }
}
