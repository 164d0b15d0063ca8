/*
 * Lists the indoor units bound to the current user, loaded through IndoorListPresenter, and
 * handles the actions the adapter reports for each item. initData asks the presenter for the list
 * by the current user id. The presenter answers through showIndoorList, onLoadError,
 * onNetworkFailure or onServerFailure, which set the LoadingDataView state and, on success, build
 * a new IndoorAdapter. Item taps open IndoorDetailFragment, onIndoorClick opens a chat,
 * onIndoorEdit starts a video call, and onIndoorDelete lets the user take or pick photos that are
 * sent as image messages to that unit. The fragment registers with EventBus in initView and
 * reloads when the string "IndoorMonitorStatusChange" is posted.
 */
package com.dalbenix.smartkeyphone.ui.contacts;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baideshi.community.R;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chatui.ui.ChatFragment;
import com.renvafen.adapter.recyclerview.ListAdapter2;
import com.renvafen.utils.ActivityHelper;
import com.renvafen.utils.LogUtil2;
import com.renvafen.widget.ActionSheetDialog;
import com.renvafen.widget.AppTitleBar;
import com.renvafen.widget.LoadingDataView;
import com.dalbenix.smartkeyphone.adapter.IndoorAdapter;
import com.dalbenix.smartkeyphone.base.BasePresenter;
import com.dalbenix.smartkeyphone.base.MVPBaseFragment;
import com.dalbenix.smartkeyphone.bean.IndoorListByUserId;
import com.dalbenix.smartkeyphone.util.TaskExecutor;
import com.dalbenix.smartkeyphone.util.ToastUtil;
import com.dalbenix.smartkeyphone.util.UserDataManager;
import com.dalbenix.smartkeyphone.util.CommonUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 功能：通讯录-室内分机列表
 */

