/*
 * Binds and releases the four view fields of AddGroupVerifyFragment by resource id. bind finds
 * each view in source through the Finder and casts it to the field's type. A missing or mistyped
 * view fails with the quoted field name in its message. unbind clears every field, so after
 * ButterKnife.unbind in onDestroyView the fragment holds no view references.
 */
package com.dalbenix.smartkeyphone.ui.contacts;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.baideshi.community.R;
import com.renvafen.widget.AppTitleBar;

public class AddGroupVerifyFragment$$ViewBinder<T extends AddGroupVerifyFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        target.titleBar = (AppTitleBar) finder.castView((View) finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'"), R.id.title_bar, "field 'titleBar'");
        target.ivGroupAvatar = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_group_avatar, "field 'ivGroupAvatar'"), R.id.iv_group_avatar, "field 'ivGroupAvatar'");
        target.etGroupReason = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_group_reason, "field 'etGroupReason'"), R.id.et_group_reason, "field 'etGroupReason'");
        target.tvTextCount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_text_count, "field 'tvTextCount'"), R.id.tv_text_count, "field 'tvTextCount'");
    }

    @Override
    public void unbind(T target) {
        target.titleBar = null;
        target.ivGroupAvatar = null;
        target.etGroupReason = null;
        target.tvTextCount = null;
    }
}
