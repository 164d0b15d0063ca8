/*
 * Binds activity rows and also drives a label strip in a header view. The constructor keeps the
 * full label list and copies at most the first four into visibleLabels, which backs the
 * four-column LabelAdapter created in initLabels; initLabels must run before any label tap or
 * more-button click, since both use labelAdapter. The more button switches visibleLabels between
 * the first four and all labels, and selecting a label clears the old selection, marks the new one
 * and reports it to UserActionPresenter.
 */
package com.dalbenix.smartkeyphone.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.baideshi.community.R;
import com.renvafen.adapter.recyclerview.CommonAdapter;
import com.renvafen.adapter.recyclerview.base.ViewHolderFactory;
import com.renvafen.utils.LogUtil2;
import com.dalbenix.smartkeyphone.bean.NeighborActionByUserId;
import com.dalbenix.smartkeyphone.bean.NeighborActionLabel;
import com.dalbenix.smartkeyphone.ui.neighbor.UserActionPresenter;

import java.util.ArrayList;
import java.util.List;

public class NeighborActionAdapter extends CommonAdapter<NeighborActionByUserId> {
    private LabelAdapter labelAdapter;
    private List<NeighborActionLabel> allLabels;
    /**
     * Holds the same label objects as allLabels, so setSelected through either list changes the
     * same object.
     */
    private List<NeighborActionLabel> visibleLabels = new ArrayList<>();
    private UserActionPresenter listener;


    // 默认第一个选中
    private int selectedPosition = 0;


    public NeighborActionAdapter(Context context, UserActionPresenter listener, List<NeighborActionByUserId> data, List<NeighborActionLabel> labels, int itemLayoutId) {
        super(context, data, itemLayoutId);
        allLabels = labels;

        // E.g. six labels: positions 0 to 3 are shown first and the more button appears; with four
        // or fewer all are shown and the button stays hidden.
        if (labels.size() > 4) {
            visibleLabels.addAll(labels.subList(0, 4));
        } else {
            visibleLabels.addAll(labels);
        }
        this.listener = listener;
    }


    public void initLabels(View headerView) {
        // more按钮
        ImageView ivMore = ButterKnife.findById(headerView, R.id.iv_label_more);
        ivMore.setVisibility(allLabels.size() > 4 ? View.VISIBLE : View.GONE);
        RecyclerView rvLabel = ButterKnife.findById(headerView, R.id.rv_label);
        rvLabel.setLayoutManager(new GridLayoutManager(context, 4));
        labelAdapter = new LabelAdapter(context, visibleLabels, R.layout.list_item_label_view);
        rvLabel.setAdapter(labelAdapter);
        labelAdapter.setOnItemClickListener(NeighborLabelSelectListener.create(this));
        // The listener keeps ivMore so toggleLabels can read and flip its selected state, which
        // serves as the expanded flag.
        ivMore.setOnClickListener(NeighborLabelMoreClickListener.create(this, ivMore));
    }

    /**
     * 选择标签
     */
    void selectLabel(View view, int position) {
        LogUtil2.d("原来的位置: " + selectedPosition + "  点击的位置: " + position);
        // Tapping the label that is already selected does nothing, so the presenter is not told
        // again.
        if (selectedPosition != position) {
            // After collapsing, the old position can lie past the visible list, e.g. label 5 of
            // six selected and then collapsed to four; it is then cleared through allLabels, where
            // that index still exists.
            if (selectedPosition >= visibleLabels.size()) {
                allLabels.get(selectedPosition).setSelected(false);
            } else {
                visibleLabels.get(selectedPosition).setSelected(false);
            }


            // Read from labelAdapter, which shows visibleLabels, so the position indexes what is
            // currently on screen; when expanded this equals the index in allLabels.
            NeighborActionLabel label = labelAdapter.getItem(position);
            label.setSelected(true);
            selectedPosition = position;
            listener.onLabelSelected(label);
            labelAdapter.notifyDataSetChanged();
        }
    }

    void toggleLabels(ImageView ivMore, View view) {
        // The more button's selected state records whether the strip is currently expanded.
        if (ivMore.isSelected()) {
            ivMore.setSelected(false);
            visibleLabels.clear();
            // Collapsing keeps only the first four; a selected label beyond them stays selected in
            // allLabels but is no longer shown.
            visibleLabels.addAll(allLabels.subList(0, 4));
            labelAdapter.notifyDataSetChanged();
        } else {
            ivMore.setSelected(true);
            visibleLabels.clear();
            visibleLabels.addAll(allLabels);
            labelAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Each row shows the bean's avatar URL with a placeholder, then its name, address,
     * getStratetime and getSun values as text.
     */
    @Override
    protected void convert(ViewHolderFactory holder, NeighborActionByUserId neighborActionByUserId, int position) {
        holder.loadImage(
                R.id.iv_neighbor_action_avatar,
                neighborActionByUserId.getUrl(),
                R.drawable.list_neighbor_action_avatar_place
        );


        holder.setText(R.id.tv_neighbor_action_name, neighborActionByUserId.getName());
        holder.setText(R.id.tv_neighbor_action_address, neighborActionByUserId.getAddress());
        holder.setText(R.id.tv_neighbor_action_time, neighborActionByUserId.getStratetime());
        holder.setText(R.id.tv_neighbor_action_member, neighborActionByUserId.getSun());

    }
}
