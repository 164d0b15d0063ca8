/*
 * Binds and releases the four view fields of AddFriendVerifyFragment by resource id. bind looks up
 * each view in source through the Finder and casts it to the field's type. If a view is missing or
 * has the wrong type, the quoted field name appears in the error. unbind nulls every field, so the
 * fragment keeps no views after ButterKnife.unbind runs in onDestroyView.
 */
package com.dalbenix.smartkeyphone.ui.contacts;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.baideshi.community.R;
import com.renvafen.widget.AppTitleBar;

public class AddFriendVerifyFragment$$ViewBinder<T extends AddFriendVerifyFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        target.titleBar = (AppTitleBar) finder.castView((View) finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'"), R.id.title_bar, "field 'titleBar'");
        target.ivUserAvatar = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_user_avatar, "field 'ivUserAvatar'"), R.id.iv_user_avatar, "field 'ivUserAvatar'");
        target.etFriendReason = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_friend_reason, "field 'etFriendReason'"), R.id.et_friend_reason, "field 'etFriendReason'");
        target.tvTextCount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_text_count, "field 'tvTextCount'"), R.id.tv_text_count, "field 'tvTextCount'");
    }

    @Override
    public void unbind(T target) {
        target.titleBar = null;
        target.ivUserAvatar = null;
        target.etFriendReason = null;
        target.tvTextCount = null;
    }
}
