/*
 * Lets the user replace one gate's image. initView shows the gates from the "key_list" argument in
 * a three-column grid. A tap records selectedGate and offers camera or album; onActivityResult
 * sends the picked file to cropPhoto and the cropped file to the presenter's upload. These steps
 * share state through fields: selectedGate must be set by a tap before any crop or upload, and
 * localImagePath holds the cropped file while the upload runs. Each view callback closes the
 * loading dialog; onSuccess also posts "update_key_fragment" on the EventBus and pops this screen.
 */
package com.dalbenix.smartkeyphone.ui.key;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.baideshi.community.R;
import com.dalbenix.smartkeyphone.adapter.GateMachineAdapter;
import com.dalbenix.smartkeyphone.base.BasePresenter;
import com.dalbenix.smartkeyphone.base.MVPBaseFragment;
import com.dalbenix.smartkeyphone.bean.GateMachineByBuildingIdAndUserId;
import com.dalbenix.smartkeyphone.ui.CropAvatarActivity;
import com.dalbenix.smartkeyphone.util.ToastUtil;
import com.dalbenix.smartkeyphone.util.UserDataManager;
import com.kevin.crop.ImageCropper;
import com.renvafen.utils.ActivityHelper;
import com.renvafen.widget.ActionSheetDialog;
import com.renvafen.widget.AppTitleBar;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * 修改门禁图片: pick one of the gates passed under "key_list", take or choose a photo, crop it and
 * upload it as that gate's image; the home tab then reloads its keys.
 */
public class UpdateGateAvatarFragment extends MVPBaseFragment
        implements UpdateGateNameContract.UpdateGateNameView {

    /**
     * Gates from the arguments. An empty list replaces a missing argument, so the adapter and
     * get(position) never see null.
     */
    private List<GateMachineByBuildingIdAndUserId> gateList;
    /**
     * Gate chosen by the last tap. cropPhoto returns early while it is null, and its id names both
     * the crop output file and the upload target.
     */
    private GateMachineByBuildingIdAndUserId selectedGate;
    /**
     * Path of the cropped image, set just before the upload request starts.
     */
    private String localImagePath;

    public static UpdateGateAvatarFragment newInstance(Bundle bundle) {
        UpdateGateAvatarFragment fragment = new UpdateGateAvatarFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_update_gate_avatar;
    }

    @Override
    protected BasePresenter createPresenter() {
        return new UpdateGateNamePresenter(context, this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setStatusBarColor(R.color.title_bar_color);
        AppTitleBar titleBar = (AppTitleBar) rootView.findViewById(R.id.title_bar);
        titleBar.setLeftLayoutClickListener(UpdateGateAvatarClickListener.create(this));
        // A missing "key_list" argument yields null, which is replaced below by an empty list and
        // gives an empty grid.
        gateList = getArguments().getParcelableArrayList("key_list");
        if (gateList == null) {
            gateList = new ArrayList<>();
        }
        GateMachineAdapter adapter = new GateMachineAdapter(context, gateList, R.layout.recycler_item_update_gate_avatar);
        adapter.setOnItemClickListener(this::onGateClick);
        RecyclerView rvGateList = (RecyclerView) rootView.findViewById(R.id.rv_gate_list);
        rvGateList.setLayoutManager(new GridLayoutManager(context, 3));
        rvGateList.setAdapter(adapter);
    }

    /**
     * Only remembers the gate and opens the sheet; the chosen photo comes back later through
     * onActivityResult.
     */
    void onGateClick(View view, int position) {
        selectedGate = gateList.get(position);
        new ActionSheetDialog(context)
                .builder()
                .addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Blue, UpdateGateAvatarSheetListener.create(this))
                .addSheetItem("从相册选择", ActionSheetDialog.SheetItemColor.Blue, UpdateGateAvatarAlbumSheetListener.create(this))
                .show();
    }

    /**
     * The sheet position is not used here; startCamera and cameraFile come from the base fragment.
     */
    void openCamera(int position) {
        startCamera();
    }

    void openAlbum(int position) {
        startAlbum(1, true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are matched by requestCode only, so each branch checks its own data: the camera
        // branch needs cameraFile to exist on disk, and the album branch needs a non-empty
        // "select_result" list.
        if (requestCode == REQUEST_CAMERA && cameraFile != null && cameraFile.exists()) {
            cropPhoto(cameraFile.getAbsolutePath());
        } else if (requestCode == REQUEST_ALBUM && data != null) {
            // Only the first selected path is cropped; a null or empty list leaves the screen
            // unchanged.
            ArrayList<String> paths = data.getStringArrayListExtra("select_result");
            if (paths != null && !paths.isEmpty()) {
                cropPhoto(paths.get(0));
            }
        } else if (requestCode == ImageCropper.REQUEST_CROP && data != null) {
            Uri uri = ImageCropper.getOutput(data);
            // The cropper's output URI must point at an existing file; otherwise a toast asks the
            // user to retry and no upload starts.
            if (uri != null && new File(uri.getPath()).exists()) {
                localImagePath = uri.getPath();
                // The dialog stays up until one of the view callbacks below dismisses it.
                loadingDialog.show("正在上传门禁图片");
                ((UpdateGateNamePresenter) presenter).uploadGatePhoto(UserDataManager.getCurrentUserId(),
                        selectedGate.getGateMachineId(), new File(localImagePath));
            } else {
                ToastUtil.showToast(context, "图片路径不存在，请重试!");
            }
        }
    }

    /**
     * Crops to a 1:1 square in CropAvatarActivity and writes into the app cache dir. The file name
     * is the gate id, "_gate_avatar_" and a random UUID, so repeated crops of one gate get
     * distinct files. Without a selected gate nothing happens.
     */
    private void cropPhoto(String path) {
        if (selectedGate == null) {
            return;
        }
        ImageCropper.of(Uri.fromFile(new File(path)), Uri.fromFile(new File(activity.getCacheDir(),
                selectedGate.getGateMachineId() + "_gate_avatar_" + UUID.randomUUID())))
                .withTargetActivity(CropAvatarActivity.class).withAspectRatio(1.0f, 1.0f).start(activity, this);
    }

    /**
     * The toast and event come first, then pop() returns to the previous screen.
     */
    @Override
    public void onSuccess() {
        loadingDialog.dismiss();
        ToastUtil.showSuccess(context, "门禁图片已更新!");
        EventBus.getDefault().post("update_key_fragment");
        pop();
    }

    @Override
    public void showError(String error) {
        loadingDialog.dismiss();
        // A null message falls back to the fixed retry text.
        ToastUtil.showToast(context, error == null ? "上传门禁图片失败,请重试!" : error);
    }

    @Override
    public void onNetworkFailure() {
        loadingDialog.dismiss();
        ActivityHelper.showNetworkError(context);
    }

    @Override
    public void onServerFailure() {
        // Only closes the dialog; unlike the network case, no message is shown.
        loadingDialog.dismiss();
    }

    void onBackClick(View view) {
        pop();
    }
}
