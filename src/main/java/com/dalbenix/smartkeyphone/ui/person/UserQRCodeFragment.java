/*
 * Shows the current user's name, avatar and QR code, and lets the user save the code image or open
 * a scanner. initViews caches the current user, serializes an addFriend QRCodeInfoBean to JSON and
 * asks QRCodePresenter for QR data. onQRCodeData then renders the code on a TaskExecutor thread
 * with the avatar, writes it to app storage, decodes it into qrBitmap and posts refreshQRImage to
 * the UI thread. Later steps read the user cached by initViews, so initViews must have run before
 * them.
 */
package com.dalbenix.smartkeyphone.ui.person;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baideshi.community.R;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.hyphenate.util.DensityUtil;
import com.renvafen.images.preview.util.ImageSaver;
import com.renvafen.utils.ActivityHelper;
import com.renvafen.utils.JsonUtil;
import com.renvafen.utils.LogUtil2;
import com.renvafen.widget.ActionSheetDialog;
import com.renvafen.widget.AppTitleBar;
import com.zbar.lib.ScanCodeFragment;
import com.dalbenix.smartkeyphone.base.MVPBaseFragment;
import com.dalbenix.smartkeyphone.bean.QRCodeInfoBean;
import com.dalbenix.smartkeyphone.util.BitmapUtil;
import com.dalbenix.smartkeyphone.util.QrCodeUtil;
import com.dalbenix.smartkeyphone.util.TaskExecutor;
import com.dalbenix.smartkeyphone.util.ToastUtil;
import com.dalbenix.smartkeyphone.util.UserDataManager;

/**
 * <p>
 * Description:个人的二维码界面
 * </p>
 */

public class UserQRCodeFragment extends MVPBaseFragment<QRCodePresenter> implements QRCodeContract.QRCodeView {
    @Bind(R.id.title_bar)
    AppTitleBar titleBar;
    @Bind(R.id.iv_user_avatar)
    ImageView ivUserAvatar;
    @Bind(R.id.tv_user_name)
    TextView tvUserName;
    @Bind(R.id.iv_qr_code)
    ImageView ivQrCode;

    private EaseUser user;
    /**
     * Written on the worker thread in createQRCode and read on the UI thread by refreshQRImage and
     * saveQRCode; both are cleared in onDestroyView.
     */
    private Bitmap avatarBitmap, qrBitmap;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_qrcode;
    }

    /**
     * Fragment销毁时调用
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        avatarBitmap = null;
        qrBitmap = null;
    }

    @Override
    public void onNetworkFailure() {
        ActivityHelper.showNetworkError((Context) activity);
    }

    @Override
    public void onServerFailure() {

    }

    /**
     * 在Fragment对用户可见时调用
     */
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        loadAvatar();
    }

    @Override
    protected QRCodePresenter createPresenter() {
        return new QRCodePresenter(context, this);
    }

    /**
     * 保存二维码图片
     */
    void saveQRCode(int position) {
        // Saving needs a rendered code; before a render has finished, or after the view is
        // destroyed, qrBitmap is null and only a warning toast is shown.
        if (qrBitmap != null) {
            ImageSaver.saveBitmap(qrBitmap, "User_QRCode_" + user.getTUserId() + "_.jpg");
            ToastUtil.showToast(context, "二维码图片保存成功!");
        } else {
            ToastUtil.showToast(context, "二维码图片为空!");
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setStatusBarColor(R.color.title_bar_color);
        user = UserDataManager.getCurrentUser();
        tvUserName.setText(EaseUserUtils.getDisplayName(user));
        QRCodeInfoBean infoBean = new QRCodeInfoBean();
        infoBean.setAction("addFriend");
        infoBean.setEaseId(user.getTEaseMobID());
        infoBean.setUserId(user.getTUserId());
        // The serialized bean holds the addFriend action plus the user's ease id and user id.
        presenter.getQRCodeData(JsonUtil.getInstance().toJson(infoBean), "1");
        /**
         * 标题栏点击返回
         */
        titleBar.setLeftLayoutClickListener(view -> {
            pop();
        });
        /**
         * 显示二维码底部列表对话框
         */
        titleBar.setRightImage2Resource(R.drawable.person_more);
        titleBar.setRightImage2ClickListener(view ->
        {
            new ActionSheetDialog(context).builder().setCancelable(false).setCanceledOnTouchOutside(false).
                    addSheetItem("保存图片", ActionSheetDialog.SheetItemColor.Blue, (which) ->
                            saveQRCode(which)).
                    addSheetItem("扫描二维码", ActionSheetDialog.SheetItemColor.Blue, which ->
                            openScanFragment(which)).
                    show();
        });
    }

    /**
     * 跳转到扫一扫的页面
     *
     * @param position
     */
    void openScanFragment(int position) {
        start(ScanCodeFragment.newInstance(new Bundle()));
    }

    /**
     * 加载用户头像数据
     */
    private void loadAvatar() {
        ActivityHelper.loadImage(context, ivUserAvatar, user.getPhotoUrl(), R.drawable.ic_default_photo);
    }

    @Override
    public void showQRCodeMessage(String message) {
        // A null message falls back to a generic failure text, so a toast is always shown.
        if (message == null) message = "获取二维码数据失败!";
        ToastUtil.showToast(context, message);
    }

    @Override
    public void onQRCodeData(String qrData) {
        LogUtil2.info("设置用户二维码数据>>>>" + qrData);
        // Rendering loads an image and writes a file, so it is handed to TaskExecutor instead of
        // running inside this callback.
        TaskExecutor.getInstance().execute(() -> createQRCode(qrData));
    }

    /**
     * 生成二维码数据
     *
     * @param qrData 二维码数据
     */
    void createQRCode(String qrData) {
        // Runs off the UI thread. The avatar is loaded at 200 by 200, falling back to the default
        // photo, and is passed to createQrCode as its image argument.
        avatarBitmap = BitmapUtil.loadBitmapWithGlide(context, user.getPhotoUrl(), R.drawable.ic_default_photo, 200, 200);
        // The code is rendered 210 dp square, converted to pixels, and written to a per-user file
        // under the app's files directory, for example filesDir/42_UserQRCode.jpg for user id 42;
        // the bitmap is then decoded back from that file.
        String qrPath = context.getFilesDir() + "/" + user.getTUserId() + "_UserQRCode.jpg";
        boolean qrSuccess = QrCodeUtil.createQrCode(qrData, DensityUtil.dip2px(context, 210.0F),
                DensityUtil.dip2px(context, 210.0F), avatarBitmap != null ? avatarBitmap : null, qrPath);
        if (qrSuccess) {
            qrBitmap = BitmapUtil.decodeScaledFile(qrPath);
            // The view is refreshed only when rendering and decoding both succeed; otherwise
            // ivQrCode keeps its previous image and nothing is reported.
            if (qrBitmap != null) activity.runOnUiThread(() -> refreshQRImage());
        }
    }

    /**
     * 设置二维码图片
     */
    void refreshQRImage() {
        // ivQrCode is null once onDestroyView has unbound the views, so a render that finishes
        // after the view is gone is dropped.
        if (ivQrCode != null) {
            ivQrCode.setImageBitmap(qrBitmap);
        }
    }
}
