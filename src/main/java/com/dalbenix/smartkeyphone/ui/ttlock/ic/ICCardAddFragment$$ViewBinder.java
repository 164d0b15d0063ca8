/*
 * Binds the add-card screen's layout views to the fragment's fields and routes four clickable
 * views to the fragment's single onClick handler. bind looks up each view by id, casts it to the
 * field's type and stores it. Where a view is also clickable, it attaches a debouncing listener
 * that forwards to target.onClick, which then tells the views apart by id. unbind sets the nine
 * stored fields back to null, so the fragment must not touch them after unbinding.
 */
package com.dalbenix.smartkeyphone.ui.ttlock.ic;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.baideshi.community.R;
import com.renvafen.widget.AppTitleBar;

public class ICCardAddFragment$$ViewBinder<T extends ICCardAddFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Scratch reference reused for every lookup; each field assignment reads it before the
        // next lookup overwrites it.
        View view;
        // findRequiredView fails with an exception carrying the description string when the id is
        // absent from the layout, so every id bound here must exist in the inflated view.
        view = (View) finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
        target.titleBar = (AppTitleBar) finder.castView(view, R.id.title_bar, "field 'titleBar'");
        view = (View) finder.findRequiredView(source, R.id.et_ic_card_name, "field 'etIcCardName'");
        target.etIcCardName = (EditText) finder.castView(view, R.id.et_ic_card_name, "field 'etIcCardName'");
        view = (View) finder.findRequiredView(source, R.id.tv_switch_status, "field 'tvSwitchStatus'");
        target.tvSwitchStatus = (TextView) finder.castView(view, R.id.tv_switch_status, "field 'tvSwitchStatus'");
        view = (View) finder.findRequiredView(source, R.id.iv_ic_card_switch, "field 'ivIcCardSwitch'");
        target.ivIcCardSwitch = (ImageView) finder.castView(view, R.id.iv_ic_card_switch, "field 'ivIcCardSwitch'");
        view = (View) finder.findRequiredView(source, R.id.tv_ic_card_effective_date, "field 'tvIcCardEffectiveDate'");
        target.tvIcCardEffectiveDate = (TextView) finder.castView(view, R.id.tv_ic_card_effective_date, "field 'tvIcCardEffectiveDate'");
        // The description names both the field and the method because this one view is stored and
        // also given a click listener.
        view = (View) finder.findRequiredView(source, R.id.ll_effective_date, "field 'llEffectiveDate' and method 'onClick'");
        target.llEffectiveDate = (LinearLayout) finder.castView(view, R.id.ll_effective_date, "field 'llEffectiveDate'");
        // ButterKnife's debouncing listener ignores a further click that arrives before the
        // previous one has been dispatched, so a rapid double tap does not run onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // target is declared final in the signature so these anonymous listeners can
                // capture it.
                target.onClick(view);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_ic_card_expiration_date, "field 'tvIcCardExpirationDate'");
        target.tvIcCardExpirationDate = (TextView) finder.castView(view, R.id.tv_ic_card_expiration_date, "field 'tvIcCardExpirationDate'");
        view = (View) finder.findRequiredView(source, R.id.ll_expiration_date, "field 'llExpirationDate' and method 'onClick'");
        target.llExpirationDate = (LinearLayout) finder.castView(view, R.id.ll_expiration_date, "field 'llExpirationDate'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.btn_submit_issued, "field 'btnSubmitIssued' and method 'onClick'");
        target.btnSubmitIssued = (Button) finder.castView(view, R.id.btn_submit_issued, "field 'btnSubmitIssued'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        ((View) finder.findRequiredView(source, R.id.rl_permanent_ic_card, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // The permanent-card row is looked up only to receive this listener; no field
                // keeps it, so unbind has nothing to clear for it.
                target.onClick(view);
            }
        });
    }

    /**
     * Clears exactly the fields that bind assigned; listeners stay on the views, which are
     * discarded with the view hierarchy.
     */
    @Override
    public void unbind(T target) {
        target.titleBar = null;
        target.etIcCardName = null;
        target.tvSwitchStatus = null;
        target.ivIcCardSwitch = null;
        target.tvIcCardEffectiveDate = null;
        target.llEffectiveDate = null;
        target.tvIcCardExpirationDate = null;
        target.llExpirationDate = null;
        target.btnSubmitIssued = null;
    }
}
