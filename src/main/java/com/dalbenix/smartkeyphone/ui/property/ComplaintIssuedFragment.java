/*
 * Form for publishing a new property complaint: the user writes text, picks a type from a radio
 * group, may mark it anonymous and may pick up to nine photos, all sent as one multipart request.
 * Photo paths live in pictureList, shown by PhotoGridAdapter with an "addPhoto" entry kept last,
 * while fileList holds the scaled JPEG copies that are uploaded. onLazyInitView restores an unsent
 * draft from ModulePreference and onDestroyView saves or clears it, with the submitted flag
 * choosing which. Picked images are prepared in handleImageResult and merged into both lists on
 * the UI thread.
 */
package com.dalbenix.smartkeyphone.ui.property;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baideshi.community.R;
import com.renvafen.fragmentation.BaseFragment;
import com.renvafen.utils.ActivityHelper;
import com.renvafen.utils.ConnectivityUtil;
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

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 物业管理--投诉--发布新投诉Fragment.
 */
public class ComplaintIssuedFragment extends BaseFragment implements PhotoGridAdapter.PhotoAddListener {

  @Bind(R.id.title_bar) AppTitleBar titleBar;
  @Bind(R.id.et_complaint_content) EditText etComplaintContent;
  @Bind(R.id.rv_select_photo) RecyclerView rvSelectPhoto;
  @Bind(R.id.rg_complaint_type) RadioGroup rgComplaintType;
  @Bind(R.id.cb_complaint_anonymous) CheckBox cbComplaintAnonymous;
  @Bind(R.id.sv_issued_complaint) ScrollView svIssuedComplaint;

  private PhotoGridAdapter adapter;
  /**
   * Display paths, including the "addPhoto" entry; this same list is saved as the draft and sent
   * to the list page after a submit.
   */
  private List<String> pictureList = new ArrayList<>();
  /**
   * Scaled upload copies only, filled alongside pictureList and in the same front-first order.
   */
  private List<File> fileList = new ArrayList<>();

  /**
   * Read from the "communityId" argument in initView; when absent the request leaves the field
   * out.
   */
  private String communityId = null;
  /**
   * Set by onComplaintTypeChanged; while it is null, a submit is refused.
   */
  private String complaintType = null;    //投诉类型
  /**
   * Set only after a submit the server took. onDestroyView uses it to decide whether the draft
   * is dropped or saved.
   */
  private boolean submitted = false;  //是否提交

