/*
 * Binds the card-details screen's layout views to the fragment's six view fields and clears them
 * again on unbind. Each view is required: findRequiredView fails with an exception naming the
 * field when its id is missing from the layout. No click listeners are attached here; the menu
 * list reports clicks through its adapter instead. After unbind the fields are null, so the
 * fragment's callbacks must not use them once its view is gone.
 */
package com.dalbenix.smartkeyphone.ui.ttlock.ic;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.baideshi.community.R;
import com.renvafen.widget.AppTitleBar;

public class ICCardDetailsFragment$$ViewBinder<T extends ICCardDetailsFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
        target.titleBar = (AppTitleBar) finder.castView(view, R.id.title_bar, "field 'titleBar'");
        view = (View) finder.findRequiredView(source, R.id.tv_ic_card_name, "field 'tvIcCardName'");
        target.tvIcCardName = (TextView) finder.castView(view, R.id.tv_ic_card_name, "field 'tvIcCardName'");
        view = (View) finder.findRequiredView(source, R.id.tv_ic_card_use_date, "field 'tvIcCardUseDate'");
        target.tvIcCardUseDate = (TextView) finder.castView(view, R.id.tv_ic_card_use_date, "field 'tvIcCardUseDate'");
        view = (View) finder.findRequiredView(source, R.id.tv_use_date_first, "field 'tvUseDateFirst'");
        target.tvUseDateFirst = (TextView) finder.castView(view, R.id.tv_use_date_first, "field 'tvUseDateFirst'");
        view = (View) finder.findRequiredView(source, R.id.tv_use_date_second, "field 'tvUseDateSecond'");
        target.tvUseDateSecond = (TextView) finder.castView(view, R.id.tv_use_date_second, "field 'tvUseDateSecond'");
        view = (View) finder.findRequiredView(source, R.id.rv_ic_card_manage, "field 'rvIcCardManage'");
        target.rvIcCardManage = (RecyclerView) finder.castView(view, R.id.rv_ic_card_manage, "field 'rvIcCardManage'");
    }

    /**
     * Nulls the same six fields that bind assigned.
     */
    @Override
    public void unbind(T target) {
        target.titleBar = null;
        target.tvIcCardName = null;
        target.tvIcCardUseDate = null;
        target.tvUseDateFirst = null;
        target.tvUseDateSecond = null;
        target.rvIcCardManage = null;
    }
}
