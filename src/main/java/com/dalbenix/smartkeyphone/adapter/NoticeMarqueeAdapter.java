/*
 * Feeds the scrolling marquee of latest notices, binding only each notice's title into the item
 * layout given by the caller, while MarqueeBaseAdapter handles the rest.
 */
package com.dalbenix.smartkeyphone.adapter;

import android.content.Context;

import com.baideshi.community.R;
import com.renvafen.adapter.recyclerview.base.ViewHolderFactory;
import com.dalbenix.smartkeyphone.bean.FindBestNewNotice;
import com.dalbenix.smartkeyphone.widget.marqueelayout.MarqueeBaseAdapter;

import java.util.List;

public class NoticeMarqueeAdapter extends MarqueeBaseAdapter<FindBestNewNotice> {

    public NoticeMarqueeAdapter(Context context, List<FindBestNewNotice> noticeList, int itemLayoutId) {
        super(context, noticeList, itemLayoutId);
    }

    @Override
    protected void convert(ViewHolderFactory holder, FindBestNewNotice item, int position) {
        holder.setText(R.id.tv_marquee_title, item.getTitle());
    }
}
