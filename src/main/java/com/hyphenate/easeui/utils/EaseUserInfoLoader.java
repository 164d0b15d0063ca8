/*
 * Fills a name view and an avatar view for one EaseUI user id. It looks the user up through
 * EaseUserUtils, and falls back to the raw id and a default avatar when no user is found. Call
 * load after construction, once the views exist.
 */
package com.hyphenate.easeui.utils;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.baideshi.community.R;
import com.hyphenate.easeui.domain.EaseUser;
import com.renvafen.utils.ActivityHelper;

/**
 * 给还不在缓存里的用户填名字和头像：向 EaseUI 的用户资料提供者取
 */
public class EaseUserInfoLoader {
    private final Context context;
    private final String easeId;
    private final ImageView avatarView;
    private final TextView nameView;

    public EaseUserInfoLoader(Context context, String easeId, ImageView avatarView, TextView nameView) {
        this.context = context;
        this.easeId = easeId;
        this.avatarView = avatarView;
        this.nameView = nameView;
    }

    public void load() {
        EaseUser user = EaseUserUtils.getUser(easeId);
        // Unknown user: the id itself stands in for the name, and the default avatar is shown.
        if (user == null) {
            nameView.setText(easeId);
            avatarView.setImageResource(R.drawable.ic_conversation_avatar_default);
            return;
        }
        nameView.setText(EaseUserUtils.getUserTitle(context, user));
        // The photo URL is loaded, with the user's own avatar resource passed along as the
        // fallback image.
        ActivityHelper.loadImage(context, avatarView, user.getPhotoUrl(), EaseUserUtils.getAvatarResId(user));
    }
}
