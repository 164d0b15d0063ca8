/*
 * Binds six views from the given source to the fragment's package-visible fields, and sends clicks
 * on the publish and back-to-top icons to the fragment's single onClick(View), which tells them
 * apart by view id. bind must run after the layout holding these ids has been inflated. unbind
 * clears the same six fields so the fragment keeps no view references once its view is gone.
 */
package com.dalbenix.smartkeyphone.ui.neighbor;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.baideshi.community.R;
import com.renvafen.pullrefresh.PullRefreshLayout;
import com.renvafen.widget.LoadingDataView;

/**
 * NeighborTopicFragment 的 ViewBinder
 */
public class NeighborTopicFragment$$ViewBinder<T extends NeighborTopicFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with the quoted description if the id is missing from the source,
        // and castView fails if the view is not of the field's type. The layout and the field
        // types must therefore stay in step.
        target.rvNeighborTopic = (RecyclerView) finder.castView(
                (View) finder.findRequiredView(source, R.id.rv_neighbor_topic, "field 'rvNeighborTopic'"),
                R.id.rv_neighbor_topic,
                "field 'rvNeighborTopic'");
        target.prLayout = (PullRefreshLayout) finder.castView(
                (View) finder.findRequiredView(source, R.id.pr_layout, "field 'prLayout'"),
                R.id.pr_layout,
                "field 'prLayout'");
        target.flLoadingData = (LoadingDataView) finder.castView(
                (View) finder.findRequiredView(source, R.id.fl_loading_data, "field 'flLoadingData'"),
                R.id.fl_loading_data,
                "field 'flLoadingData'");

        // This view is looked up once and used for both the field and the listener, so the
        // description names both.
        View issuedView = (View) finder.findRequiredView(source, R.id.iv_neighbor_issued, "field 'ivNeighborIssued' and method 'onClick'");
        target.ivNeighborIssued = (ImageView) finder.castView(issuedView, R.id.iv_neighbor_issued, "field 'ivNeighborIssued'");
        // DebouncingOnClickListener drops rapid repeat clicks. Both listeners call the same
        // target.onClick, which switches on the view id.
        issuedView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View backTopView = (View) finder.findRequiredView(source, R.id.iv_back_top, "field 'ivBackTop' and method 'onClick'");
        target.ivBackTop = (ImageView) finder.castView(backTopView, R.id.iv_back_top, "field 'ivBackTop'");
        backTopView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvUpdateContent = (TextView) finder.castView(
                (View) finder.findRequiredView(source, R.id.tv_update_content, "field 'tvUpdateContent'"),
                R.id.tv_update_content,
                "field 'tvUpdateContent'");
    }

    @Override
    public void unbind(T target) {
        // Clears exactly the fields that bind assigned; the click listeners stay attached to the
        // views themselves.
        target.rvNeighborTopic = null;
        target.prLayout = null;
        target.flLoadingData = null;
        target.ivNeighborIssued = null;
        target.ivBackTop = null;
        target.tvUpdateContent = null;
    }
}
