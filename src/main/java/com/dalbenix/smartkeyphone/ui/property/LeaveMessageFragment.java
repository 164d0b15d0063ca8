/*
 * Lets the user write a message for a community, tag it as a complaint or a repair, attach up to
 * nine photos, and post it as a multipart form through Retrofit. Picked photos are scaled into
 * temp JPEGs on TaskExecutor and then merged on the UI thread into two parallel lists.
 * imagePathList is what the photo grid shows, with an "addPhoto" entry kept last; fileList holds
 * the files that are uploaded. Text and paths are saved as a draft in ModulePreference when the
 * view is torn down and restored in initView. A successful post sets submitted, so teardown drops
 * the draft instead of saving it.
 */
package com.dalbenix.smartkeyphone.ui.property;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baideshi.community.R;
import com.hyphenate.easeui.domain.EaseUser;
import com.renvafen.fragmentation.BaseFragment;
import com.renvafen.utils.ConnectivityUtil;
import com.renvafen.utils.ActivityHelper;
import com.renvafen.utils.LogUtil2;
import com.renvafen.widget.ActionSheetDialog;
import com.renvafen.widget.AppTitleBar;
import com.dalbenix.smartkeyphone.adapter.PhotoGridAdapter;
import com.dalbenix.smartkeyphone.base.RetrofitClient;
import com.dalbenix.smartkeyphone.bean.CommonIssuedHistory;
import com.dalbenix.smartkeyphone.bean.HttpResult;
import com.dalbenix.smartkeyphone.util.BitmapUtil;
import com.dalbenix.smartkeyphone.util.CommonUtils;
import com.dalbenix.smartkeyphone.util.ModulePreference;
import com.dalbenix.smartkeyphone.util.TaskExecutor;
import com.dalbenix.smartkeyphone.util.ToastUtil;
import com.dalbenix.smartkeyphone.util.UserDataManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LeaveMessageFragment extends BaseFragment implements PhotoGridAdapter.PhotoAddListener {

    @Bind(R.id.title_bar)
    AppTitleBar titleBar;
    @Bind(R.id.et_leave_message)
    EditText etLeaveMessage;
    @Bind(R.id.rv_select_photo)
    RecyclerView rvSelectPhoto;
    @Bind(R.id.rg_leave_message_type)
    RadioGroup rgLeaveMessageType;
    @Bind(R.id.sv_leave_message)
    ScrollView svLeaveMessage;
    private String communityId;
    /**
     * Paths shown by the photo grid, newest first with the "addPhoto" entry last; it is shared
     * with PhotoGridAdapter and stored in the draft.
     */
    private List<String> imagePathList = new ArrayList<>();
    /**
     * Scaled temp JPEGs to upload as "photos", of the images picked and of those restored from the
     * draft.
     */
    private List<File> fileList = new ArrayList<>();
    private PhotoGridAdapter photoAdapter;
    private String leaveType = "1"; //默认选中投诉
    /**
     * Set by showSubmitSuccess; tells onDestroyView to remove the draft rather than save it.
     */
    private boolean submitted = false;

    public static LeaveMessageFragment newInstance(Bundle args) {
        LeaveMessageFragment fragment = new LeaveMessageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Complaint form: fixed fields first, then one "photos" part per file in fileList order. The
     * parts are taken from the built body and passed to addComplaint. A transport error or any
     * reply without a successful HttpResult body ends in showSubmitFailure, and whichever outcome
     * runs closes the loading dialog opened here.
     */
    private void submitComplaint(String tUserId, String content, String typeId) {
        loadingDialog.show("正在提交...");
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("tUserId", tUserId)
                .addFormDataPart("communityId", communityId)
                .addFormDataPart("typeId", typeId)
                .addFormDataPart("isAnonymous", "0")
                .addFormDataPart("content", content);
        if (CommonUtils.isListNotEmpty(fileList)) {
            LogUtil2.info("文件集合大小: " + fileList.size());
            for (File file : fileList) {
                RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                builder.addFormDataPart("photos", file.getName(), requestBody);
            }
        }
        List<MultipartBody.Part> parts = builder.build().parts();
        Call<HttpResult<Object>> call = RetrofitClient.getCloudApi().addComplaint(parts);
        call.enqueue(new Callback<HttpResult<Object>>() {
            @Override
            public void onFailure(Call<HttpResult<Object>> call, Throwable t) {
                LogUtil2.error("后台发布投诉服务器错误.......................");
                showSubmitFailure();
            }

            @Override
            public void onResponse(Call<HttpResult<Object>> call, Response<HttpResult<Object>> response) {
                HttpResult<Object> result = response.body();
                // Retrofit gives a null body for non-2xx replies, so HTTP errors also end up in
                // showSubmitFailure.
                if (result != null && result.isSuccess()) {
                    LogUtil2.info("后台投诉数据发布成功!");
                    showSubmitSuccess();
                } else {
                    LogUtil2.error("后台投诉数据发布失败!");
                    showSubmitFailure();
                }
            }
        });
    }

    /**
     * The server took the message: the draft is dropped and the form closes.
     */
    private void showSubmitSuccess() {
        loadingDialog.dismiss();
        // submitted is set before the attach check, so onDestroyView still sees it if the view is
        // torn down after this point.
        submitted = true;
        if (!isAdded()) {
            // The form was left while the request ran and saved its draft already.
            ModulePreference.getInstance().remove("property_leave_message_input_history");
            return;
        }
        ToastUtil.showSuccess(context, "发布成功!");
        pop();
    }

    /**
     * Picks the message by checking connectivity when the failure arrives: no network gets the
     * shared no-network notice, otherwise a failure toast is shown.
     */
    private void showSubmitFailure() {
        loadingDialog.dismiss();
        if (ConnectivityUtil.isNetworkAvailable(context)) {
            ToastUtil.showFailure(context, "发布失败!");
        } else {
            ActivityHelper.showNoNetwork(context);
        }
    }

    /**
     * Repair form with the same shape and callbacks as submitComplaint, but posted to addRepair
     * with its own field names ("userId", "communityid"). Repair type, item and appointment time
     * are sent empty; contact, phone and address come from onSubmitClicked.
     */
    private void submitRepair(String userId, String remark, String contacts, String phone, String address) {
        loadingDialog.show("正在提交...");
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("userId", userId)
                .addFormDataPart("communityid", communityId)
                .addFormDataPart("repairUserName", contacts)
                .addFormDataPart("repairUserPhone", phone)
                .addFormDataPart("address", address)
                .addFormDataPart("repairTypeid", "")
                .addFormDataPart("repairItemid", "")
                .addFormDataPart("appointTimeBegin", "")
                .addFormDataPart("content", remark);
        if (CommonUtils.isListNotEmpty(fileList)) {
            LogUtil2.info("文件集合大小: " + fileList.size());
            for (File file : fileList) {
                RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                builder.addFormDataPart("photos", file.getName(), requestBody);
            }
        }
        List<MultipartBody.Part> parts = builder.build().parts();
        Call<HttpResult<Object>> call = RetrofitClient.getCloudApi().addRepair(parts);
        call.enqueue(new Callback<HttpResult<Object>>() {
            @Override
            public void onFailure(Call<HttpResult<Object>> call, Throwable t) {
                LogUtil2.error("后台发布报修服务器错误.......................");
                showSubmitFailure();
            }

            @Override
            public void onResponse(Call<HttpResult<Object>> call, Response<HttpResult<Object>> response) {
                HttpResult<Object> result = response.body();
                if (result != null && result.isSuccess()) {
                    LogUtil2.info("后台报修数据发布成功!");
                    showSubmitSuccess();
                } else {
                    LogUtil2.error("后台报修数据发布失败!");
                    showSubmitFailure();
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_property_leave_message;
    }

    /**
     * The length counts the "addPhoto" entry, so 10 entries means nine photos and no more can be
     * added. Otherwise the keyboard is hidden and an action sheet opens that back presses and
     * outside taps cannot dismiss.
     */
    @Override
    public void onAdd() {
        if (imagePathList.size() >= 10) {
            ToastUtil.showToast(context, "最多能上传9张图片哦!");
        } else {
            hideSoftInput();
            new ActionSheetDialog(context)
                    .builder()
                    .setCancelable(false)
                    .setCanceledOnTouchOutside(false)
                    .addSheetItem("拍一张照片", ActionSheetDialog.SheetItemColor.Blue,
                            LeaveMessageActionSheetListener.create(this))
                    .addSheetItem("从相册选取图片", ActionSheetDialog.SheetItemColor.Blue,
                            LeaveMessageActionSheetSelectListener.create(this))
                    .show();
        }
    }

    /**
     * Only the request code and intent go to the task; resultCode is not passed on, so
     * handleSelectResult decides from requestCode, data and cameraFile.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        TaskExecutor.getInstance().execute(LeaveMessageResultRunnable.create(this, requestCode, data));
    }

    /**
     * The draft is written before super.onDestroyView and unbinding, because etLeaveMessage can be
     * read only while bound. The stored path list includes "addPhoto", which initView skips when
     * rebuilding upload files.
     */
    @Override
    public void onDestroyView() {
        if (submitted) {
            ModulePreference.getInstance().remove("property_leave_message_input_history");
        } else {
            String content = etLeaveMessage.getText().toString().trim();
            ModulePreference.getInstance()
                    .saveCommonIssued("property_leave_message_input_history", content, imagePathList);
        }
        super.onDestroyView();
        ButterKnife.unbind(this);
        // handleSelectResult's UI-thread step checks the lists for null because a result can
        // arrive after this point.
        imagePathList = null;
        fileList = null;
    }

    /**
     * Must run on the UI thread while both lists are non-null; the adapter was built with these
     * same lists, so notifying it shows the additions.
     */
    void refreshPhotoList() {
        LogUtil2.info("pictureList大小: " + imagePathList.size() + " fileList大小: " + fileList.size());
        photoAdapter.notifyDataSetChanged();
    }

    void onBackClicked(View view) {
        pop();
    }

    /**
     * maxNum counts the "addPhoto" entry: with three photos the list has four entries, so the
     * album allows 10 - 4 = 6 more, reaching nine.
     */
    void onAlbumSelected(int position) {
        int maxNum = 10 - imagePathList.size();
        startAlbum(maxNum, false);
    }

    void onCameraSelected(int position) {
        startCamera();
    }

    /**
     * The grid adapter gets the same two lists that initView and handleSelectResult fill.
     */
    @Override
    protected void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 4);
        rvSelectPhoto.setLayoutManager(gridLayoutManager);
        photoAdapter = new PhotoGridAdapter(context, imagePathList, fileList,
                R.layout.list_item_multi_select_photo,
                R.layout.list_item_multi_select_photo_footer);
        rvSelectPhoto.setAdapter(photoAdapter);
        photoAdapter.setListener(this);
    }

    /**
     * Runs on TaskExecutor from onActivityResult and touches the fields only inside the
     * runOnUiThread step.
     */
    void handleSelectResult(int requestCode, Intent data) {
        // The picked paths and their upload files are collected here and added to the lists on
        // the UI thread, which the adapter reads.
        final List<String> paths = new ArrayList<>();
        final List<File> files = new ArrayList<>();
        // 3 is the album request; anything else comes from the camera
        if (requestCode == REQUEST_ALBUM) {
            LogUtil2.info("从相册选...............");
            if (data != null) {
                ArrayList<String> list = data.getStringArrayListExtra("select_result");
                // New paths go to index 0, keeping them ahead of older ones with the "addPhoto"
                // entry last, and fileList follows the same order. Picking A then B gives
                // imagePathList [B, A, addPhoto] and fileList [B, A].
                for (String imagePath : list) {
                    paths.add(0, imagePath);
                    LogUtil2.info("选择的图片路径: " + imagePath);
                    File file = BitmapUtil.saveTempJpeg(BitmapUtil.decodeScaledFile(imagePath),
                            UUID.randomUUID().toString() + "_user_topic");
                    // A path is kept even when its temp file could not be written, so paths can
                    // outnumber files.
                    if (file != null) {
                        files.add(0, file);
                    }
                }
            }
        } else {
            LogUtil2.info("拍一张...............");
            // If cameraFile is null or was never written, nothing is added.
            if (cameraFile != null && cameraFile.exists()) {
                String imagePath = cameraFile.getAbsolutePath();
                LogUtil2.info(imagePath);
                paths.add(0, imagePath);
                File file = BitmapUtil.saveTempJpeg(BitmapUtil.decodeScaledFile(imagePath),
                        System.currentTimeMillis() + "_user_topic");
                if (file != null) {
                    files.add(file);
                }
            }
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // onDestroyView nulls the lists, and this task can finish after that.
                if (imagePathList != null && !paths.isEmpty()) {
                    imagePathList.addAll(0, paths);
                    fileList.addAll(0, files);
                    refreshPhotoList();
                }
            }
        });
    }

    /**
     * Wires the listeners, checks the complaint tag, then restores any draft from
     * ModulePreference: the text with the cursor at its end, and the photo paths with new upload
     * files.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        setStatusBarColor(R.color.title_bar_color);
        titleBar.setLeftLayoutClickListener(LeaveMessageClickListener.create(this));
        // Needs the arguments set by newInstance; without them getArguments() is null.
        communityId = getArguments().getString("communityId");    //小区id
        showSoftInput(etLeaveMessage);
        // The listener is attached after this check, so onTypeChecked is not called here;
        // leaveType already starts at "1" to match.
        rgLeaveMessageType.check(R.id.rb_leave_message_type_complaint);
        rgLeaveMessageType.setOnCheckedChangeListener(LeaveMessageCheckedListener.create(this));
        titleBar.setRightTitleClickListener(LeaveMessageViewClickListener.create(this));
        CommonIssuedHistory commonIssuedHistory = ModulePreference.getInstance()
                .getCommonIssuedHistory("property_leave_message_input_history");
        if (commonIssuedHistory != null) {
            String content = commonIssuedHistory.getContent();
            List<String> imageList = commonIssuedHistory.getImageList();
            if (!TextUtils.isEmpty(content)) {
                etLeaveMessage.setText(content);
                etLeaveMessage.setSelection(content.length());
            }
            if (CommonUtils.isListNotEmpty(imageList)) {
                imagePathList.addAll(imageList);
                // The upload reads fileList, so each restored photo gets its upload file again,
                // in the grid's order as handleSelectResult adds them.
                for (int i = imageList.size() - 1; i >= 0; i--) {
                    // Walking backwards with add(0) keeps the grid's order: for a draft of [B, A,
                    // addPhoto], addPhoto is skipped, then A is added, then B in front, giving [B,
                    // A]. Paths whose file no longer exists stay in imagePathList but get no
                    // upload file.
                    String imagePath = imageList.get(i);
                    if (!"addPhoto".equals(imagePath) && new File(imagePath).exists()) {
                        File file = BitmapUtil.saveTempJpeg(BitmapUtil.decodeScaledFile(imagePath),
                                UUID.randomUUID().toString() + "_user_topic");
                        if (file != null) {
                            fileList.add(0, file);
                        }
                    }
                }
            }
        }
        // A fresh form gets its "addPhoto" entry here; a non-empty restored list is used as saved,
        // without adding another.
        if (imagePathList.size() == 0) {
            imagePathList.add("addPhoto");
        }
        svLeaveMessage.setOnTouchListener(LeaveMessageTouchListener.create(this));
    }

    /**
     * Trims the text and rejects an empty message, then posts by tag. A complaint goes with an
     * empty typeId; a repair uses the current user's display name and phone as contact details and
     * an empty address. Both use getTUserId as the user id.
     */
    void onSubmitClicked(View view) {
        String content = etLeaveMessage.getText().toString().trim();
        if (content.isEmpty()) {
            ToastUtil.showToast(context, "请填写留言内容!");
        } else if (leaveType == null) {
            ToastUtil.showToast(context, "请选择一个标签!");
        } else {
            EaseUser currentUser = UserDataManager.getCurrentUser();
            switch (leaveType) {
                case "1":
                    submitComplaint(currentUser.getTUserId(), content, "");
                    break;
                case "2":
                    String contacts = com.hyphenate.easeui.utils.EaseUserUtils.getDisplayName(currentUser);
                    String phone = currentUser.getPhone();
                    String address = "";
                    submitRepair(currentUser.getTUserId(), content, contacts, phone, address);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Keeps leaveType in step with the radio group; any other id leaves it unchanged.
     */
    void onTypeChecked(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rb_leave_message_type_complaint: //投诉
                leaveType = "1";
                break;
            case R.id.rb_leave_message_type_repair:    //报修
                leaveType = "2";
                break;
            default:
                break;
        }
    }

    /**
     * Hides the keyboard as soon as a touch starts or moves on the scroll view; returning false
     * leaves the event unconsumed, so the ScrollView still scrolls.
     */
    boolean onTouchScroll(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                hideSoftInput();
                break;
            default:
                break;
        }
        return false;
    }
}
