package com.hyphenate.chatui.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.baideshi.community.R;
import com.hyphenate.easeui.utils.EaseUserInfoLoader;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.renvafen.adapter.listview.CommonListAdapter;
import com.renvafen.adapter.listview.base.ListViewHolder;
import com.renvafen.utils.ActivityHelper;

import java.util.List;

/**
 * Binds each String key to a name and avatar row. The key is looked up in EaseUserUtils.userCache. A null result hands
 * the key and both views to b. Otherwise the views are filled from the found EaseUser.
 */
public class UserNameAdapter extends CommonListAdapter<String> {
    public UserNameAdapter(Context context, List<String> listBind,
                           int layoutResId) {
        super(context, listBind, layoutResId);
    }

    @Override
    protected void convert(ListViewHolder holder, String data, int position) {
        TextView view = (TextView)holder.getView(R.id.tv_user_name);
        ImageView imageView = (ImageView) holder.getView(R.id.iv_user_avatar);
        EaseUser userInfo =  EaseUserUtils.userCache.get(data);
        if (userInfo == null) {
            // user not cached yet: load name and avatar into the views
            new EaseUserInfoLoader(context, data, imageView, view).load();
        } else {
            view.setText(userInfo.getShowName());
            ActivityHelper.loadImage(context, imageView, userInfo.getPhotoUrl(), userInfo.getChatPlacePhoto());
        }
    }

}
