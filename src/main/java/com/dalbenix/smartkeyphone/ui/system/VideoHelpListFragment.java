/*
 * A help screen that lists guide videos and plays the tapped one. initData shows a loading dialog
 * and asks VideoHelpPresenter for platform "1"; the presenter then calls onVideoListLoaded,
 * onVideoLoadFailed or a failure hook, each of which dismisses the dialog. The apply icon leads to
 * community selection with IsKeyApply set, unless the current user has no name, in which case a
 * dialog offers the user info screen.
 */
package com.dalbenix.smartkeyphone.ui.system;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baideshi.community.R;
import com.hyphenate.easeui.ui.EaseVideoPlayActivity;
import com.renvafen.utils.LoadingDialogHelper;
import com.renvafen.utils.LogUtil2;
import com.renvafen.utils.ActivityHelper;
import com.renvafen.widget.AlertDialogBuilder;
import com.dalbenix.smartkeyphone.adapter.GuideVideoAdapter;
import com.dalbenix.smartkeyphone.base.MVPBaseFragment;
import com.dalbenix.smartkeyphone.bean.GuideVideoBean;
import com.dalbenix.smartkeyphone.ui.community.SwitchCommunityFragment;
import com.dalbenix.smartkeyphone.ui.person.UserInfoFragment;
import com.dalbenix.smartkeyphone.util.CommonUtils;
import com.dalbenix.smartkeyphone.util.ToastUtil;
import com.dalbenix.smartkeyphone.util.UserDataManager;

import java.util.List;

/**
 * 描述：使用帮助界面
 */

public class VideoHelpListFragment extends MVPBaseFragment implements AdapterView.OnItemClickListener,
        VideoHelpContract.VideoHelpView {
    @Bind(R.id.lv_help_video)
    ListView lvHelpVideo;

    /**
     * Created on the first non-empty list and kept for later loads.
     */
    private GuideVideoAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_video_help_list;
    }

    @OnClick(R.id.iv_key_help_video_apply)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_key_help_video_apply:
                // TextUtils.isEmpty treats null and "" alike, so a user with either name gets the
                // dialog instead of the key application flow.
                if (TextUtils.isEmpty(UserDataManager.getCurrentUser().getName())) {
                    new AlertDialogBuilder(context).setup().setCancelable(false)
                            .setTitle("温馨提示")
                            .setMessage("为了便于业主对您的身份进行验证，请先完善您的真实姓名!")
                            .setPositiveButton("去设置", this::goToUserInfo)
                            .setNegativeButton(getString(R.string.cancel), null).show();
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("IsKeyApply", true);
                    start(SwitchCommunityFragment.newInstance(bundle));
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Rows with no bean or no video URL do nothing; the video description is sent as the
        // player's title extra.
        GuideVideoBean bean = adapter.getItem(position);
        if (bean != null && bean.getVideoUrl() != null) {
            startActivity(new Intent(context, EaseVideoPlayActivity.class)
                    .putExtra("VideoUrl", bean.getVideoUrl())
                    .putExtra("VideoTitle", bean.getVideoDescribe()));
        }
    }

    @Override
    public void onNetworkFailure() {
        loadingDialog.dismiss();
        // A network failure also shows the shared network error, whereas a server failure only
        // closes the dialog.
        ActivityHelper.showNetworkError(context);
    }

    @Override
    public void onServerFailure() {
        loadingDialog.dismiss();
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        // Hides the loading dialog while this fragment is covered and shows it again in
        // onSupportVisible, so a running load keeps its dialog without drawing over other screens.
        LoadingDialogHelper.setHidden(true, loadingDialog);
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        LoadingDialogHelper.setHidden(false, loadingDialog);
    }

    @Override
    protected VideoHelpPresenter createPresenter() {
        // Returning VideoHelpPresenter matches the cast applied to presenter in initData.
        return new VideoHelpPresenter(context, this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // This dialog is dismissed by each of the four result callbacks.
        loadingDialog.show("加载视频");
        ((VideoHelpPresenter) presenter).loadVideos("1");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitleBarColor(R.color.key_video_help_bg_color);
    }

    void goToUserInfo(View view) {
        start(new UserInfoFragment());
    }

    @Override
    public void onVideoListLoaded(List<GuideVideoBean> data) {
        loadingDialog.dismiss();
        // If CommonUtils.isListNotEmpty rejects the list, nothing is shown and no message appears.
        if (CommonUtils.isListNotEmpty(data)) {
            showVideos(data);
        }
    }

    @Override
    public void onVideoLoadFailed(String msg) {
        LogUtil2.error("获取帮助视频失败.........." + msg);
        loadingDialog.dismiss();
        ToastUtil.show(context, "获取帮助视频失败!");
    }

    private void showVideos(List<GuideVideoBean> data) {
        // The first load builds the adapter over data and wires row taps to onItemClick; later
        // loads only notify the existing adapter.
        if (adapter == null) {
            adapter = new GuideVideoAdapter(context, data, R.layout.list_item_key_help_video_view);
            lvHelpVideo.setAdapter(adapter);
            lvHelpVideo.setOnItemClickListener(this);
        } else {
            adapter.notifyDataSetChanged();
        }
    }
}
