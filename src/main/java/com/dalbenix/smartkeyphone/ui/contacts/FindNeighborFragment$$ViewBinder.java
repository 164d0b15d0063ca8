/*
 * Connects FindNeighborFragment's annotated view fields and its onClick handler to the inflated
 * layout, and releases them again. bind looks up each required view in the source and casts it
 * into the matching field. It attaches debounced click listeners that all forward to the target's
 * single onClick, which tells the views apart by id. unbind clears only the fields, and the
 * fragment's null checks use that to tell a destroyed view.
 */
package com.dalbenix.smartkeyphone.ui.contacts;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.baideshi.community.R;
import com.renvafen.pullrefresh.PullRefreshLayout;
import com.renvafen.widget.LoadingDataView;

public class FindNeighborFragment$$ViewBinder<T extends FindNeighborFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws, quoting the description string, when the id is missing from the
        // layout, so a layout without any of these views fails at binding instead of leaving a
        // null field.
        view = finder.findRequiredView(source, R.id.fl_loading_data, "field 'flLoadingData'");
        target.flLoadingData = finder.castView(view, R.id.fl_loading_data, "field 'flLoadingData'");
        view = finder.findRequiredView(source, R.id.pr_layout, "field 'prLayout'");
        target.prLayout = finder.castView(view, R.id.pr_layout, "field 'prLayout'");
        view = finder.findRequiredView(source, R.id.rv_neighbor, "field 'rvNeighbor'");
        target.rvNeighbor = finder.castView(view, R.id.rv_neighbor, "field 'rvNeighbor'");
        view = finder.findRequiredView(source, R.id.et_search, "field 'etSearch'");
        target.etSearch = finder.castView(view, R.id.et_search, "field 'etSearch'");
        view = finder.findRequiredView(source, R.id.tv_search_type, "field 'tvSearchType'");
        target.tvSearchType = finder.castView(view, R.id.tv_search_type, "field 'tvSearchType'");
        // This view is both stored in a field and given a listener, so its description names both.
        view = finder.findRequiredView(source, R.id.iv_input_delete, "field 'ivInputDelete' and method 'onClick'");
        target.ivInputDelete = finder.castView(view, R.id.iv_input_delete, "field 'ivInputDelete'");
        // The debouncing listener drops a repeat click that arrives straight after the first, so a
        // double tap does not run onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_my_community, "field 'tvMyCommunity'");
        target.tvMyCommunity = finder.castView(view, R.id.tv_my_community, "field 'tvMyCommunity'");
        view = finder.findRequiredView(source, R.id.tv_neighbor_member, "field 'tvNeighborMember'");
        target.tvNeighborMember = finder.castView(view, R.id.tv_neighbor_member, "field 'tvNeighborMember'");
        view = finder.findRequiredView(source, R.id.tv_activity_neighbor_member, "field 'tvActivityNeighborMember'");
        target.tvActivityNeighborMember = finder.castView(view, R.id.tv_activity_neighbor_member, "field 'tvActivityNeighborMember'");
        // The back arrow and the community switcher are bound for clicks only, with no field, so
        // unbind has nothing to clear for them.
        view = finder.findRequiredView(source, R.id.iv_title_bar_back, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_switch_community, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields lets the fragment skip presenter callbacks that arrive after its view
        // is gone; listeners on the detached views are left in place.
        target.flLoadingData = null;
        target.prLayout = null;
        target.rvNeighbor = null;
        target.etSearch = null;
        target.tvSearchType = null;
        target.ivInputDelete = null;
        target.tvMyCommunity = null;
        target.tvNeighborMember = null;
        target.tvActivityNeighborMember = null;
    }
}