  /**
   * The Bundle must not be null, because initView reads communityId from getArguments() without a
   * check.
   */
  public static ComplaintIssuedFragment newInstance(Bundle args) {
    ComplaintIssuedFragment fragment = new ComplaintIssuedFragment();
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * 提交投诉
   */
  private void submitComplaint(String userId, String content, String type) {
    // tUserId, communityId, typeId and content are added only when non-null, isAnonymous is always
    // sent, and every upload file becomes a "photos" part named after the file.
    loadingDialog.showLoading("正在提交...");
    MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);

    if (userId != null) {
      builder.addFormDataPart("tUserId", userId);
    }

    if (communityId != null) {
      builder.addFormDataPart("communityId", communityId);
    }

    if (type != null) {
      builder.addFormDataPart("typeId", type);    //投诉类型id
    }

    //是否匿名投诉
    builder.addFormDataPart("isAnonymous", cbComplaintAnonymous.isSelected() ? "1" : "0");

    if (content != null) {
      builder.addFormDataPart("content", content);
    }

    //添加多图片附件
    if (CommonUtils.isListNotEmpty(fileList)) {
      LogUtil2.i("文件集合大小: " + fileList.size());
      for (File file : fileList) {
        RequestBody photoRequestBody =
            RequestBody.create(MediaType.parse("multipart/form-data"), file);
        builder.addFormDataPart("photos", file.getName(), photoRequestBody);
      }
    }

    List<MultipartBody.Part> parts = builder.build().parts();
    RetrofitClient.getCloudApi().addComplaint(parts)
        .enqueue(new Callback<HttpResult<Object>>() {
          @Override
          public void onFailure(Call<HttpResult<Object>> call, Throwable t) {
            loadingDialog.dismissLoading();
            LogUtil2.e("发布投诉服务器错误...............");
            // On a transport failure, a working network gives a plain failure toast, and no
            // network gives the helper's network-unavailable notice instead.
            if (ConnectivityUtil.isNetworkAvailable(activity)) {
              ToastUtil.showFailure(activity, "发布失败!");
            } else {
              ActivityHelper.showNetworkUnavailable(activity);
            }
          }

          @Override
          public void onResponse(Call<HttpResult<Object>> call,
                                 Response<HttpResult<Object>> response) {
            loadingDialog.dismissLoading();
            HttpResult<Object> data = response.body();
            // A missing body counts as failure, as with a non-2xx status. Only a successful result
            // refreshes the list, shows success and closes the form.
            if (data != null && data.isSuccess()) {
              LogUtil2.i("发布投诉后台发送成功.");
              Bundle result = new Bundle();
              result.putString("action", "refreshComplaintList");
              EventBus.getDefault().post(result);
              submitted = true;
              if (!isAdded()) {
                // The form was left while the request ran and saved its draft already.
                ModulePreference.getInstance().remove("property_issued_complaint_input_history");
                return;
              }
              ToastUtil.showSuccess(activity, "发布成功!");
              Bundle item = new Bundle();
              item.putString("action", "addItemToComplaintList");
              item.putString("content", content);
              // The cast holds because pictureList is created as an ArrayList; the list sent still
              // carries the "addPhoto" entry.
              item.putStringArrayList("imagePathList", (ArrayList<String>) pictureList);
              EventBus.getDefault().post(item);  //向上个列表页面发送数据
              pop();    //结束当前页面并返回到列表页面
            } else {
              LogUtil2.e("发布投诉后台发送失败.");
              ToastUtil.showFailure(activity, "发布失败!");
            }
          }
        });
  }

  @Override
  public void onAdd() {
    // pictureList counts the "addPhoto" entry, so 10 entries mean nine photos; e.g. with three
    // photos the size is 4 and the album may add 10 - 4 = 6 more, reaching nine.
    if (pictureList.size() >= 10) {
      ToastUtil.showFailure(activity, "最多能上传9张图片哦!");
    } else {
      hideSoftInput();  //隐藏软键盘
      // Back and outside touches do not close this sheet.
      new ActionSheetDialog(activity)
          .builder()
          .setCancelable(false)
          .setCanceledOnTouchOutside(false)
          .addSheetItem("拍一张照片",
              ActionSheetDialog.SheetItemColor.Blue,
              new ActionSheetDialog.OnSheetItemClickListener() {
                @Override
                public void onClick(int which) {
                  startCamera();
                }
              })
          .addSheetItem("从相册选取图片",
              ActionSheetDialog.SheetItemColor.Blue,
              new ActionSheetDialog.OnSheetItemClickListener() {
                @Override
                public void onClick(int which) {
                  startAlbum(10 - pictureList.size(), false);
                }
              })
          .show();
    }
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_complaint_issued;
  }

