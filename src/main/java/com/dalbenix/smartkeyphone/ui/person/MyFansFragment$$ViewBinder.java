/*
 * Connects the fans screen's layout to MyFansFragment. bind looks up each required view by id in
 * the source, casts it and stores it in the matching field of the target. It also sets a debounced
 * click handler on the interested-users row that calls target.onClick(). unbind sets the same five
 * fields back to null. The quoted descriptions name the field or method in the error
 * findRequiredView reports when a view is missing.
 */
package com.dalbenix.smartkeyphone.ui.person;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.baideshi.community.R;

public class MyFansFragment$$ViewBinder<T extends MyFansFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
        target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
        view = finder.findRequiredView(source, R.id.rv_my_fans, "field 'rvMyFans'");
        target.rvMyFans = finder.castView(view, R.id.rv_my_fans, "field 'rvMyFans'");
        view = finder.findRequiredView(source, R.id.rv_interested_user, "field 'rvInterestedUser'");
        target.rvInterestedUser = finder.castView(view, R.id.rv_interested_user, "field 'rvInterestedUser'");
        view = finder.findRequiredView(source, R.id.pr_layout, "field 'prLayout'");
        target.prLayout = finder.castView(view, R.id.pr_layout, "field 'prLayout'");
        view = finder.findRequiredView(source, R.id.fl_loading_data, "field 'flLoadingData'");
        target.flLoadingData = finder.castView(view, R.id.fl_loading_data, "field 'flLoadingData'");

        // This row is looked up only to take the click listener. No field keeps it, so unbind has
        // nothing to clear for it.
        view = finder.findRequiredView(source, R.id.rl_interested_user, "method 'onClick'");
        // DebouncingOnClickListener drops taps that come right after one it has just handled, so a
        // quick double tap opens InterestedUserFragment once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.titleBar = null;
        target.rvMyFans = null;
        target.rvInterestedUser = null;
        target.prLayout = null;
        target.flLoadingData = null;
    }
}
