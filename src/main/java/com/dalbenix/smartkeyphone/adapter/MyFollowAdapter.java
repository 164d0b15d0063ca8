/*
 * Binds each followed user as a long-clickable row with a round avatar (a default picture when the
 * image is missing), the name, and a signature line that is hidden when the signature is empty.
 */
package com.dalbenix.smartkeyphone.adapter;

import android.content.Context;

import com.baideshi.community.R;
import com.hyphenate.easeui.domain.EaseUser;
import com.renvafen.adapter.recyclerview.CommonAdapter;
import com.renvafen.adapter.recyclerview.base.ViewHolderFactory;
import com.renvafen.utils.StringUtil;

import java.util.List;

public class MyFollowAdapter extends CommonAdapter<EaseUser> {

    public MyFollowAdapter(Context context, List<EaseUser> mDatas, int layoutId) {
        super(context, mDatas, layoutId);
    }

    @Override
    protected void convert(ViewHolderFactory holder, EaseUser entity, int position) {
        // Long-click is switched on for every bind, because rows are reused across items.
        holder.getConvertView().setLongClickable(true);
        holder.setCircleImageUrl(R.id.iv_user_avatar, entity.getPhotoUrl(), R.drawable.ic_person_avatar_default);
        holder.setText(R.id.tv_user_name, entity.getName());

        String sign = entity.getSign();
        holder.setVisible(R.id.tv_user_sign, StringUtil.isNotEmpty(sign));
        holder.setText(R.id.tv_user_sign, sign);
    }
}
