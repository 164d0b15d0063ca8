/*
 * Lists the user's own posts: each row shows avatar, summary, time and, when the post has image
 * URLs, a three-column grid of thumbnails built by a nested adapter. Tapping a thumbnail gathers
 * the on-screen bounds of the grid cells and asks NeighborTopicPresenter to show a preview for the
 * tapped image. Tapping delete opens a confirmation whose positive button sends the delete
 * request, removes the row locally and refreshes the adapter set through setAdapter, so setAdapter
 * has to be called before any deletion is confirmed.
 */
package com.dalbenix.smartkeyphone.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.baideshi.community.R;
import com.renvafen.adapter.recyclerview.CommonAdapter;
import com.renvafen.adapter.recyclerview.base.ViewHolderFactory;
import com.renvafen.images.preview.impl.DefaultViewInfo;
import com.renvafen.widget.AlertDialogBuilder;
import com.dalbenix.smartkeyphone.bean.TopicByUser;
import com.dalbenix.smartkeyphone.ui.neighbor.NeighborTopicPresenter;
import com.dalbenix.smartkeyphone.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的帖子列表的适配器
 */
public class MyTopicAdapter extends CommonAdapter<TopicByUser> {
    /**
     * Receives delete and image-preview requests; set only in the constructor.
     */
    private NeighborTopicPresenter sendPresenter;
    /**
     * Refreshed after each confirmed deletion; null until setAdapter is called.
     */
    private RecyclerView.Adapter adapter;

    public MyTopicAdapter(Context context, List<TopicByUser> data, int itemLayoutId, NeighborTopicPresenter sendPresenter) {
        super(context, data, itemLayoutId);
        this.sendPresenter = sendPresenter;

    }

    @Override
    protected void convert(ViewHolderFactory holder, final TopicByUser topicByUser, final int position) {
        List<String> imgeUrlList = topicByUser.getImgeUrlList();
        // Visibility is set in both branches so a recycled row never keeps the previous post's
        // image grid.
        RecyclerView recyclerView = holder.getView(R.id.rv_topic_photo);
        recyclerView.setHasFixedSize(true);
        if (CommonUtils.isListNotEmpty(imgeUrlList)) {
            recyclerView.setVisibility(View.VISIBLE);
            // A new layout manager per bind is also handed to the preview listener, so preview
            // bounds are measured in this row's own grid.
            GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
            recyclerView.setLayoutManager(layoutManager);
            TopicImageAdapter topicImageAdapter = new TopicImageAdapter(context, imgeUrlList, R.layout.list_item_my_topic_image_view);
            recyclerView.setAdapter(topicImageAdapter);
            topicImageAdapter.setOnItemClickListener(TopicImagePreviewListener.create(this, imgeUrlList, layoutManager));
        } else {
            recyclerView.setVisibility(View.GONE);
        }


        // getUser() is dereferenced directly, so every TopicByUser bound here must carry a user.
        holder.loadAvatar(R.id.iv_user_avatar, topicByUser.getUser().getPhotoUrl(), R.drawable.ic_neighbor_action_avatar);

        holder.setText(R.id.tv_my_topic_content, topicByUser.getSummary());
        holder.setText(R.id.tv_my_topic_time, topicByUser.getPostTime());

        // The position passed on is the bind-time position; deleteTopic later removes exactly this
        // index.
        holder.setOnClickListener(
                R.id.tv_my_topic_delete,
                TopicDeleteClickListener.create(this, topicByUser, position)
        );
    }


    /**
     * Deletion is confirmed in a dialog first; the negative button is given a null listener.
     */
    void showDeleteDialog(TopicByUser topicByUser, int position, View v) {
        new AlertDialogBuilder(context)
                .builder()
                .setTitle("温馨提示")
                .setMessage("确认删除该帖子吗，不可恢复!")
                .setPositiveButton("删除", TopicDeleteConfirmListener.create(this, topicByUser, position))
                .setNegativeButton(getString(R.string.cancel), null)
                .show();
    }

    void deleteTopic(TopicByUser topicByUser, int position, View v) {
        // The delete request goes out by news id, and the row is removed at the captured position
        // right away, without waiting for any result.
        sendPresenter.deleteTopic(topicByUser.getNewsId());
        removeItem(position);
        // The refresh goes to the adapter given through setAdapter rather than to this adapter.
        adapter.notifyDataSetChanged();

    }


    public void setAdapter(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
    }


    /**
     * Binds each image URL string of a post into one grid cell, with a placeholder drawable.
     */
    private class TopicImageAdapter extends CommonAdapter<String> {

        private TopicImageAdapter(Context context, List<String> data, int itemLayoutId) {
            super(context, data, itemLayoutId);
        }

        @Override
        protected void convert(ViewHolderFactory holder, final String topicByUser, final int position) {
            holder.loadImage(
                    R.id.iv_topic_photo,
                    topicByUser,
                    R.drawable.ic_neighbor_action_photo,
                    10
            );
        }


    }

    /**
     * Builds one DefaultViewInfo per URL, in list order, pairing it with its cell's global visible
     * rectangle; a cell the layout manager has no view for keeps an empty Rect, e.g. with five
     * URLs and only four cells laid out, the fifth entry gets bounds 0,0,0,0.
     */
    void previewImages(List imagList, GridLayoutManager layoutManager, View v, int position) {


        List<DefaultViewInfo> list = new ArrayList<>();
        for (int i = 0; i < imagList.size(); i++) {
            Rect bounds = new Rect();
            View itemView = layoutManager.findViewByPosition(i);
            if (itemView != null) {
                itemView.getGlobalVisibleRect(bounds);
            }
            // Each element is cast to String, so the list must hold only URL strings.
            DefaultViewInfo info = new DefaultViewInfo((String) imagList.get(i), bounds);


            list.add(info);
        }

        // Sends the whole list plus the tapped cell's index to the presenter.
        sendPresenter.showImagePreview(list, position);
    }
}