public class IndoorListFragment extends MVPBaseFragment
    implements ListAdapter2.OnItemClickListener, LoadingDataView.OnRefreshDataListener,
    IndoorListContract.IndoorListView {

  @Bind(R.id.title_bar)
  AppTitleBar titleBar;
  @Bind(R.id.rv_indoor)
  RecyclerView rvIndoor;
  @Bind(R.id.fl_loading_data)
  LoadingDataView flLoadingData;

  /**
   * Set in onIndoorDelete. onActivityResult acts only while this is non-null, and handlePickResult
   * sends the photos to its easeId.
   */
  private IndoorListByUserId selectedIndoor = null;

  /**
   * Replaced on each successful non-empty load. onItemClick reads items from it by position.
   */
  private IndoorAdapter adapter;

  /**
   * A new adapter is built on every load. It receives the presenter cast to IndoorListPresenter,
   * uses a vertical linear layout, and reports item clicks back to this fragment.
   */
  private void showIndoorList2(List<IndoorListByUserId> indoorList) {
    LogUtil2.d("室内分机列表大小: "+indoorList.size());
    adapter = new IndoorAdapter(context,indoorList,R.layout.recycler_item_indoor_view,(IndoorListPresenter) presenter);
    //创建一个布局管理对象
    LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    //关联布局管理器对象
    rvIndoor.setLayoutManager(layoutManager);
    //RecyclerView 属性关联适配器
    rvIndoor.setAdapter(adapter);
    //指定RecyclerView 点击事件为IndoorListFragment类中的点击事件
    adapter.setOnItemClickListener(this);
  }

  public static IndoorListFragment newInstance(Bundle bundle) {
    IndoorListFragment fragment = new IndoorListFragment();
    fragment.setArguments(bundle);
    return fragment;
  }

  /**
   * Starts an outgoing video call through CallLauncher.startVideoCall, with isComingCall false.
   */
  private void startCall(String easeId,String userName,String photoUrl) {
    Intent intent=new Intent()
            .putExtra("easeId",easeId)
            .putExtra("userName",userName)
            .putExtra("photoUrl",photoUrl)
            .putExtra("isComingCall",false);
    com.hyphenate.chatui.call.helper.CallLauncher.startVideoCall(activity, intent);
  }

  @Override
  protected BasePresenter createPresenter() {
    // Delegates to newPresenter, which a subclass can override. The casts elsewhere in this class
    // require the result to be an IndoorListPresenter.
    return newPresenter();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_indoor_list;
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // The result is ignored if the user cancelled or no unit was selected. Otherwise reading the
    // files and sending them run on the TaskExecutor instead of the calling thread.
    if (selectedIndoor != null && resultCode == Activity.RESULT_OK) {
      TaskExecutor.getInstance().execute(() -> handlePickResult(requestCode, data));
    }
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    ButterKnife.unbind(this);
    // This undoes the register in initView. EventBus throws if the same subscriber is registered
    // twice, so a later initView on this instance depends on this call.
    EventBus.getDefault().unregister(this);
  }

  @Override
  public void onNetworkFailure() {
    // Presenter callbacks can arrive after onDestroyView has nulled the views, hence the null
    // check.
    if (flLoadingData != null) {
      flLoadingData.setState(LoadingDataView.STATE_NETWORK_ERROR);
      // Besides showing the network error state, this opens the device's network settings.
      ActivityHelper.openNetworkSettings(context);
    }
  }

  @Override
  public void onServerFailure() {
    if (flLoadingData != null) {
      flLoadingData.setState(LoadingDataView.STATE_SERVER_ERROR);
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void updateAction(String action) {
    // Any other posted String is ignored.
    switch (action) {
      case "IndoorMonitorStatusChange":
        // The list is reloaded only while the view is bound and a presenter exists.
        if (flLoadingData != null) {
          if (presenter != null) {
            String userId = UserDataManager.getCurrentUserId();
            ((IndoorListPresenter) presenter).loadIndoorList(userId);
          }
        }
        break;
      default:
        break;
    }
  }

  @Override
  public void onRefreshData() {
    // The loading state is shown first. The result then arrives through showIndoorList or one of
    // the failure callbacks.
    flLoadingData.setState(LoadingDataView.STATE_LOADING);
    String userId = UserDataManager.getCurrentUserId();
    ((IndoorListPresenter) presenter).loadIndoorList(userId);
  }

  /**
   * The selected index is ignored. This method is used as the camera item's listener in
   * onIndoorDelete.
   */
  void onTakePhotoChosen(int selected) {
    startCamera();
  }

  @Override
  protected void initData(Bundle savedInstanceState) {
    super.initData(savedInstanceState);

    String userId = UserDataManager.getCurrentUserId();
    ((IndoorListPresenter) presenter).loadIndoorList(userId);
  }

  @Override
  public void onIndoorEdit(IndoorListByUserId indoor) {
    if (!EMClient.getInstance().isConnected()) {
      ToastUtil.showError(context, getString(R.string.not_connect_to_chat_server));
      return;
    }

    // A video call starts only when the camera flag is "1"; for any other value, including null,
    // only the toast is shown.
    if ("1".equals(indoor.getVideoCamera())){
      startCall(indoor.getEaseId(),indoor.getName(),indoor.getPhoto());
    }
    else {
      ToastUtil.showError(context, "室内分机暂未开启监控功能，请在室内分机上开启再试!");
    }
  }

  @Override
  public void onIndoorDelete(IndoorListByUserId indoor) {
    // The unit is stored before the sheet opens so the later activity result knows which unit to
    // send to.
    selectedIndoor = indoor;

    //选择面板
    new ActionSheetDialog(context)
        .builder()
        .setCancelable(false)
        .setCanceledOnTouchOutside(false)
        .addSheetItem("拍一张照片", ActionSheetDialog.SheetItemColor.Blue,
            this::onTakePhotoChosen)
        .addSheetItem("从相册选取图片", ActionSheetDialog.SheetItemColor.Blue,
            this::openAlbum)
        .show();
  }

  protected IndoorListPresenter newPresenter() {
    return new IndoorListPresenter(context, this);
  }

  void openAlbum(int selected) {
    startAlbum(3, false);
  }

  /**
   * Runs on the TaskExecutor thread. For REQUEST_ALBUM, paths come from the "select_result" extra
   * and only files that exist are kept; null data sends nothing. Any other request code is treated
   * as the camera and uses photoFile if it exists. When nothing is collected, the send loop does
   * not run.
   */
  void handlePickResult(int requestCode, Intent data) {
    List<File> fileList = new ArrayList<>();
    if (requestCode == REQUEST_ALBUM) {
      LogUtil2.d("从相册选...............");
      if (data != null) {
        List<String> paths = data.getStringArrayListExtra("select_result");
        for (String path : paths) {
          File file = new File(path);
          if (file.exists()) {
            fileList.add(file);
          }
        }
      }
    } else {
      LogUtil2.d("拍一张...............");
      if (photoFile != null && photoFile.exists()) {
        String path = photoFile.getAbsolutePath();
        // The file is rebuilt from its absolute path and checked again. If it is gone, the method
        // returns before sending anything.
        File file = new File(path);
        if (file.exists()) {
          fileList.add(file);
        } else {
          return;
        }
      }
    }

    for (File file : fileList) {
      // 创建一个文件消息
      EMMessage message = EMMessage.createImageSendMessage(file.getAbsolutePath(), false, selectedIndoor.getEaseId());

      // Every photo sent from here carries the string attribute ADD_PHOTO with the same value.
      message.setAttribute("ADD_PHOTO", "ADD_PHOTO");

      // 设置一个回调
      message.setMessageStatusCallback(new EMCallBack() {
        @Override
        public void onSuccess() {
          activity.runOnUiThread(() -> handleSuccess());
        }

        @Override
        public void onError(int i, String s) {
          LogUtil2.e("发送失败>>>>" + s);
          activity.runOnUiThread(() -> handleFailure());
        }

        @Override
        public void onProgress(int i, String s) {
          LogUtil2.d("上传进度>>>" + i);
          activity.runOnUiThread(() -> handleProgress(i));
        }

        void handleFailure() {
          activity.hideLoading();
          ToastUtil.showFailure(context, "上传失败，请重试!");
        }

        void handleSuccess() {
          LogUtil2.d("onSuccess..............");
          activity.hideLoading();
          ToastUtil.showSuccess(context, "传送照片成功!");
        }

        void handleProgress(int progress) {
          // For example, progress 42 gives "正在上传: 42%" ("uploading: 42%"); the %% produces a
          // literal percent sign.
          activity.showLoading(String.format("正在上传: %1$s%%", progress));
        }
      });

      // 发送消息
      EMClient.getInstance().chatManager().sendMessage(message);
    }
  }

  @Override
  protected void initView(Bundle savedInstanceState) {
    setTitleBarColor(R.color.title_bar_color);
    // The title bar's left area pops this fragment through onBackClick.
    titleBar.setLeftLayoutClickListener(this::onBackClick);

    //注册EventBus
    EventBus.getDefault().register(this);

    // This title is shown when showIndoorList sets STATE_EMPTY. Registering this fragment as the
    // refresh listener routes refresh requests to onRefreshData.
    flLoadingData.setEmptyDataTitle("您还没有绑定室内分机哦!");
    flLoadingData.setOnRefreshDataListener(this);
  }

  void onBackClick(View view) {
    pop();
  }

  @Override
  public void onItemClick(View view, int position) {
    // adapter is set by showIndoorList2, and the clicks come from that adapter, so it exists
    // whenever this is called.
    IndoorListByUserId indoor = adapter.getItem(position);
    if (indoor!=null){
      Bundle bundle=new Bundle();
      bundle.putParcelable("IndoorInfo",indoor);
      start(IndoorDetailFragment.newInstance(bundle));
    }
  }

  @Override
  public void onIndoorClick(IndoorListByUserId indoor) {
    if (!EMClient.getInstance().isConnected()) {
      ToastUtil.showError(context, getString(R.string.not_connect_to_chat_server));
      return;
    }

    String easeId = indoor.getEaseId();
    // If easeId is null, the tap does nothing.
    if (easeId != null) {
      Bundle bundle = new Bundle();
      bundle.putInt("chatType", 1);
      bundle.putString("easeId", easeId);
      bundle.putString("photoUrl", indoor.getPhoto());
      bundle.putString("userName", indoor.getName());
      start(ChatFragment.newInstance(bundle));
    }
  }

  @Override
  public void onLoadError(String message) {
    if (flLoadingData != null) {
      flLoadingData.setState(LoadingDataView.STATE_SERVER_ERROR);
    }
  }

  @Override
  public void showIndoorList(List<IndoorListByUserId> indoorList) {
    // CONTENT is set first, then replaced with EMPTY when the list is null or empty. For example,
    // an empty result ends in STATE_EMPTY and leaves the previous adapter on the recycler view.
    if (flLoadingData != null) {
      flLoadingData.setState(LoadingDataView.STATE_CONTENT);
      if (CommonUtils.isListNotEmpty(indoorList)) {
        showIndoorList2(indoorList);
      } else {
        flLoadingData.setState(LoadingDataView.STATE_EMPTY);
      }
    }
  }
}
