/*
 * Binds user search results with avatar, name, optional signature and a follow button. The
 * button's selected state and label come from the user's follow field, where "1" counts as
 * followed. onFollowClicked passes a user to the UserSearchPresenter's selectUser only when that
 * user is not yet followed.
 */
package com.dalbenix.smartkeyphone.adapter;

import android.content.Context;
import android.view.View;

import com.baideshi.community.R;
import com.hyphenate.easeui.domain.EaseUser;
import com.renvafen.adapter.recyclerview.CommonAdapter;
import com.renvafen.adapter.recyclerview.base.ViewHolderFactory;
import com.renvafen.utils.StringUtil;
import com.dalbenix.smartkeyphone.ui.person.UserSearchPresenter;

import java.util.List;

public class UserFollowAdapter extends CommonAdapter<EaseUser> {

    private UserSearchPresenter listener;

    public UserFollowAdapter(Context context, List<EaseUser> mDatas, int layoutId, UserSearchPresenter listener) {
        super(context, mDatas, layoutId);
        this.listener = listener;
    }

    @Override
    protected void convert(ViewHolderFactory holder, final EaseUser entity, int position) {
        holder.setCircleImageUrl(R.id.iv_user_avatar, entity.getPhotoUrl(), R.drawable.ic_person_avatar_default);
        holder.setText(R.id.tv_user_name, entity.getName());

        holder.setVisible(R.id.tv_user_sign, StringUtil.isNotEmpty(entity.getSign()));
        holder.setText(R.id.tv_user_sign, entity.getSign());

        // Any value other than "1", including null, is treated as not followed.
        boolean follow = "1".equals(entity.getFollow());
        holder.setSelected(R.id.tv_follow_add, follow);
        holder.setText(R.id.tv_follow_add, follow ? getString(R.string.my_follow_already_follow) :
                getString(R.string.my_follow_add_follow));
        // The follow flag is fixed into the listener at bind time, so it reflects the data as of
        // the last bind, not later changes.
        holder.setOnClickListener(R.id.tv_follow_add, UserFollowClickListener.create(this, follow, entity));
    }

    void onFollowClicked(boolean follow, EaseUser entity, View view) {
        // A tap on an already-followed user does nothing.
        if (!follow) {
            listener.selectUser(entity);
        }
    }
}
