/*
 * Binds GroupQRCodeFragment's title bar, avatar, name, member-count and QR-code views by id;
 * findRequiredView throws if any of them is missing from the layout. unbind clears all five, so
 * the fragment can treat a null ivGroupAvatar as a destroyed view.
 */
package com.dalbenix.smartkeyphone.ui.contacts;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.baideshi.community.R;
import com.renvafen.widget.AppTitleBar;

public class GroupQRCodeFragment$$ViewBinder<T extends GroupQRCodeFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.titleBar = (AppTitleBar) finder.castView((View) finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'"), R.id.title_bar, "field 'titleBar'");
        target.ivGroupAvatar = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_group_avatar, "field 'ivGroupAvatar'"), R.id.iv_group_avatar, "field 'ivGroupAvatar'");
        target.tvGroupName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_group_name, "field 'tvGroupName'"), R.id.tv_group_name, "field 'tvGroupName'");
        target.tvGroupMemberCount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_group_member_count, "field 'tvGroupMemberCount'"), R.id.tv_group_member_count, "field 'tvGroupMemberCount'");
        target.ivQrCode = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_qr_code, "field 'ivQrCode'"), R.id.iv_qr_code, "field 'ivQrCode'");
    }

    @Override
    public void unbind(T target) {
        // Clearing every field together lets the single null check in showQRCode stand for all of
        // them.
        target.titleBar = null;
        target.ivGroupAvatar = null;
        target.tvGroupName = null;
        target.tvGroupMemberCount = null;
        target.ivQrCode = null;
    }
}
