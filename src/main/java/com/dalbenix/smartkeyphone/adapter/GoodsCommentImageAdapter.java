/*
 * Shows a goods comment's images, each string an image URL. One layout is used for a single image
 * and a second layout once there are two or more; both bind through the same convert. The varargs
 * constructor needs at least two layout ids, since index 1 is read when the second delegate is
 * asked for its layout.
 */
package com.dalbenix.smartkeyphone.adapter;

import android.content.Context;

import com.baideshi.community.R;
import com.renvafen.adapter.recyclerview.CommonAdapter;
import com.renvafen.adapter.recyclerview.base.ItemViewDelegate;
import com.renvafen.adapter.recyclerview.base.ViewHolderFactory;

import java.util.List;

public class GoodsCommentImageAdapter extends CommonAdapter<String> {

    public GoodsCommentImageAdapter(Context context, List<String> data, int... layoutId) {
        super(context, data, layoutId[0]);

        // with two or more images the second layout is used
        addItemViewDelegate(new ItemViewDelegate<String>() {
            @Override
            public int getItemViewLayoutId() {
                return layoutId[1];
            }

            @Override
            public void convert(ViewHolderFactory holder, String bean, int position) {
                GoodsCommentImageAdapter.this.convert(holder, bean, position);
            }

            @Override
            public boolean isForViewType(String s, int position) {
                // The test uses the whole list size, not the item, so all images switch together.
                // One image uses layoutId[0]; two or more all use layoutId[1].
                return GoodsCommentImageAdapter.this.dataList.size() >= 2;
            }
        });
    }

    @Override
    protected void convert(ViewHolderFactory holder, String bean, int position) {
        holder.setImageUrl(R.id.iv_goods_comment_image, bean, R.drawable.list_common_image_place);
    }
}