  @Override
  public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // The result runs as a TaskExecutor task built from this fragment, requestCode and data;
    // resultCode is not passed on.
    TaskExecutor.getInstance().execute(ComplaintIssuedResultRunnable.create(this, requestCode, data));
  }

  @OnClick({R.id.btn_submit, R.id.cb_complaint_anonymous})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.btn_submit:
        // Trimmed, so text of only spaces counts as empty; content is checked before the type.
        String content = etComplaintContent.getText().toString().trim();
        if (content.isEmpty()) {
          ToastUtil.showFailure(activity, "请填写投诉内容!");
        } else if (complaintType == null) {
          ToastUtil.showFailure(activity, "请选择投诉类型!");
        } else {
          submitComplaint(UserDataManager.getCurrentUserId(), content, complaintType);
        }
        break;

      case R.id.cb_complaint_anonymous:   //是否匿名投诉
        // The anonymous flag is the view's selected state, not its checked state; each click flips
        // it, and submitComplaint sends it as "1" or "0".
        if (cbComplaintAnonymous.isSelected()) {
          LogUtil2.i("匿名已选中..................");
          cbComplaintAnonymous.setSelected(false);
        } else {
          cbComplaintAnonymous.setSelected(true);
        }
        break;
    }
  }

  @Override
  public void onDestroyView() {
    //保存输入信息到临时（本地）
    if (submitted) {
      // Every draft uses this one fixed key, so a successful submit clears the only saved draft.
      ModulePreference.getInstance().remove("property_issued_complaint_input_history");
    } else {
      String temp = etComplaintContent.getText().toString().trim();
      // The trimmed text and pictureList are saved as they are, "addPhoto" entry included, which
      // onLazyInitView skips when rebuilding upload files.
      ModulePreference.getInstance().saveCommonIssued("property_issued_complaint_input_history", temp, pictureList);
    }
    super.onDestroyView();
    ButterKnife.unbind(this);
    // The lists are nulled after unbinding. A late result reaching handleImageResult then finds
    // them null and skips adding the files.
    pictureList = null;
    fileList = null;
  }

  /**
   * 输出pictureList与fileList集合大小并刷新图片列表.
   */
  void logListSizes() {
    // Runs on the UI thread after both lists grew; adapter must already exist, so this may only
    // run after onLazyInitView.
    LogUtil2.i("pictureList大小: " + pictureList.size()
        + " fileList大小: " + fileList.size());
    adapter.notifyDataSetChanged();
  }

  @Override
  protected void onLazyInitView(Bundle savedInstanceState) {
    super.onLazyInitView(savedInstanceState);
    //读取临时保存的输入信息
    CommonIssuedHistory history = ModulePreference.getInstance().getCommonIssuedHistory("property_issued_complaint_input_history");
    if (history != null) {
      String temp = history.getContent();
      List<String> tempList = history.getImageList();
      if (!TextUtils.isEmpty(temp)) {
        etComplaintContent.setText(temp);
        etComplaintContent.setSelection(temp.length());
      }
      if (CommonUtils.isListNotEmpty(tempList)) {
        pictureList.addAll(tempList);
        // The upload reads fileList, so each restored photo gets its upload file again, in the
        // grid's order as handleImageResult adds them.
        for (int i = tempList.size() - 1; i >= 0; i--) {
          String path = tempList.get(i);
          // The "addPhoto" entry and paths whose file no longer exists get no upload copy.
          if (!"addPhoto".equals(path) && new File(path).exists()) {
            File dest = BitmapUtil.saveTempJpeg(BitmapUtil.decodeScaledFile(path),
                UUID.randomUUID().toString() + "_user_topic");
            if (dest != null) fileList.add(0, dest);
          }
        }
      }
    }

    if (pictureList.size() == 0) {   //显示添加按钮
      pictureList.add("addPhoto");
    }

    GridLayoutManager manager = new GridLayoutManager(activity, 4);
    rvSelectPhoto.setLayoutManager(manager);
    adapter = new PhotoGridAdapter(activity, pictureList,
        fileList, R.layout.list_item_multi_select_photo, R.layout.list_item_multi_select_photo_footer);
    rvSelectPhoto.setAdapter(adapter);
    adapter.setListener(this);  //设置添加照片的监听器
  }

  /**
   * 处理从相册选择的图片或拍照的结果.
   */
  void handleImageResult(int requestCode, Intent data) {
    // The picked paths and their upload files are collected here and added to the lists on the UI
    // thread, which the adapter reads.
    final List<String> paths = new ArrayList<>();
    final List<File> files = new ArrayList<>();
    // Any request code other than REQUEST_ALBUM is handled as a camera result.
    if (requestCode == REQUEST_ALBUM) {  //从相册选
      LogUtil2.i("从相册选...............");
      if (data != null) {
        List<String> list = data.getStringArrayListExtra("select_result");
        for (String path : list) {
          // Each pick is inserted at the front, so three picks A, B, C end up as C, B, A; files go
          // in the same way to stay paired, each a scaled decode saved under a random UUID name.
          paths.add(0, path);
          LogUtil2.i("选择的图片路径: " + path);
          Bitmap bitmap = BitmapUtil.decodeScaledFile(path);
          File dest = BitmapUtil.saveTempJpeg(bitmap, UUID.randomUUID().toString() + "_user_topic");
          if (dest != null) files.add(0, dest);
        }
      }
    } else {  //拍一张
      LogUtil2.i("拍一张...............");
      // Nothing is added unless cameraFile exists on disk.
      if (cameraFile != null && cameraFile.exists()) {
        String path = cameraFile.getAbsolutePath();
        LogUtil2.i(path);
        paths.add(0, path);
        Bitmap bitmap = BitmapUtil.decodeScaledFile(path);
        // Camera copies are named by the current time instead of a UUID.
        File dest = BitmapUtil.saveTempJpeg(bitmap, System.currentTimeMillis() + "_user_topic");
        if (dest != null) files.add(dest);
      }
    }
    activity.runOnUiThread(new Runnable() {
      @Override
      public void run() {
        // onDestroyView nulls the lists, and this task can finish after that.
        if (pictureList != null && !paths.isEmpty()) {
          // New photos go in front, which keeps "addPhoto" as the last entry.
          pictureList.addAll(0, paths);
          fileList.addAll(0, files);
          logListSizes();
        }
      }
    });
  }

  @Override
  protected void initView(final Bundle savedInstanceState) {
    setTitleBarColor(R.color.title_bar_color);
    titleBar.setLeftLayoutClickListener(ComplaintIssuedClickListener.create(this));
    // A missing "communityId" leaves the field null, and submitComplaint then omits that form
    // field.
    communityId = getArguments().getString("communityId");
    showSoftInput(etComplaintContent);
    rgComplaintType.setOnCheckedChangeListener(ComplaintIssuedCheckedListener.create(this));

    //获取事件：监听触摸事件(隐藏键盘)
    svIssuedComplaint.setOnTouchListener(ComplaintIssuedTouchListener.create(this));
  }

  /**
   * 返回按钮单击事件.
   */
  void onBackClicked(View view) {
    // Closing here leaves submitted false, so onDestroyView saves the current text and photos as a
    // draft.
    pop();
  }

  /**
   * 选择投诉类型.
   */
  void onComplaintTypeChanged(RadioGroup group, int checkedId) {
    // Maps each radio button to the server's type id; any other checked id, including -1 when the
    // group is cleared, gives "4".
    switch (checkedId) {
      case R.id.rb_complaint_type_environmental_management:
        complaintType = "1";  //环境问题
        break;

      case R.id.rb_complaint_type_facility_management:
        complaintType = "0";
        break;

      case R.id.rb_complaint_type_owner_disputes:
        complaintType = "3";  //业主纠纷
        break;

      case R.id.rb_complaint_type_integrated_service:
        complaintType = "2";  //综合服务
        break;

      default:
        complaintType = "4";
        break;

    }
  }

  /**
   * 按下或滑动时隐藏软键盘.
   */
  boolean onScrollTouch(View view, MotionEvent event) {
    switch (event.getAction()) {
      //ACTION_DOWN表示按下去
      //ACTION_MOVE表示屏幕上有移动的操作，如拖动等
      case MotionEvent.ACTION_DOWN:
      case MotionEvent.ACTION_MOVE:
        hideSoftInput();
        break;
      default:
        break;
    }
    // Returning false leaves the event unconsumed, so the ScrollView still scrolls while the
    // keyboard hides.
    return false;
  }
}
