/*
 * Shows the names of previously chosen cities, one per recycler row.
 */
package com.dalbenix.smartkeyphone.adapter;

import android.content.Context;

import com.baideshi.community.R;
import com.renvafen.adapter.recyclerview.CommonAdapter;
import com.renvafen.adapter.recyclerview.base.ViewHolderFactory;
import com.dalbenix.smartkeyphone.bean.CitySwitchHistory;

import java.util.List;

public class CityHistoryAdapter extends CommonAdapter<CitySwitchHistory> {

    public CityHistoryAdapter(Context context, List<CitySwitchHistory> list, int itemLayoutId) {
        super(context, list, itemLayoutId);
    }

    @Override
    protected void convert(ViewHolderFactory holder, CitySwitchHistory item, int position) {
        // Only the city name is bound; other fields of the history entry are not shown.
        holder.setText(R.id.tv_city_history, item.getCityName());
    }
}
