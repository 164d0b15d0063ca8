/*
 * Shows user search results with avatar, name, optional signature, follower count and a follow
 * button. The button's look comes from the user's follow flag. Its click goes through a
 * FollowClickListener back to onFollowClick, which passes only users not yet followed to the
 * presenter's selectUser.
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

/**
 * 搜索用户结果列表
 */
public class UserAdapter extends CommonAdapter<EaseUser> {
    private UserSearchPresenter followCallback;

    public UserAdapter(Context mContext, List<EaseUser> mList, int mLayoutId, UserSearchPresenter followCallback) {
        super(mContext, mList, mLayoutId);
        this.followCallback = followCallback;
    }

    @Override
    protected void convert(ViewHolderFactory holder, EaseUser item, int position) {
        holder.setAvatarUrl(R.id.iv_user_avatar, item.getPhotoUrl(), R.drawable.ic_person_avatar_default);
        holder.setText(R.id.tv_user_name, item.getName());
        // The signature view is hidden when empty, so rows without one keep no blank line.
        holder.setVisible(R.id.tv_user_sign, StringUtil.isNotEmpty(item.getSign()));
        holder.setText(R.id.tv_user_sign, item.getSign());
        holder.setText(R.id.tv_follow_count, item.getFansCount() + "人关注了");

        // Only the string "1" counts as followed; null or any other value shows the add-follow
        // text. Both the selected state and the text follow this flag.
        boolean isFollow = "1".equals(item.getFollow());
        holder.setSelected(R.id.tv_follow_add, isFollow);
        holder.setText(R.id.tv_follow_add, isFollow ? getString(R.string.my_follow_already_follow) : getString(R.string.my_follow_add_follow));

        holder.setOnClickListener(R.id.tv_follow_add, FollowClickListener.create(this, isFollow, item));
    }

    /**
     * Tapping an already followed user's button does nothing; the view argument is not used.
     */
    void onFollowClick(boolean isFollowed, EaseUser user, View view) {
        if (!isFollowed) {
            this.followCallback.selectUser(user);
        }
    }
}
