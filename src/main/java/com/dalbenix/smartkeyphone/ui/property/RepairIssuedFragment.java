/*
 * Collects a repair request (repair type, appointment hour, contact name, phone, address,
 * description and photos) and posts it to the server as one multipart request. initData fills the
 * form from a saved draft and from the current user, and the photo grid's adapter is built on
 * imagePathList and fileList. Camera and album results are compressed on a background executor,
 * then put at the front of both lists on the UI thread. Submitting checks the fields in a fixed
 * order before sending, and the repair type arrives as an EventBus Bundle. onDestroyView saves the
 * text and photo paths as a draft unless a submit succeeded, and then nulls both lists.
 */
package com.dalbenix.smartkeyphone.ui.property;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baideshi.community.R;
import com.hyphenate.easeui.domain.EaseUser;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.renvafen.fragmentation.BaseFragment;
import com.renvafen.pickerview.TimePickerView;
import com.renvafen.utils.ActivityHelper;
import com.renvafen.utils.ConnectivityUtil;
import com.renvafen.utils.ListUtil;
import com.renvafen.utils.LogUtil2;
import com.renvafen.utils.StringUtil;
import com.renvafen.widget.ActionSheetDialog;
import com.renvafen.widget.AppTitleBar;
import com.dalbenix.smartkeyphone.adapter.PhotoGridAdapter;
import com.dalbenix.smartkeyphone.base.RetrofitClient;
import com.dalbenix.smartkeyphone.bean.CommonIssuedHistory;
import com.dalbenix.smartkeyphone.bean.HttpResult;
import com.dalbenix.smartkeyphone.bean.TUserBuilding;
import com.dalbenix.smartkeyphone.util.BitmapUtil;
import com.dalbenix.smartkeyphone.util.CommonUtils;
import com.dalbenix.smartkeyphone.util.DateUtil;
import com.dalbenix.smartkeyphone.util.ModulePreference;
import com.dalbenix.smartkeyphone.util.TaskExecutor;
import com.dalbenix.smartkeyphone.util.ToastUtil;
import com.dalbenix.smartkeyphone.util.UserDataManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 报修内容
 */
public class RepairIssuedFragment extends BaseFragment implements PhotoGridAdapter.PhotoAddListener {
    /**
     * The view fields are filled by the view binder and nulled by ButterKnife.unbind in
     * onDestroyView, so they are usable only between those two calls.
     */
    @Bind(R.id.title_bar)
    AppTitleBar titleBar;
    @Bind(R.id.sv_issued_repair)
    ScrollView svIssuedRepair;
    @Bind(R.id.rv_select_photo)
    RecyclerView rvSelectPhoto;

    @Bind(R.id.tv_repair_type_name)
    TextView tvRepairTypeName;
    @Bind(R.id.tv_repair_appointment)
    TextView tvRepairAppointment;
    @Bind(R.id.et_repair_name)
    EditText etRepairName;
    @Bind(R.id.et_repair_phone)
    EditText etRepairPhone;
    @Bind(R.id.et_repair_address)
    EditText etRepairAddress;
    @Bind(R.id.et_repair_content)
    EditText etRepairContent;
    @Bind(R.id.iv_input_delete1)
    ImageView ivInputDelete1;
    @Bind(R.id.iv_input_delete2)
    ImageView ivInputDelete2;
    @Bind(R.id.iv_input_delete3)
    ImageView ivInputDelete3;

