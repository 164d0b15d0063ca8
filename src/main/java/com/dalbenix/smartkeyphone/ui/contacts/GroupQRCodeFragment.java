/*
 * Shows a group's avatar, name and member count, then asks QRCodePresenter for join-group QR data
 * built from the group id. The returned data goes to a TaskExecutor task. generateQRCode loads the
 * avatar, writes a QR image file into the app's files directory and decodes it, then posts the
 * bitmap to the main thread. There showQRCode sets it only if the views are still bound.
 */
package com.dalbenix.smartkeyphone.ui.contacts;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baideshi.community.R;
import com.renvafen.utils.ActivityHelper;
import com.renvafen.utils.JsonUtil;
import com.renvafen.utils.LogUtil2;
import com.renvafen.widget.AppTitleBar;
import com.dalbenix.smartkeyphone.base.BasePresenter;
import com.dalbenix.smartkeyphone.base.MVPBaseFragment;
import com.dalbenix.smartkeyphone.bean.GroupInfoByGroupId;
import com.dalbenix.smartkeyphone.bean.QRCodeInfoBean;
import com.dalbenix.smartkeyphone.ui.person.QRCodeContract;
import com.dalbenix.smartkeyphone.ui.person.QRCodePresenter;
import com.dalbenix.smartkeyphone.util.BitmapUtil;
import com.dalbenix.smartkeyphone.util.QrCodeUtil;
import com.dalbenix.smartkeyphone.util.TaskExecutor;
import com.dalbenix.smartkeyphone.util.ToastUtil;

/**
 * 群二维码
 */

public class GroupQRCodeFragment
        extends MVPBaseFragment
        implements QRCodeContract.QRCodeView {

    @Bind(R.id.title_bar)
    AppTitleBar titleBar;
    @Bind(R.id.iv_group_avatar)
    ImageView ivGroupAvatar;
    @Bind(R.id.tv_group_name)
    TextView tvGroupName;
    @Bind(R.id.tv_group_member_count)
    TextView tvGroupMemberCount;
    @Bind(R.id.iv_qr_code)
    ImageView ivQrCode;

    /**
     * Set from the "GroupInfo" parcelable in initViews. initViews returns before requesting a QR
     * code when this is null.
     */
    private GroupInfoByGroupId groupInfo;
    private Bitmap avatarBitmap;

    public static GroupQRCodeFragment newInstance(Bundle args) {
        GroupQRCodeFragment instance = new GroupQRCodeFragment();
        instance.setArguments(args);
        return instance;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_group_qr_code;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        avatarBitmap = null;
    }

    @Override
    public void onNetworkFailure() {
        ActivityHelper.showNetworkError(activity);
    }

    @Override
    public void onServerFailure() {

    }

    @Override
    public void onGetQRCodeFailure(String msg) {
        // A null message from the presenter falls back to a general failure toast.
        ToastUtil.showToast(context, msg == null ? "获取二维码数据失败!" : msg);
    }

    @Override
    protected BasePresenter createPresenter() {
        return createQRCodePresenter();
    }

    protected QRCodePresenter createQRCodePresenter() {
        return new QRCodePresenter(context, this);
    }

    @Override
    public void onSetQRCodeData(String data) {
        LogUtil2.debug("设置群二维码数据>>>>" + data);
        TaskExecutor.getInstance().execute(GroupQRCodeTextRunnable.create(this, data));
    }

    void generateQRCode(String data) {
        // Loads a 200 by 200 avatar, falling back to the default group drawable, and keeps it in a
        // field that onDestroyView clears.
        avatarBitmap = BitmapUtil.loadBitmapWithGlide(
                context,
                groupInfo.getGroupImgUrl(),
                R.drawable.ic_group_avatar_default,
                200, 200);
        // With groupId "g1", the file is <filesDir>/g1_GroupQRCode.jpg, so each group reuses one
        // file.
        String localPath = context.getFilesDir() + "/" +
                groupInfo.getGroupId() + "_GroupQRCode.jpg";
        // 210dp becomes pixels for the screen, for example about 420 at density 2.0. The avatar is
        // passed along, or null when loading failed.
        final boolean flag = QrCodeUtil.createQrCode(data,
                com.hyphenate.util.DensityUtil.dip2px(context, 210.0F),
                com.hyphenate.util.DensityUtil.dip2px(context, 210.0F),
                avatarBitmap != null ? avatarBitmap : null,
                localPath);
        if (flag) {
            // The bitmap is read back from the written file and posted only when createQrCode
            // reported success and decoding gave a bitmap.
            Bitmap bitmap = BitmapUtil.decodeScaledFile(localPath);
            if (bitmap != null) {
                activity.runOnUiThread(GroupQRCodeBitmapRunnable.create(this, bitmap));
            }
        }
    }

    void showQRCode(Bitmap data) {
        // A null avatar view means unbind has run, and then ivQrCode is null as well.
        if (ivGroupAvatar == null) {
            return;
        }
        ivQrCode.setImageBitmap(data);
    }

    @Override
    protected void initViews(Bundle args) {
        setStatusBarColor(R.color.title_bar_color);
        titleBar.setLeftLayoutClickListener(GroupQRCodeClickListener.create(this));
        groupInfo = getArguments().getParcelable("GroupInfo");
        if (groupInfo == null) {
            return;
        }
        ActivityHelper.loadImage(context, ivGroupAvatar, groupInfo.getGroupImgUrl(), R.drawable.ic_group_avatar_default);
        tvGroupName.setText(groupInfo.getGroupName());
        tvGroupMemberCount.setText(String.format(getString(R.string.people), String.valueOf(groupInfo.getFriendNumber())));

        //构造扫码加群的数据
        QRCodeInfoBean qrCodeInfo = new QRCodeInfoBean();
        // The payload is JSON with action "addGroup" and the group id, serialized by JsonUtil
        // before the request.
        qrCodeInfo.setAction("addGroup");
        qrCodeInfo.setGroupId(groupInfo.getGroupId());

        ((QRCodePresenter) presenter).requestQRCode(
                JsonUtil.getInstance().toJson(qrCodeInfo), "1");   // 1: 群二维码
    }

    void onBackClick(View view) {
        pop();
    }

}
