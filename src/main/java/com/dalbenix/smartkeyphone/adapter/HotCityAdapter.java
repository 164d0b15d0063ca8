/*
 * Fills list rows with hot-city names, one per row.
 */
package com.dalbenix.smartkeyphone.adapter;

import android.content.Context;

import com.baideshi.community.R;
import com.renvafen.adapter.listview.CommonListAdapter;
import com.renvafen.adapter.listview.base.ListViewHolder;
import com.dalbenix.smartkeyphone.bean.CityEntity;

import java.util.List;

public class HotCityAdapter extends CommonListAdapter<CityEntity.HotCityListBean> {
    public HotCityAdapter(Context context, List<CityEntity.HotCityListBean> list, int itemLayoutId) {
        super(context, list, itemLayoutId);
    }

    @Override
    protected void convert(ListViewHolder holder, CityEntity.HotCityListBean item, int position) {
        // Only the city name is bound, into the same view id the city search rows use.
        holder.setText(R.id.tv_switch_address, item.getCityName());
    }
}
