/*
 * Connects BillDetailsFragment's ten view fields to the views in its layout and disconnects them
 * again. bind looks up each id through ButterKnife's Finder, casts the result to the field's type
 * and stores it on the target. unbind sets the same fields back to null. The fields must stay
 * non-private and in this package for these direct assignments to compile.
 */
package com.dalbenix.smartkeyphone.ui.life;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.baideshi.community.R;
import com.renvafen.widget.AppTitleBar;

/**
 * The type bound T lets the same binder serve BillDetailsFragment and any subclass of it.
 */
public class BillDetailsFragment$$ViewBinder<T extends BillDetailsFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup; each value is cast and stored before the next
        // lookup overwrites it.
        View view;
        view = (View) finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
        target.titleBar = (AppTitleBar) finder.castView(view, R.id.title_bar, "field 'titleBar'");
        view = (View) finder.findRequiredView(source, R.id.iv_life_pay_avatar, "field 'ivLifePayAvatar'");
        target.ivLifePayAvatar = (ImageView) finder.castView(view, R.id.iv_life_pay_avatar, "field 'ivLifePayAvatar'");
        view = (View) finder.findRequiredView(source, R.id.tv_life_pay_company, "field 'tvLifePayCompany'");
        target.tvLifePayCompany = (TextView) finder.castView(view, R.id.tv_life_pay_company, "field 'tvLifePayCompany'");
        view = (View) finder.findRequiredView(source, R.id.tv_life_pay_money, "field 'tvLifePayMoney'");
        target.tvLifePayMoney = (TextView) finder.castView(view, R.id.tv_life_pay_money, "field 'tvLifePayMoney'");
        view = (View) finder.findRequiredView(source, R.id.tv_life_pay_state, "field 'tvLifePayState'");
        target.tvLifePayState = (TextView) finder.castView(view, R.id.tv_life_pay_state, "field 'tvLifePayState'");
        view = (View) finder.findRequiredView(source, R.id.tv_life_pay_type, "field 'tvLifePayType'");
        target.tvLifePayType = (TextView) finder.castView(view, R.id.tv_life_pay_type, "field 'tvLifePayType'");
        view = (View) finder.findRequiredView(source, R.id.tv_life_pay_explain, "field 'tvLifePayExplain'");
        target.tvLifePayExplain = (TextView) finder.castView(view, R.id.tv_life_pay_explain, "field 'tvLifePayExplain'");
        view = (View) finder.findRequiredView(source, R.id.tv_life_pay_create_date, "field 'tvLifePayCreateDate'");
        target.tvLifePayCreateDate = (TextView) finder.castView(view, R.id.tv_life_pay_create_date, "field 'tvLifePayCreateDate'");
        view = (View) finder.findRequiredView(source, R.id.tv_life_pay_number, "field 'tvLifePayNumber'");
        target.tvLifePayNumber = (TextView) finder.castView(view, R.id.tv_life_pay_number, "field 'tvLifePayNumber'");
        view = (View) finder.findRequiredView(source, R.id.tv_life_pay_cycle, "field 'tvLifePayCycle'");
        target.tvLifePayCycle = (TextView) finder.castView(view, R.id.tv_life_pay_cycle, "field 'tvLifePayCycle'");
    }

    @Override
    public void unbind(T target) {
        // Clearing every field stops the fragment from keeping views alive after its view is torn
        // down, and any later field access sees null.
        target.titleBar = null;
        target.ivLifePayAvatar = null;
        target.tvLifePayCompany = null;
        target.tvLifePayMoney = null;
        target.tvLifePayState = null;
        target.tvLifePayType = null;
        target.tvLifePayExplain = null;
        target.tvLifePayCreateDate = null;
        target.tvLifePayNumber = null;
        target.tvLifePayCycle = null;
    }
}
