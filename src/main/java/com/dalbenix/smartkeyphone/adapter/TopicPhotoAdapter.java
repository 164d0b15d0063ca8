/*
 * Shows a topic's photo URLs in a recycler list and picks the row layout from how many photos the
 * list holds. Both added delegates bind through the same convert method, so only the layout
 * differs.
 */
package com.dalbenix.smartkeyphone.adapter;

import android.content.Context;

import com.baideshi.community.R;
import com.renvafen.adapter.recyclerview.CommonAdapter;
import com.renvafen.adapter.recyclerview.base.ItemViewDelegate;
import com.renvafen.adapter.recyclerview.base.ViewHolderFactory;

import java.util.List;

public class TopicPhotoAdapter extends CommonAdapter<String> {


    /**
     * itemLayoutId must hold at least three ids: [0] goes to the base adapter, [1] is the
     * two-photo layout and [2] is the layout for three or more.
     */
    public TopicPhotoAdapter(Context context, final List<String> list, final int... itemLayoutId) {
        super(context, list, itemLayoutId[0]);

        // 共两张图片
        addItemViewDelegate(new ItemViewDelegate<String>() {
            @Override
            public int getItemViewLayoutId() {
                return itemLayoutId[1];
            }

            @Override
            public void convert(ViewHolderFactory holder, String item, int position) {
                TopicPhotoAdapter.this.convert(holder, item, position);
            }

            @Override
            public boolean isForViewType(String item, int position) {
                // Tests the size of the whole list, not the item, so every photo in a two-photo
                // list gets the same layout.
                return list.size() == 2;
            }
        });

        // 三张及以上图片
        addItemViewDelegate(new ItemViewDelegate<String>() {
            @Override
            public int getItemViewLayoutId() {
                return itemLayoutId[2];
            }

            @Override
            public void convert(ViewHolderFactory holder, String item, int position) {
                TopicPhotoAdapter.this.convert(holder, item, position);
            }

            @Override
            public boolean isForViewType(String item, int position) {
                // With only one photo, neither added delegate matches.
                return list.size() >= 3;
            }
        });
    }

    @Override
    protected void convert(ViewHolderFactory holder, String item, int position) {
        // A failed or empty URL shows the photo placeholder.
        holder.setImageUrl(R.id.iv_topic_photo, item, R.drawable.ic_neighbor_action_photo);
    }
}
