/*
 * Renders advertisement boards, each row bound to a list whose first entry supplies the board name
 * and large image while the rest fill a three-column nested image grid. Taps on a grid image post
 * a StartBrotherEvent carrying an ActionDetailFragment built from that entry. Taps on the "more"
 * view post one carrying an AdvertiseMoreFragment for the board name. Navigation therefore goes
 * through the default EventBus rather than through fragment transactions made here.
 */
package com.dalbenix.smartkeyphone.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.baideshi.community.R;
import com.renvafen.adapter.recyclerview.CommonAdapter;
import com.renvafen.adapter.recyclerview.base.ViewHolderFactory;
import com.renvafen.utils.LogUtil2;
import com.dalbenix.smartkeyphone.bean.AdvertiseByPosition;
import com.dalbenix.smartkeyphone.bean.event.StartBrotherEvent;
import com.dalbenix.smartkeyphone.ui.index.AdvertiseMoreFragment;
import com.dalbenix.smartkeyphone.ui.neighbor.ActionDetailFragment;
import com.dalbenix.smartkeyphone.util.CommonUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class AdvertiseBoardAdapter extends CommonAdapter<List<AdvertiseByPosition.Y6Bean>> {

    public AdvertiseBoardAdapter(Context context, List<List<AdvertiseByPosition.Y6Bean>> data, int layoutId) {
        super(context, data, layoutId);
    }

    @Override
    protected void convert(ViewHolderFactory holder, List<AdvertiseByPosition.Y6Bean> bean, int position) {
        // the first entry is the board header, the rest are shown as image grid
        List<AdvertiseByPosition.Y6Bean> subBean = new ArrayList<>();
        // Entries after index 0 are copied into a fresh list. A one-entry row yields an empty
        // list, which hides the grid below.
        if (bean.size() > 1) {
            subBean.addAll(bean.subList(1, bean.size()));
        }

        LogUtil2.debug("该组有图片广告大小: " + subBean.size());
        // Reading index 0 requires every row list to hold at least the header entry; an empty list
        // throws here.
        AdvertiseByPosition.Y6Bean title = bean.get(0);
        holder.setText(R.id.tv_advertise_board, title.getTypeName());

        holder.setImageUrl(R.id.iv_index_big_advertise_img, title.getBody(), R.drawable.list_vertical_scroll_advert_place);

        RecyclerView recyclerView = holder.getView(R.id.rv_advertise_image);
        if (CommonUtils.isListNotEmpty(subBean)) {
            recyclerView.setVisibility(View.VISIBLE);

            // A new adapter and layout manager are made on every bind, so a recycled row never
            // keeps the previous board's images.
            AdvertiseImageAdapter adapter = new AdvertiseImageAdapter(
                    context, subBean, R.layout.recycler_item_index_advertise_image_list_view);
            recyclerView.setLayoutManager(new GridLayoutManager(
                    context, 3));
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(BoundItemClickListener.create(adapter));
        } else {
            recyclerView.setVisibility(View.GONE);
        }
        holder.setOnClickListener(R.id.tv_advertise_more, AdvertClickListener.create(title));
    }

    /**
     * Looks up the tapped entry in the nested adapter; entries with a null url open nothing. The
     * entry's body is passed as "PhotoUrl" alongside its url and title.
     */
    static void onItemClick(AdvertiseImageAdapter adapter, View view, int itemPosition) {
        AdvertiseByPosition.Y6Bean item = adapter.getItem(itemPosition);
        if (item != null && item.getUrl() != null) {
            Bundle bundle = new Bundle();
            bundle.putString("PhotoUrl", item.getBody());
            bundle.putString("url", item.getUrl());
            bundle.putString("title", item.getTitle());
            EventBus.getDefault().post(new StartBrotherEvent(ActionDetailFragment.newInstance(bundle)));
        }
    }

    /**
     * Only the board's type name is passed, under "title".
     */
    static void onAdvertClick(AdvertiseByPosition.Y6Bean title, View view) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title.getTypeName());
        EventBus.getDefault().post(new StartBrotherEvent(AdvertiseMoreFragment.newInstance(bundle)));
    }
}
