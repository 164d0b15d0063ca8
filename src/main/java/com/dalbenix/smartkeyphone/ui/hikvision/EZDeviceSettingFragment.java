/*
 * Shows one camera device: its avatar, its name and its list of cameras, with actions to open
 * details or delete the device. initView reads the device from the "device_data" argument and
 * registers with EventBus, and initData fills the header and list from that device. A deletion
 * goes through the presenter and comes back through onDeviceDeleted or an error callback, each of
 * which dismisses the loading dialog. Events posted by other screens refresh the name, the avatar
 * or the camera list. The bus registration is undone in onDestroyView.
 */
package com.dalbenix.smartkeyphone.ui.hikvision;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baideshi.community.R;
import com.renvafen.utils.ActivityHelper;
import com.renvafen.utils.ListUtil;
import com.renvafen.widget.ActionSheetDialog;
import com.renvafen.widget.AppTitleBar;
import com.videogo.openapi.bean.EZDeviceVersion;
import com.dalbenix.smartkeyphone.adapter.MonitorVideoAdapter;
import com.dalbenix.smartkeyphone.base.MVPBaseFragment;
import com.dalbenix.smartkeyphone.bean.EZMonitorVideoEntity;
import com.dalbenix.smartkeyphone.bean.event.EZUpdateDeviceInfoEvent;
import com.dalbenix.smartkeyphone.widget.DividerItemDecoration;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 设备设置页面
 */
public class EZDeviceSettingFragment extends MVPBaseFragment<DeviceSettingPresenter> implements DeviceSettingContract.DeviceSettingView {

    @Bind(R.id.title_bar)
    AppTitleBar titleBar;
    @Bind(R.id.iv_monitor_device_avatar)
    ImageView ivMonitorDeviceAvatar;
    @Bind(R.id.tv_monitor_device_name)
    TextView tvMonitorDeviceName;
    @Bind(R.id.rv_monitor_video)
    RecyclerView rvMonitorVideo;

    /**
     * Set in initView from the fragment arguments and read by initData, the click handlers and the
     * event handler; it stays null if the argument is absent.
     */
    private EZMonitorVideoEntity.ListBean deviceInfo = null;

    // 视频列表适配器
    private MonitorVideoAdapter videoAdapter;

    // 设备摄像头列表
    private void showVideoList(List<EZMonitorVideoEntity.ListBean.VideoBean> videoList) {
        // Only called from initData, and only with a non-empty list, so the adapter, the layout
        // manager and the single divider decoration are set up once for each view.
        videoAdapter = new MonitorVideoAdapter(context, videoList, R.layout.recycler_item_ez_monitor_device_video);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvMonitorVideo.setLayoutManager(layoutManager);
        rvMonitorVideo.addItemDecoration(new DividerItemDecoration(
                context, 0, 1, context.getResources().getColor(R.color.divider_list)));
        rvMonitorVideo.setAdapter(videoAdapter);
        videoAdapter.setOnItemClickListener(DeviceSettingItemClickListener.create(this));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ez_device_setting;
    }

