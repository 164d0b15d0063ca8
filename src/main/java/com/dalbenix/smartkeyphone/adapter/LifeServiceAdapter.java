/*
 * Binds life services to icon-and-name cells, reusing the life-app view ids. The last cell is a
 * fixed "more" entry.
 */
package com.dalbenix.smartkeyphone.adapter;

import android.content.Context;

import com.baideshi.community.R;
import com.renvafen.adapter.recyclerview.CommonAdapter;
import com.renvafen.adapter.recyclerview.base.ViewHolderFactory;
import com.dalbenix.smartkeyphone.bean.LifeHomeData;

import java.util.List;

/**
 * 生活服务Adapter
 */

public class LifeServiceAdapter extends CommonAdapter<LifeHomeData.ServiceBean> {
    public LifeServiceAdapter(Context context, List<LifeHomeData.ServiceBean> data, int layoutId) {
        super(context, data, layoutId);
    }

    @Override
    protected void convert(ViewHolderFactory helper, LifeHomeData.ServiceBean item, int position) {
        // The final position always gets the ic_life_more drawable in place of its own icon, but
        // its title still comes from the item. With 8 services, position 7 shows the more icon.
        if (position == mData.size() - 1) {
            helper.setImageResource(R.id.iv_life_app_image, R.drawable.ic_life_more);
        } else {
            helper.setImagePath(R.id.iv_life_app_image, item.getIconPath(), R.drawable.ic_life_renovation);
        }
        helper.setText(R.id.tv_life_app_name, item.getTitle());
    }
}