    /**
     * Read from the arguments in initView, sent as the communityid form value and handed on to the
     * repair type screen.
     */
    private String communityId; /*小区id*/
    /**
     * Set only by onDateSelected, together with the appointment label. submitRepair sends its
     * millisecond value.
     */
    private Date appointmentDate; /*预约日期*/
    private PhotoGridAdapter photoAdapter;/*图片适配器*/
    /**
     * Newest photo first. When the list starts empty, an "addPhoto" entry is put in and stays at
     * the end, so 10 entries means 9 photos.
     */
    private List<String> imagePathList = new ArrayList<>();/*图片路径集合*/
    /**
     * Holds the compressed copies that are actually uploaded, newest first. A path whose
     * compression returned null gets no entry here, so this list can be shorter than the path
     * list.
     */
    private List<File> fileList = new ArrayList<>();
    /**
     * Set only after the server reports success. onDestroyView uses it to choose between clearing
     * and saving the draft.
     */
    private boolean submitted = false;
    /**
     * Both ids come from the last Bundle delivered to setRepairType and are sent as the
     * repairTypeid and repairItemid parts.
     */
    private String repairBigTypeId = null;/*维修类型*/
    private String repairSmallTypeId = null;/*维修类型*/
    private TimePickerView timePicker = null;/*时间选择器*/

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_repair_issued;
    }

    public static RepairIssuedFragment newInstance(Bundle bundle) {
        RepairIssuedFragment fragment = new RepairIssuedFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setStatusBarColor(R.color.title_bar_color);
        // setRepairType receives Bundles only between this call and the unregister call in
        // onDestroyView.
        EventBus.getDefault().register(this);
        titleBar.setLeftLayoutClickListener(this::onBackClick);
        showSoftInput(etRepairContent);
        // getArguments() is dereferenced directly, so the fragment needs an arguments Bundle, as
        // newInstance provides.
        communityId = getArguments().getString("communityId");
        // textChanges emits the current text when subscribed and then on each edit, so the clear
        // buttons also follow the text that initData sets later.
        RxTextView.textChanges(etRepairName).subscribe(this::onNameTextChanged);
        RxTextView.textChanges(etRepairPhone).subscribe(this::onPhoneTextChanged);
        RxTextView.textChanges(etRepairAddress).subscribe(this::onAddressTextChanged);
        svIssuedRepair.setOnTouchListener(this::onScrollTouch);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // onDestroyView writes this same key, and a successful submit removes it.
        CommonIssuedHistory issuedHistory = ModulePreference
                .getInstance().getCommonIssuedHistory(
                        "property_issued_repair_input_history");/*草稿箱中读取*/
        if(issuedHistory != null) {
            String content = issuedHistory.getContent();
            List<String> imageList = issuedHistory.getImageList();
            if (StringUtil.isNotEmpty(content)) {
                etRepairContent.setText(content);
                etRepairContent.setSelection(content.length());
            }
            // imagePathList takes every saved entry, including any "addPhoto" entry, so the size-0
            // check below does not add a second one.
            if (CommonUtils.isListNotEmpty(imageList)) {
                imagePathList.addAll(imageList);
                // The upload reads fileList, so each restored photo gets a compressed copy again,
                // in the grid's order to match onPhotoResult.
                for (int i = imageList.size() - 1; i >= 0; i--) {
                    String imagePath = imageList.get(i);
                    // An entry that is "addPhoto", or whose file no longer exists, gets no
                    // compressed copy.
                    if (!"addPhoto".equals(imagePath) && new File(imagePath).exists()) {
                        Bitmap bitmap = BitmapUtil.decodeScaledFile(imagePath);
                        File file = BitmapUtil.saveTempJpeg(bitmap,
                                UUID.randomUUID().toString() + "_user_topic");
                        if (file != null) {
                            // Walking backwards and inserting at 0 keeps the saved order. For
                            // paths [a, b, addPhoto], b's copy is inserted first and then a's in
                            // front of it, giving [a', b'].
                            fileList.add(0, file);
                        }
                    }
                }
            }
        }
        // Name and phone come from the current user on every open, because the draft holds only
        // the content and the images.
        EaseUser currentUser = UserDataManager.getCurrentUser();
        etRepairName.setText(currentUser.getName());
        etRepairPhone.setText(currentUser.getPhone());
        // Only the first building of this community is used as the address. With none, the field
        // is left unset.
        List<TUserBuilding> list = UserDataManager.getBuildingsByCommunity(communityId);
        if (CommonUtils.isListNotEmpty(list)) {
            etRepairAddress.setText(list.get(0).getBuildingNickName());
        }

        // A fresh form starts with just the "addPhoto" entry.
        if (imagePathList.size() == 0) {
            imagePathList.add("addPhoto");
        }

        GridLayoutManager gridLayoutManager = new GridLayoutManager(_mActivity, 4);
        rvSelectPhoto.setLayoutManager(gridLayoutManager);
        // The adapter is built on these two lists, and logPhotoState redraws it after they change.
        photoAdapter = new PhotoGridAdapter(_mActivity, imagePathList, fileList,
                R.layout.list_item_multi_select_photo, R.layout.list_item_multi_select_photo_footer);
        rvSelectPhoto.setAdapter(photoAdapter);
        photoAdapter.setListener(this);
    }

    /**
     * 更改报修类型
     * @param bundle 包含要修改的类型字段
     */
    @Subscribe
    public void setRepairType(Bundle bundle) {
        final String repairTypeName = bundle.getString("repairTypeName");
        // The two ids are replaced from every Bundle delivered on the default bus, while the label
        // changes only when the Bundle carries "repairTypeName".
        repairBigTypeId = bundle.getString("repairBigTypeId");
        repairSmallTypeId = bundle.getString("repairSmallTypeId");
        if (repairTypeName != null) {
            tvRepairTypeName.setText(repairTypeName);
        }
    }

    /**
     * 照片列表改变，重新刷新资源
     */
    void logPhotoState() {
        LogUtil2.info("pictureList大小: " + imagePathList.size()
                + " fileList大小: " + fileList.size());
        photoAdapter.notifyDataSetChanged();
    }

    /**
     * 调用相机
     * @param index 选中的选项序号
     */
    void onCameraChosen(int index) {
        startCamera();
    }

    /**
     * 从相册选图
     * @param index 选中的选项序号
     */
    void onAlbumChosen(int index) {
        // Asks for as many album photos as keep the list at 10 entries. With 3 photos plus
        // "addPhoto" (4 entries), up to 6 can be picked.
        startAlbum(10 - imagePathList.size(), false);
    }

    /**
     * 返回上一级
     */
    void onBackClick(View v) {
        pop();
    }

    /**
     * 时间选择
     * @param date 选中的日期
     */
    void onDateSelected(Date date) {
        long refTime = System.currentTimeMillis();
        // Only times at or after now are accepted. An earlier hour shows a toast and leaves
        // appointmentDate and the label unchanged.
        if (date.getTime() < refTime) {
            ToastUtil.showFailure(_mActivity, "请选择大于当前的时间!");
        } else {
            appointmentDate = date;
            // The submit check tests this label, so setting it together with appointmentDate keeps
            // the two in step.
            String dateStr = DateUtil.formatDateHour(date.getTime());
            tvRepairAppointment.setText(dateStr);
            LogUtil2.info("选择的时间：　" + dateStr);
        }
    }

    /**
     * 名字输入变化，切换清除按钮的显示
     */
    void onNameTextChanged(CharSequence charSequence) throws Exception {
        // The clear button shows for any nonempty text and is removed from layout otherwise. The
        // phone and address handlers below do the same.
        if (charSequence.length() > 0) {
            ivInputDelete1.setVisibility(View.VISIBLE);
        } else {
            ivInputDelete1.setVisibility(View.GONE);
        }
    }

    /**
     * 电话输入变化，切换清除按钮的显示
     */
    void onPhoneTextChanged(CharSequence charSequence) throws Exception {
        if (charSequence.length() > 0) {
            ivInputDelete2.setVisibility(View.VISIBLE);
        } else {
            ivInputDelete2.setVisibility(View.GONE);
        }
    }

    /**
     * 地址输入变化，切换清除按钮的显示
     */
    void onAddressTextChanged(CharSequence charSequence) throws Exception {
        if (charSequence.length() > 0) {
            ivInputDelete3.setVisibility(View.VISIBLE);
        } else {
            ivInputDelete3.setVisibility(View.GONE);
        }
    }

    /**
     * 结果返回
     */
    void onPhotoResult(int requestCode, Intent data) {
        // Runs on the TaskExecutor thread. Compression happens here, and list changes are posted
        // to the UI thread.
        if (requestCode == REQUEST_ALBUM) {
            /*相册选取*/
            LogUtil2.info("从相册选...............");
            if (data != null) {
                // select_result holds the picked file paths. Each one is compressed to a temporary
                // JPEG named with a random UUID.
                ArrayList<String> files = data.getStringArrayListExtra("select_result");
                /*不断插入一个文件*/
                for (String imagePath : files) {
                    LogUtil2.info("选择的图片路径: " + imagePath);
                    Bitmap bitmap = BitmapUtil.decodeScaledFile(imagePath);
                    File file = BitmapUtil.saveTempJpeg(bitmap,
                            UUID.randomUUID().toString() + "_user_topic");
                    // The lists are changed on the UI thread only.
                    activity.runOnUiThread(() -> addPickedPhoto(imagePath, file));
                }
            }
        } else {
                /*照相机取*/
            LogUtil2.info("拍一张...............");
            // Any other request code is treated as a camera result, which needs photoFile to point
            // at an existing file.
            if (photoFile != null && photoFile.exists()) {
                final String picPath = photoFile.getAbsolutePath();
                LogUtil2.info(picPath);
                Bitmap bitmap = BitmapUtil.decodeScaledFile(picPath);
                File file = BitmapUtil.saveTempJpeg(bitmap,
                        System.currentTimeMillis() + "_user_topic");
                activity.runOnUiThread(() -> addPickedPhoto(picPath, file));
            }
        }

        // This is posted from the same thread after all the add tasks, so it runs after them on
        // the UI queue and the redraw includes every new photo.
        activity.runOnUiThread(() -> {
            if (imagePathList != null && CommonUtils.isListNotEmpty(imagePathList)) {
                logPhotoState();
            }
        });
    }

    /**
     * 在主线程中加入一张图片
     */
    private void addPickedPhoto(String imagePath, File file) {
        // onDestroyView nulls both lists, and the photo task can finish after that.
        if (imagePathList == null || fileList == null) {
            return;
        }
        // The newest photo goes ahead of the earlier photos and the "addPhoto" entry. A null file
        // adds only the path.
        imagePathList.add(0, imagePath);
        if (file != null) {
            fileList.add(0, file);
        }
    }

    @Override
    public void onAdd() {
        // 10 entries means 9 photos plus the "addPhoto" entry.
        if (imagePathList.size() >= 10) {
            ToastUtil.showFailure(_mActivity, "最多能上传9张图片哦!");
        } else {
            hideSoftInput();
            // setCancelable(false) and setCanceledOnTouchOutside(false) keep back presses and
            // outside touches from closing the sheet.
            new ActionSheetDialog(_mActivity)
                    .setTitleEnabled()
                    .setCancelable(false)
                    .setCanceledOnTouchOutside(false)
                    .addSheetItem("拍一张照片", ActionSheetDialog.SheetItemColor.Blue,
                            this::onCameraChosen)
                    .addSheetItem("从相册选取图片", ActionSheetDialog.SheetItemColor.Blue,
                            this::onAlbumChosen)
                    .show();
        }
    }

    /**
     * 提交报修
     */
    private void submitRepair(String owner, String topicText, String repairUserName,
                              String repairUserPhone, String address) {
        // The dialog stays up until the server replies or the request fails.
        loadingDialog.showLoading("正在提交...");
        /*封装多表单*/
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("userId", owner)
                .addFormDataPart("communityid", communityId)
                .addFormDataPart("repairUserName", repairUserName)
                .addFormDataPart("repairUserPhone", repairUserPhone)
                .addFormDataPart("address", address)
                .addFormDataPart("repairTypeid", repairBigTypeId)
                .addFormDataPart("repairItemid", repairSmallTypeId)
                .addFormDataPart("appointTimeBegin", String.valueOf(appointmentDate.getTime()))
                .addFormDataPart("content", topicText);
        /*文件上传*/
        if (CommonUtils.isListNotEmpty(fileList)) {
            // Each compressed file becomes its own "photos" part, named by its file name, in
            // fileList order.
            LogUtil2.info("文件集合大小: " + fileList.size());
            for (final File file : fileList) {
                RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"),
                        file);
                builder.addFormDataPart("photos", file.getName(), requestBody);
            }
        }
        /*上传*/
        List<MultipartBody.Part> parts = builder.build().parts();
        // The call is asynchronous. Only a successful reply shows success and closes the screen.
        RetrofitClient.getCloudApi().addRepair(parts).enqueue(new Callback<HttpResult<Object>>() {
            @Override
            public void onResponse(Call<HttpResult<Object>> call, Response<HttpResult<Object>> response) {
                loadingDialog.dismissLoading();
                // A missing body, or one not flagged as successful, counts as failure and leaves
                // the form and the draft as they are.
                HttpResult<Object> body = response.body();
                if (body != null && body.isSuccess()) {
                    LogUtil2.info("发布报修后台发送成功.");
                    /*刷新列表*/
                    Bundle bundle = new Bundle();
                    bundle.putString("action", "refreshRepairList");
                    // The refresh is posted before the isAdded check, so it goes out even when
                    // this screen is already gone.
                    EventBus.getDefault().post(bundle);
                    // Setting submitted makes onDestroyView clear the draft.
                    submitted = true;
                    if (!isAdded()) {
                        // The form was left while the request ran and saved its draft already.
                        ModulePreference.getInstance().remove("property_issued_repair_input_history");
                        return;
                    }
                    ToastUtil.showSuccess(_mActivity, "发布成功!");
                    /*发送事件，追加一条新的报修信息*/
                    Bundle itemBundle = new Bundle();
                    itemBundle.putString("action", "addItemToRepairList");
                    itemBundle.putString("content", topicText);
                    itemBundle.putStringArrayList("imagePathList", (ArrayList<String>) imagePathList);
                    EventBus.getDefault().post(itemBundle);

                    // pop leads to onDestroyView, which now removes the draft because submitted is
                    // true.
                    pop();
                } else {
                    LogUtil2.error("发布报修后台发送失败.");
                    ToastUtil.showFailure(_mActivity, "发布失败!");
                }
            }

            @Override
            public void onFailure(Call<HttpResult<Object>> call, Throwable t) {
                loadingDialog.dismissLoading();
                LogUtil2.error("发布报修服务器错误...............");
                // With a connection the failure is only reported; without one the user is sent to
                // the network settings.
                if (ConnectivityUtil.isNetworkConnected(_mActivity)) {
                    ToastUtil.showFailure(_mActivity, "发布失败!");
                } else {
                    ActivityHelper.goNetworkSettings(_mActivity);
                }
            }
        });
    }

    @OnClick({R.id.btn_submit, R.id.ll_switch_type, R.id.ll_switch_appointment,
            R.id.iv_input_delete1, R.id.iv_input_delete2, R.id.iv_input_delete3})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_switch_type:
                Bundle bundle = new Bundle();
                bundle.putString("communityId", communityId);
                // Opens the type list for this community on top of this screen.
                start(RepairTypeFragment.newInstance(bundle));
                break;
            case R.id.iv_input_delete1:
                etRepairName.getText().clear();
                break;
            case R.id.iv_input_delete2:
                etRepairPhone.getText().clear();
                break;
            case R.id.iv_input_delete3:
                etRepairAddress.getText().clear();
                break;
            case R.id.ll_switch_appointment:
                if (timePicker == null) {
                    timePicker = new TimePickerView(_mActivity, TimePickerView.Type.YEAR_MONTH_DAY_HOUR);
                    timePicker.setCyclic(false);
                    timePicker.setCancelable(true);
                    timePicker.setOnTimeSelectListener(this::onDateSelected);
                }
                // Each opening starts the picker at the current time rather than at the last
                // choice.
                timePicker.setDate(new Date());
                timePicker.show();
                break;
            case R.id.btn_submit:
                // Content, name, phone and address are trimmed. The name is not validated below.
                String topicContent = etRepairContent.getText().toString().trim();
                String repairTypeName = tvRepairTypeName.getText().toString();
                String appointment = tvRepairAppointment.getText().toString();
                String name = etRepairName.getText().toString().trim();
                String phone = etRepairPhone.getText().toString().trim();
                String address = etRepairAddress.getText().toString().trim();
                // Checks stop at the first failure, in this order: content, phone present, phone
                // format, address, type chosen (label no longer "选择"), appointment label set.
                if (topicContent.isEmpty()) {
                    ToastUtil.showFailure(_mActivity, "请填写报修内容!");
                } else if (phone.isEmpty()) {
                    ToastUtil.showFailure(_mActivity, "请填写联系电话!");
                } else if (!ListUtil.isMobileNumber(phone)) {
                    ToastUtil.showFailure(_mActivity, "请输入正确的手机号!");
                } else if (address.isEmpty()) {
                    ToastUtil.showFailure(_mActivity, "请填写联系地址!");
                } else if ("选择".equals(repairTypeName)) {
                    ToastUtil.showFailure(_mActivity, "请选择报修类型!");
                } else if (appointment.isEmpty()) {
                    ToastUtil.showFailure(_mActivity, "请选择预约时间!");
                } else {
                    // This is reached only when all six checks pass. appointmentDate is set by
                    // then, because onDateSelected fills the label only together with it.
                    submitRepair(UserDataManager.getCurrentUserId(), topicContent, name, phone, address);
                }
                break;
        }
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        if (timePicker != null) {
            timePicker.dismiss();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        /*图片压缩在异步线程中运行*/
        TaskExecutor.getInstance().execute(() -> onPhotoResult(requestCode, data));
    }

    /**
     * 触摸事件处理
     */
    boolean onScrollTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                hideSoftInput();
                break;
        }
        // Returning false lets the scroll view still handle the touch, so scrolling keeps working
        // while the keyboard hides.
        return false;
    }

    @Override
    public void onDestroyView() {
        // Runs before super and ButterKnife.unbind because the draft reads etRepairContent, which
        // unbind sets to null.
        if (submitted) {
            /*正常提交完毕*/
            ModulePreference.getInstance().remove("property_issued_repair_input_history");
        } else {
            /*没有成功提交保存到草稿箱*/
            String topicContent = etRepairContent.getText().toString().trim();
            // The whole path list is saved, including any "addPhoto" entry, which initData skips
            // when it restores files.
            ModulePreference.getInstance().saveCommonIssued("property_issued_repair_input_history",
                    topicContent, imagePathList);
        }
        super.onDestroyView();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        // Any photo task still running after this point sees null lists; see the checks in
        // addPickedPhoto.
        imagePathList = null;
        fileList = null;
    }

}