    @Override
    protected DeviceSettingPresenter createPresenter() {
        return new DeviceSettingPresenter(context, this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // With no device argument the header and list stay in their layout defaults, and
        // videoAdapter stays null; later code checks for that null before refreshing.
        if (deviceInfo != null) {
            ActivityHelper.loadImage(context, ivMonitorDeviceAvatar, deviceInfo.getImgUrl(), R.drawable.list_ez_device_avatar_default);
            tvMonitorDeviceName.setText(deviceInfo.getName());
            List<EZMonitorVideoEntity.ListBean.VideoBean> videoList = deviceInfo.getVideo();
            // An empty or null camera list skips showVideoList, so videoAdapter stays null and the
            // event refreshes below do nothing.
            if (ListUtil.isNotEmpty(videoList)) {
                showVideoList(videoList);
            }
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setStatusBarColor(R.color.head_background);
        // Paired with the unregister in onDestroyView, so each new view registers once; EventBus
        // rejects a second registration of the same subscriber.
        EventBus.getDefault().register(this);

        titleBar.setLeftLayoutClickListener(DeviceSettingClickListener.create(this));
        deviceInfo = getArguments().getParcelable("device_data");
    }

    /**
     * Both rows are wired in the view binder through a single handler, so the view id decides
     * which action runs.
     */
    @OnClick({R.id.ll_monitor_device_detail, R.id.ll_monitor_device_delete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_monitor_device_detail:     // 设备详情
                Bundle infoBundle = new Bundle();
                infoBundle.putParcelable("device_data", deviceInfo);
                // The same info screen serves devices and cameras: here it receives the device
                // under "device_data", while onVideoItemClick passes a camera under "video_data".
                start(EZDeviceInfoFragment.newInstance(infoBundle));
                break;
            case R.id.ll_monitor_device_delete:     // 删除设备
                // The dialog cannot be dismissed by tapping outside it or by cancelling, so the
                // user has to pick the delete item or the dialog's own control; the delete item's
                // listener is built from this fragment.
                new ActionSheetDialog(context).builder()
                        .setCancelable(false)
                        .setCanceledOnTouchOutside(false)
                        .setTitle("此设备和设备下摄像头都将删除")
                        .addSheetItem(getString(R.string.delete), ActionSheetDialog.SheetItemColor.Red,
                                DeviceSettingSheetClickListener.create(this))
                        .show();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // Unbinding comes after super.onDestroyView, and the bus unregistration follows it, so no
        // event handler runs against view fields that have been cleared.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEZUpdateDeviceInfoEvent(EZUpdateDeviceInfoEvent event) {
        // Runs on the main thread because it touches views; an event type other than 1, 2 or 3 is
        // ignored.
        switch (event.type) {
            case 1:  // 修改设备名字，刷新设备名字和列表
                // The name is read again from the held deviceInfo rather than from the event, so
                // the text changes only if that same object has been updated.
                tvMonitorDeviceName.setText(deviceInfo.getName());
                if (videoAdapter != null) videoAdapter.notifyDataSetChanged();
                break;
            case 2:    // 修改设备头像，则刷新头像
                // Unlike the name case, the new avatar URL comes from the event itself, and the
                // default drawable is used as the placeholder.
                ActivityHelper.loadImage(context, ivMonitorDeviceAvatar, event.imageUrl, R.drawable.list_ez_device_avatar_default);
                break;
            case 3: // 刷新摄像头列表
                if (videoAdapter != null) videoAdapter.notifyDataSetChanged();
                break;
        }
    }

    // 删除设备
    void deleteDevice(int position) {
        // The dialog is dismissed by whichever result callback the presenter calls:
        // onDeviceDeleted, showDeleteError, onNetworkFailure or onServerFailure.
        loadingDialog.show("删除设备...");
        // The delete uses the id of the whole device from deviceInfo, and the position argument is
        // not used.
        presenter.deleteDevice(deviceInfo.getId());
    }

    @Override
    public void onDeviceDeleted() {
        loadingDialog.dismiss();
        ActivityHelper.showToast(context, "设备删除成功!");
        // Pops back once the delete succeeds, so the removed device's settings screen is not left
        // open.
        pop();
    }

    @Override
    public void showDeleteError(String msg) {
        loadingDialog.dismiss();
        // A null message from the presenter falls back to a generic "delete failed, please retry"
        // toast.
        ActivityHelper.showToast(context, msg == null ? "设备删除失败，请重试!" : msg);
    }

    @Override
    public void onNetworkFailure() {
        loadingDialog.dismiss();
        ActivityHelper.showNetworkError(context);
    }

    @Override
    public void onServerFailure() {
        // Only hides the loading dialog; unlike onNetworkFailure it shows no message to the user.
        loadingDialog.dismiss();
    }

    // 点击返回按钮
    void onBackClick(View view) {
        pop();
    }

    // 点击设备下面摄像头列表
    void onVideoItemClick(View view, int position) {
        // The position indexes the adapter, so it must come from a row of the list the adapter is
        // showing.
        EZMonitorVideoEntity.ListBean.VideoBean video = videoAdapter.getItem(position);
        Bundle infoBundle = new Bundle();
        infoBundle.putParcelable("video_data", video);
        start(EZDeviceInfoFragment.newInstance(infoBundle));
    }

    /**
     * The view contract requires these callbacks, and this screen leaves them empty, so those
     * presenter results cause nothing here.
     */
    @Override
    public void showUpdateError(String msg) {

    }

    @Override
    public void onNameUpdated(String name) {

    }

    @Override
    public void showNameError(String msg) {

    }

    @Override
    public void onFileUploaded() {

    }

    @Override
    public void showUploadError(String msg) {

    }

    @Override
    public void showDeviceVersion(EZDeviceVersion deviceVersion) {

    }

    @Override
    public void showVersionError(String msg) {

    }

    @Override
    public void onVideoUploaded() {

    }

    @Override
    public void showVideoUploadError(String msg) {

    }

    @Override
    public void onNameSaved(String groupName) {

    }
}
