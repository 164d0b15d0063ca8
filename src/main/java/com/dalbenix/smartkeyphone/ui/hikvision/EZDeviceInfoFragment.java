/*
 * Fragment that shows one monitoring device's avatar, name and firmware version, and lets the user
 * change the avatar or the name through a DeviceSettingPresenter. The device arrives in the
 * arguments as either video_data or device_data, and whichever is set decides the presenter calls
 * and which object is updated on success. The avatar flow runs from the action sheet, through the
 * camera or album result and the crop, to the upload. The name flow opens EZDeviceRenameFragment
 * and handles its result. Successful changes update the local object and views and post an
 * EZUpdateDeviceInfoEvent on the default EventBus.
 */
package com.dalbenix.smartkeyphone.ui.hikvision;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baideshi.community.R;
import com.renvafen.utils.ActivityHelper;
import com.renvafen.utils.JsonUtil;
import com.renvafen.utils.LogUtil2;
import com.renvafen.widget.ActionSheetDialog;
import com.renvafen.widget.AppTitleBar;
import com.videogo.openapi.bean.EZDeviceVersion;
import com.dalbenix.smartkeyphone.base.BasePresenter;
import com.dalbenix.smartkeyphone.base.MVPBaseFragment;
import com.dalbenix.smartkeyphone.bean.EZMonitorVideoEntity;
import com.dalbenix.smartkeyphone.bean.event.EZUpdateDeviceInfoEvent;
import com.dalbenix.smartkeyphone.ui.CropAvatarActivity;
import com.dalbenix.smartkeyphone.util.ToastUtil;

import java.io.File;
import java.util.Collection;
import java.util.Iterator;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

public class EZDeviceInfoFragment extends MVPBaseFragment implements DeviceSettingContract.DeviceSettingView {

    @Bind(R.id.title_bar)
    AppTitleBar titleBar;

    @Bind(R.id.iv_monitor_device_avatar)
    ImageView ivMonitorDeviceAvatar;

    @Bind(R.id.tv_monitor_device_name)
    TextView tvMonitorDeviceName;

    @Bind(R.id.tv_monitor_device_version)
    TextView tvMonitorDeviceVersion;

    //视频监控数据
    private EZMonitorVideoEntity.ListBean.VideoBean videoData = null;
    //设备监控数据
    private EZMonitorVideoEntity.ListBean deviceData = null;
    //选择的图片路径
    private String imagePath = null;

