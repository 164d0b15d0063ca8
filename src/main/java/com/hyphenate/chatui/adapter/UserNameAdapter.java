package com.hyphenate.chatui.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.baideshi.community.R;
import com.hyphenate.easeui.b.b;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.utils.d;
import com.renvafen.adapter.list.ListCommonAdapter;
import com.renvafen.adapter.list.holder.ListViewHolder;
import com.renvafen.utils.ActivityHelper;

import java.util.List;

/**
 * Binds each String key to a name and avatar row. The key is looked up in d.驶. A null result hands
 * the key and both views to b. Otherwise the views are filled from the found EaseUser.
 */
public class UserNameAdapter extends ListCommonAdapter<String> {
    public UserNameAdapter(Context context, List<String> listBind,
                           int layoutResId) {
        super(context, listBind, layoutResId);
    }

    @Override
    protected void convert(ListViewHolder holder, String data, int position) {
        TextView view = (TextView)holder.getView(R.id.tv_user_name);
        ImageView imageView = (ImageView) holder.getView(R.id.iv_user_avatar);
        EaseUser userInfo =  d.驶.get(data);
        if (userInfo == null) {
            // user not cached yet: load name and avatar into the views
            new b(context, data, imageView, view).驶();
        } else {
            view.setText(userInfo.getShowName());
            ActivityHelper.loadImage(context, imageView, userInfo.getPhotoUrl(), userInfo.getChatPlacePhoto());
        }
    }

}
