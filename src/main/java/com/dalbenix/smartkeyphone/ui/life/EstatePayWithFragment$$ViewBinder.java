/*
 * Binds EstatePayWithFragment's title bar, number input and next button, and routes clicks on that
 * button to the fragment's onClick. unbind sets the three fields back to null.
 */
package com.dalbenix.smartkeyphone.ui.life;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.baideshi.community.R;
import com.renvafen.widget.AppTitleBar;

public class EstatePayWithFragment$$ViewBinder<T extends EstatePayWithFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
        target.titleBar = (AppTitleBar) finder.castView(view, R.id.title_bar, "field 'titleBar'");
        view = (View) finder.findRequiredView(source, R.id.et_pay_no, "field 'etPayNo'");
        target.etPayNo = (EditText) finder.castView(view, R.id.et_pay_no, "field 'etPayNo'");
        view = (View) finder.findRequiredView(source, R.id.bt_estate_pay_next, "field 'btEstatePayNext' and method 'onClick'");
        target.btEstatePayNext = (Button) finder.castView(view, R.id.bt_estate_pay_next, "field 'btEstatePayNext'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // The click listener set in bind stays on the button; only the fields are cleared.
        target.titleBar = null;
        target.etPayNo = null;
        target.btEstatePayNext = null;
    }
}