    /**
     * The args bundle is expected to carry video_data or device_data as a parcelable; initViews
     * reads both.
     */
    public static EZDeviceInfoFragment newInstance(Bundle args) {
        EZDeviceInfoFragment fragment = new EZDeviceInfoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 开始裁剪
     */
    private void startCrop() {
        //裁剪
        if (imagePath != null) {
            // Reached only with a picked image: a cancelled camera or an empty album leaves
            // imagePath null, and no crop starts.
            File source = new File(imagePath);
            // A random UUID in the cache file name keeps each crop output distinct, for example
            // device_crop_image_<uuid>_.jpg.
            File dest = new File(context.getCacheDir(), "device_crop_image_" + UUID.randomUUID() + "_.jpg");
            //将需要裁剪的图片源文件和裁剪后输出地址添加到源和目标中去
            com.kevin.crop.ImageCropper.of(Uri.fromFile(source), Uri.fromFile(dest)).withTargetActivity(CropAvatarActivity.class)
                    .withAspectRatio(1, 1)//设定宽高的比例
                    .start(activity, this);
        }
    }

    /**
     * 裁剪返回处理
     */
    private void handleCropResult(Intent data) {
        // A null intent or a null output Uri ends the flow silently. When the cropped file is
        // missing, the user is asked to retry.
        if (data != null) {
            //已经裁剪完毕
            final Uri resultUri = com.kevin.crop.ImageCropper.getOutput(data);
            if (resultUri != null) {
                final String url = resultUri.getPath();
                imagePath = url;
                LogUtil2.i("上传图片路径: " + url);
                File file = new File(imagePath);
                if (!file.exists()) {
                    ToastUtil.show(context, "获取图片路径失败了，请重试!");
                } else {
                    // deviceData takes precedence here and goes to uploadDevicePhoto; otherwise
                    // videoData goes to uploadVideo. The loading dialog is shown first and is
                    // dismissed by the matching success or error callback.
                    if (deviceData != null) {
                        loadingDialog.showLoading("更新头像...");
                        ((DeviceSettingPresenter) presenter).uploadDevicePhoto(deviceData.getId(), file);
                    } else if (videoData != null) {
                        loadingDialog.showLoading("更新头像...");
                        ((DeviceSettingPresenter) presenter).uploadVideo(videoData.getId(), file);
                    } else {
                        ActivityHelper.showToast(context, "系统错误!");
                    }
                }
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ez_device_info;
    }

    @OnClick({R.id.ll_set_device_avatar
            , R.id.ll_set_device_name})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_set_device_avatar://设置设备头像
                new ActionSheetDialog(context)
                        .builder()
                        .setCancelable(false)
                        .setCanceledOnTouchOutside(false)
                        .addSheetItem("拍一张照片", ActionSheetDialog.SheetItemColor.Blue, DeviceInfoCameraSheetListener.create(this))
                        .addSheetItem("从相册选一张", ActionSheetDialog.SheetItemColor.Blue, DeviceInfoAlbumSheetListener.create(this))
                        .show();
                break;
            case R.id.ll_set_device_name://设置设备名称
                // The rename screen is prefilled from videoData first, then deviceData, else with
                // an empty name. Request code 1 ties its result to onFragmentResult.
                Bundle bundle = new Bundle();
                if (videoData != null)
                    bundle.putString("device_name", videoData.getName());
                else if (deviceData != null)
                    bundle.putString("device_name", deviceData.getName());
                else
                    bundle.putString("device_name", "");
                startForResult(EZDeviceRenameFragment.newInstance(bundle), 1);
                break;
        }
    }

    @Override
    protected void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        //处理传过来的值
        if (data != null) {
            // Only request code 1 is handled, and a null bundle changes nothing.
            switch (requestCode) {
                case 1://修改设备名称
                    String deviceName = data.getString("device_name");
                    LogUtil2.i("设备名称>>>>>>>" + deviceName);
                    // Here deviceData takes precedence and is sent via saveDeviceName, while
                    // videoData uses updateDeviceName. With neither set, the dialog just shown is
                    // dismissed at once.
                    loadingDialog.showLoading("更新名称...");
                    //更新设备名称
                    if (deviceData != null)
                        ((DeviceSettingPresenter) presenter).saveDeviceName(deviceData.getId(), deviceName);
                    else if (videoData != null)
                        ((DeviceSettingPresenter) presenter).updateDeviceName(videoData.getId(), deviceName);
                    else {
                        loadingDialog.dismissLoading();
                        ActivityHelper.showToast(context, "无效设备!");
                    }
                    break;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 2://相机
                LogUtil2.i("拍一张...............");
                //拍照图片保存文件
                imagePath = null;
                // imagePath was cleared first, so a cancelled or failed capture leaves it null and
                // startCrop does nothing.
                if (resultCode == Activity.RESULT_OK && cameraFile != null && cameraFile.exists()) {
                    imagePath = cameraFile.getAbsolutePath();
                    LogUtil2.i("相机拍摄图片路径>>>" + imagePath);
                }
                //裁剪图片
                startCrop();
                break;
            case 3://相册
                LogUtil2.i("从相册选...............");
                //打开相册返回图片列表
                imagePath = null;
                if (data != null) {
                    // When several images come back, the loop keeps only the last path; for
                    // example, [a.jpg, b.jpg] crops b.jpg.
                    Collection<String> imgDatas = data.getStringArrayListExtra("select_result");
                    Iterator<String> iterator = imgDatas.iterator();
                    while (iterator.hasNext()) {
                        String item = iterator.next();
                        LogUtil2.i("选择的图片路径: " + item);
                        imagePath = item;
                    }
                }
                //裁剪图片
                startCrop();
                break;
            case 69://裁剪
                //裁剪图片后
                handleCropResult(data);
                break;
        }
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        super.setupViews(savedInstanceState);
        //设置设备头像
        if (videoData != null) {
            ActivityHelper.loadImage(context,
                    ivMonitorDeviceAvatar,
                    videoData.getImgURL(),
                    R.drawable.list_ez_device_avatar_default
            );
            tvMonitorDeviceName.setText(videoData.getName());
            //获取设备版本号
            ((DeviceSettingPresenter) presenter).loadDeviceVersion(videoData.getDeviceNum());
        } else if (deviceData != null) {
            ActivityHelper.loadImage(context,
                    ivMonitorDeviceAvatar,
                    deviceData.getImgUrl(),
                    R.drawable.list_ez_device_avatar_default
            );
            tvMonitorDeviceName.setText(deviceData.getName());
            //获取设备版本号
            ((DeviceSettingPresenter) presenter).loadDeviceVersion(deviceData.getDeviceNum());
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        // createPresenter defers to newPresenter, so a subclass can supply another
        // DeviceSettingPresenter.
        return newPresenter();
    }

    @Override
    public void showVersionError(String message) {
        // A version failure is only logged, and the version label is left untouched.
        LogUtil2.e("获取设备版本号失败>>>>>>" + message);
    }

    @Override
    public void showDeviceVersion(EZDeviceVersion targetVersion) {
        LogUtil2.i("设备版本号信息>>>>>>" + JsonUtil.getInstance().toJson(targetVersion));
        // Only the current version string is shown; the full object is logged as JSON.
        tvMonitorDeviceVersion.setText(targetVersion.getCurrentVersion());
    }

    @Override
    public void showUpdateError(String message) {
        loadingDialog.dismissLoading();
        // A null message falls back to a generic retry text.
        ActivityHelper.showToast(context, message == null ? "设备名称更新失败，请重试!" : message);
    }

    @Override
    public void showNameError(String message) {
        loadingDialog.dismissLoading();
        ActivityHelper.showToast(context, message == null ? "设备名称更新失败，请重试!" : message);
    }

    @Override
    public void onNameSaved(String result) {
        // Stores the new name on deviceData, then posts event type 1 with that name before
        // dismissing the dialog and updating the label.
        deviceData.setName(result);
        EZUpdateDeviceInfoEvent event = new EZUpdateDeviceInfoEvent();
        event.type = 1;
        event.deviceName = result;
        EventBus.getDefault().post(event);
        loadingDialog.dismissLoading();
        ActivityHelper.showToast(context, "设备名称更新成功!");
        tvMonitorDeviceName.setText(result);
    }

    @Override
    public void onNameUpdated(String result) {
        // Same steps as onNameSaved, but applied to videoData.
        videoData.setName(result);
        EZUpdateDeviceInfoEvent event = new EZUpdateDeviceInfoEvent();
        event.type = 1;
        event.deviceName = result;
        EventBus.getDefault().post(event);
        loadingDialog.dismissLoading();
        ActivityHelper.showToast(context, "设备名称更新成功!");
        tvMonitorDeviceName.setText(result);
    }

    @Override
    public void showUploadError(String message) {
        loadingDialog.dismissLoading();
        ActivityHelper.showToast(context, message == null ? "更新头像失败，请重试!" : message);
    }

    @Override
    public void onFileUploaded() {
        // The local cropped path, not a server URL, becomes deviceData's image URL and is posted
        // as event type 2. The avatar then reloads from that file.
        deviceData.setImgUrl(imagePath);
        EZUpdateDeviceInfoEvent event = new EZUpdateDeviceInfoEvent();
        event.type = 2;
        event.imageUrl = imagePath;
        EventBus.getDefault().post(event);
        loadingDialog.dismissLoading();
        ActivityHelper.loadImage(context,
                ivMonitorDeviceAvatar,
                imagePath,
                R.drawable.list_ez_device_avatar_default
        );
    }

    @Override
    public void showVideoUploadError(String message) {
        loadingDialog.dismissLoading();
        ActivityHelper.showToast(context, message == null ? "更新头像失败，请重试!" : message);
    }

    @Override
    public void onVideoUploaded() {
        // Video uploads post event type 3, distinct from the device upload's type 2, and do so
        // after the avatar reloads.
        videoData.setImgURL(imagePath);
        loadingDialog.dismissLoading();
        ActivityHelper.loadImage(context,
                ivMonitorDeviceAvatar,
                imagePath,
                R.drawable.list_ez_device_avatar_default
        );
        EZUpdateDeviceInfoEvent event = new EZUpdateDeviceInfoEvent();
        event.type = 3;
        event.imageUrl = imagePath;
        EventBus.getDefault().post(event);
    }

    @Override
    public void onDeviceDeleted() {

    }

    @Override
    public void onNetworkFailure() {
        // Both failure paths dismiss the loading dialog; only a network failure also shows a
        // message.
        loadingDialog.dismissLoading();
        ActivityHelper.showNetworkError(context);
    }

    @Override
    public void onServerFailure() {
        loadingDialog.dismissLoading();
    }

    @Override
    public void showDeleteError(String message) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the views bound through the generated ViewBinder after the base teardown.
        ButterKnife.unbind(this);
    }

    /**
     * Overridable factory used by createPresenter. The presenter reports back to this fragment
     * through DeviceSettingView.
     */
    protected DeviceSettingPresenter newPresenter() {
        return new DeviceSettingPresenter(context, this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setStatusBarColor(R.color.title_bar_color);
        titleBar.setLeftLayoutClickListener(DeviceInfoClickListener.create(this));
        // Either parcelable may be absent; the other methods branch on which one is non-null.
        videoData = getArguments().getParcelable("video_data");
        deviceData = getArguments().getParcelable("device_data");
    }

    void onBackClick(View view) {
        pop();
    }

    void openCamera(int permission) {
        startCamera();
    }

    void openAlbum(int permission) {
        startAlbum(1, true);
    }
}
