/*
 * Binds a list of a user's topics: each row shows the post time and summary and, when the topic
 * has photos, a GridView of thumbnails backed by a nested DynamicPhotoAdapter. Tapping a thumbnail
 * goes through PhotoClickListener to openPreview. openPreview pairs each photo URL with its
 * on-screen bounds and hands that list and the tapped index to the presenter's showImagePreview.
 */
package com.dalbenix.smartkeyphone.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.widget.GridView;

import com.baideshi.community.R;
import com.renvafen.adapter.listview.CommonListAdapter;
import com.renvafen.adapter.listview.base.ListViewHolder;
import com.renvafen.images.preview.impl.DefaultViewInfo;
import com.renvafen.utils.LogUtil2;
import com.renvafen.utils.ScreenAdapter;
import com.dalbenix.smartkeyphone.bean.TopicByUser;
import com.dalbenix.smartkeyphone.ui.neighbor.NeighborTopicPresenter;
import com.dalbenix.smartkeyphone.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class DynamicTopicAdapter extends CommonListAdapter<TopicByUser> {

    /**
     * Receives the image preview request that the nested photo adapter builds.
     */
    private NeighborTopicPresenter previewListener;

    public DynamicTopicAdapter(Context context, List<TopicByUser> list,
                               int layoutResId, NeighborTopicPresenter listener) {
        super(context, list, layoutResId);
        this.previewListener = listener;
    }

    @Override
    protected void convert(ListViewHolder viewHolder, TopicByUser item, int position) {
        List<String> photoUrls = item.getImgeUrlList();

        // 帖子图片
        GridView gridView = (GridView) viewHolder.getView(R.id.gv_dynamic_photo);
        // With no photos the grid is hidden instead, so a reused row does not keep showing another
        // topic's thumbnails.
        if (CommonUtils.isListNotEmpty(photoUrls)) {
            gridView.setVisibility(View.VISIBLE);
            gridView.setColumnWidth(ScreenAdapter.scaleWidth(196));
            // The photo adapter keeps this grid so that openPreview can later read the thumbnail
            // views from it.
            gridView.setAdapter(new DynamicPhotoAdapter(context, photoUrls,
                    R.layout.list_item_dynamic_photo_view, gridView));
        } else {
            gridView.setVisibility(View.GONE);
        }

        viewHolder.setText(R.id.tv_dynamic_time, item.getPostTime());
        // 帖子内容
        viewHolder.setText(R.id.tv_dynamic_content, item.getSummary());
    }

    class DynamicPhotoAdapter extends CommonListAdapter<String> {

        private GridView gridView;

        private DynamicPhotoAdapter(Context context, List<String> list,
                                    int layoutResId, GridView gridView) {
            super(context, list, layoutResId);
            this.gridView = gridView;
        }

        @Override
        protected void convert(ListViewHolder viewHolder, String item, int position) {
            viewHolder.setRoundImageUrl(R.id.iv_topic_photo, item,
                    R.drawable.ic_neighbor_action_photo, 10);
            // The listener captures this adapter and the cell position, so a tap reports which
            // photo of this topic was chosen.
            viewHolder.setOnClickListener(R.id.iv_topic_photo, PhotoClickListener.create(this, position));
        }

        // 打开图片浏览页面
        void openPreview(int position, View view) {
            LogUtil2.info("打开图片浏览页面>>>>>>>" + position);
            List<DefaultViewInfo> viewInfoList = new ArrayList<>();

            // One entry per URL in dataList; a URL whose grid child is absent keeps an empty Rect
            // as its bounds.
            for (int i = 0; i < dataList.size(); i++) {
                Rect bounds = new Rect();
                View thumbView = gridView.getChildAt(i);
                if (thumbView != null) {
                    thumbView.getGlobalVisibleRect(bounds);
                }
                DefaultViewInfo viewInfo = new DefaultViewInfo(dataList.get(i), bounds);
                viewInfoList.add(viewInfo);
            }
            // The preview starts at the tapped index; for example, tapping the third thumbnail
            // passes 2.
            previewListener.showImagePreview(viewInfoList, position);
        }
    }
}
