/*
 * Lets the user write a feedback comment, attach up to three photos from the camera or the album,
 * and submit them through CustomerServicePresenter. photoPaths drives the photo grid and keeps an
 * "addPhoto" placeholder at its end, because new photos are always inserted at index 0. photoFiles
 * holds the scaled JPEG copies that are actually submitted, and the adapter shares both lists.
 * Photo results are decoded and saved on a TaskExecutor thread, and each list change is posted
 * back to the UI thread before the grid is refreshed. The presenter callbacks at the bottom hide
 * the loading indicator that the submit click shows.
 */
package com.dalbenix.smartkeyphone.ui.system;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baideshi.community.R;
import com.hyphenate.easeui.domain.EaseUser;
import com.renvafen.utils.ActivityHelper;
import com.renvafen.utils.LogUtil2;
import com.renvafen.widget.ActionSheetDialog;
import com.renvafen.widget.AppTitleBar;
import com.dalbenix.smartkeyphone.adapter.PhotoGridAdapter;
import com.dalbenix.smartkeyphone.base.BasePresenter;
import com.dalbenix.smartkeyphone.base.MVPBaseFragment;
import com.dalbenix.smartkeyphone.util.BitmapUtil;
import com.dalbenix.smartkeyphone.util.TaskExecutor;
import com.dalbenix.smartkeyphone.util.ToastUtil;
import com.dalbenix.smartkeyphone.util.UserDataManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FeedBackFragment extends MVPBaseFragment implements PhotoGridAdapter.PhotoAddListener, CustomerServiceContract.CustomerServiceView {

    @Bind(R.id.title_bar)
    AppTitleBar titleBar;
    @Bind(R.id.et_comment)
    EditText etComment;
    @Bind(R.id.rv_select_photo)
    RecyclerView rvSelectPhoto;
    @Bind(R.id.sv_feedback)
    ScrollView svFeedback;

    /**
     * Built in initData from the same list instances as the fields below. Changing photoPaths or
     * photoFiles and then calling refresh updates the grid without handing the adapter new lists.
     */
    private PhotoGridAdapter photoAdapter;

    /**
     * Grid model: the picked photo paths, followed by the "addPhoto" placeholder that initData
     * appends.
     */
    private List<String> photoPaths = new ArrayList<>();

    /**
     * Scaled temporary JPEGs written in onPhotoResult. submitFeedback receives this list, not
     * photoPaths.
     */
    private List<File> photoFiles = new ArrayList<>();

    protected CustomerServicePresenter newPresenter() {
        return new CustomerServicePresenter(context, this);
    }

    @Override
    public void onAdd() {
        // The placeholder counts toward the size, so a size of 4 means three real photos are
        // already attached, which is the limit named in the message.
        if (photoPaths.size() >= 4) {
            ToastUtil.showToast(context, "最多能上传3张图片哦!");
        } else {
            hideSoftInput();
            // Both sheet items lead to startCamera or startAlbum, and the picture comes back
            // through onActivityResult. The back key and outside touches cannot dismiss the sheet.
            ActionSheetDialog dialog = new ActionSheetDialog(context).builder()
                    .setCancelable(false).setCanceledOnTouchOutside(false).addSheetItem("拍一张照片", ActionSheetDialog.SheetItemColor.Blue, this::onTakePhotoRequest)
                    .addSheetItem("从相册选取图片", ActionSheetDialog.SheetItemColor.Blue, this::openAlbum);

            dialog.show();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_feedback;
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // onPhotoResult runs on a TaskExecutor thread because it decodes and writes image files.
        TaskExecutor.getInstance().execute(() -> onPhotoResult(requestCode, data));
    }

    void onTakePhotoRequest(final int which) {
        startCamera();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        showSoftInput(etComment);
        ((CustomerServicePresenter) presenter).loadCustomerServices("1");

        // The guard keeps a single placeholder when initData runs again with the lists already
        // filled, for example after the view is recreated.
        if (photoPaths.size() == 0) {
            photoPaths.add("addPhoto");
        }

        // Four columns hold the three-photo limit plus the add placeholder in one row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 4);
        rvSelectPhoto.setLayoutManager(gridLayoutManager);
        photoAdapter = new PhotoGridAdapter(context, photoPaths, photoFiles, R.layout.list_item_multi_select_photo, R.layout.list_item_multi_select_photo_footer);
        rvSelectPhoto.setAdapter(photoAdapter);
        photoAdapter.setListener(this);
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * 刷新图片列表
     */
    void notifyPhotoChanged() {
        LogUtil2.i("pictureList大小: " + photoPaths.size() + " fileList大小: " + photoFiles.size());
        photoAdapter.refresh();
    }

    void openAlbum(final int which) {
        // Requests only the remaining slots. With one photo attached the list holds the photo and
        // the placeholder (size 2), so 4 - 2 = 2 more may be picked, for at most three in total.
        startAlbum(4 - photoPaths.size(), false);
    }

    void onPhotoResult(final int requestCode, final Intent data) {
        // Any request code other than REQUEST_ALBUM is handled as a camera result.
        if (requestCode == REQUEST_ALBUM) { //从相册选
            LogUtil2.i("从相册选...............");
            if (data != null) {
                // The album result carries the chosen paths under "select_result". Each path is
                // shown in the grid at once, and a scaled copy is written for upload.
                ArrayList<String> datas = data.getStringArrayListExtra("select_result");
                for (String path : datas) {
                    LogUtil2.i("选择的图片路径: " + path);
                    // Inserting at index 0 keeps the placeholder last. The list is changed only on
                    // the UI thread, where the adapter reads it.
                    activity.runOnUiThread(() -> photoPaths.add(0, path));

                    File saveFile = BitmapUtil.saveTempJpeg(BitmapUtil.decodeScaledFile(path), System.currentTimeMillis() + "_user_feedback.jpg");
                    // If the scaled copy cannot be saved, the path is still shown but no file is
                    // added. The two lists can then differ in size, which notifyPhotoChanged logs.
                    if (saveFile != null) {
                        activity.runOnUiThread(() -> photoFiles.add(0, saveFile));
                    }
                }
            }
        } else { //拍一张
            LogUtil2.i("拍一张...............");
            // Nothing is added unless startCamera set cameraFile and the camera actually wrote
            // that file.
            if (cameraFile != null && cameraFile.exists()) {
                String cameraPath = cameraFile.getAbsolutePath();
                LogUtil2.i(cameraPath);
                activity.runOnUiThread(() -> photoPaths.add(0, cameraPath));

                File saveFile = BitmapUtil.saveTempJpeg(BitmapUtil.decodeScaledFile(cameraPath), System.currentTimeMillis() + "_user_feedback.jpg");
                if (saveFile != null) {
                    activity.runOnUiThread(() -> photoFiles.add(0, saveFile));
                }
            }
        }

        if (photoPaths != null && photoPaths.size() != 0) {
            // This is posted after the list additions, and the UI thread runs posted tasks in
            // order, so the refresh sees every new entry.
            activity.runOnUiThread(this::notifyPhotoChanged);
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setStatusBarColor(R.color.title_bar_color);
        titleBar.setLeftLayoutClickListener(this::onBackClick);
        svFeedback.setOnTouchListener(this::onScrollTouch);
    }

    /**
     * Returns false so the ScrollView still receives the touch and scrolls. The handler only
     * closes the keyboard as a touch or drag begins.
     */
    boolean onScrollTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                hideSoftInput();
                break;
        }
        return false;
    }

    @OnClick(R.id.btn_submit)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                // Trimming makes a comment of only spaces count as empty, so it is rejected before
                // any network call.
                String comment = etComment.getText().toString().trim();
                if (comment.isEmpty()) {
                    ToastUtil.showToast(context, "请输入反馈内容!");
                    return;
                }
                activity.showLoading("正在提交...");
                // Name, phone and user id come from the current user. photoFiles may be empty,
                // since only the comment is required. The loading indicator stays up until one of
                // the view callbacks below hides it.
                EaseUser user = UserDataManager.getCurrentUser();
                ((CustomerServicePresenter) presenter).submitFeedback(user.getName(), user.getPhone(), photoFiles, comment, "1", user.getTUserId());
                break;
        }
    }

    void onBackClick(final View v) {
        pop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // The lists are kept after the views are unbound. The adapter keeps the references it
        // was given at construction.
    }

    @Override
    public void showSuccess() {
        activity.hideLoading();
        ToastUtil.showToast(context, "感谢您的反馈,我们会继续努力!");
        // After a successful submit the feedback screen closes.
        pop();
    }

    @Override
    public void showError(String message) {
        activity.hideLoading();
        // A null message from the presenter falls back to the generic failure text.
        ToastUtil.showToast(context, message == null ? "反馈失败，请重试!" : message);
    }

    @Override
    public void onServerFailure() {
        activity.hideLoading();
    }

    @Override
    public void onNetworkFailure() {
        activity.hideLoading();
        ActivityHelper.showNetworkError(context);
    }
}
