/*
 * Collects a group name and introduction, sends the name on to a contact-picking screen, and then
 * creates the group on the Hyphenate SDK and registers it with the app's presenter.
 * submitGroupName validates the name and starts GroupPickContactsFragment. A GroupCreateEvent
 * received on EventBus supplies the member ids, and onGroupCreateEvent runs createGroup2 on
 * TaskExecutor. createGroup2 re-reads both text fields, creates the SDK group, and passes the new
 * group id to NewGroupPresenter, whose onCreateSuccess or showError ends the flow. EventBus
 * registration lives between initView and onDestroyView.
 */
package com.hyphenate.chatui.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baideshi.community.R;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMGroupManager;
import com.hyphenate.chat.EMGroupOptions;
import com.hyphenate.exceptions.HyphenateException;
import com.renvafen.utils.ActivityHelper;
import com.renvafen.utils.LogUtil2;
import com.renvafen.widget.AppTitleBar;
import com.dalbenix.smartkeyphone.base.BasePresenter;
import com.dalbenix.smartkeyphone.base.MVPBaseFragment;
import com.dalbenix.smartkeyphone.bean.event.GroupCreateEvent;
import com.dalbenix.smartkeyphone.util.TaskExecutor;
import com.dalbenix.smartkeyphone.util.ToastUtil;
import com.dalbenix.smartkeyphone.util.UserDataManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 新建群组
 */
public class NewGroupFragment extends MVPBaseFragment implements NewGroupContract.NewGroupView {

    @Bind(R.id.title_bar)
    AppTitleBar titleBar;
    @Bind(R.id.et_group_name)
    EditText etGroupName;
    @Bind(R.id.et_group_introduce)
    EditText etGroupIntroduce;

    /**
     * Written by createGroup2 on the executor thread.
     */
    private String groupName;       //群组名称
    /**
     * Holds the group that the SDK returned from the most recent successful creation.
     */
    private EMGroup group;           //环信群组信息

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_new_group;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onGroupCreateEvent(GroupCreateEvent createEvent) {
        // A null event is ignored. createGroup2 makes a synchronous SDK call, so it goes to
        // TaskExecutor instead of running on the delivering thread.
        if (createEvent != null) {
            loadingDialog.show(getString(R.string.Is_to_create_a_group_chat));
            TaskExecutor.getInstance().execute(() -> createGroup2(createEvent));
        }
    }

    @Override
    public void onNetworkFailure() {
        loadingDialog.dismiss();
        ActivityHelper.showNetworkError(context);
    }

    @Override
    public void onServerFailure() {
        loadingDialog.dismiss();
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    protected NewGroupPresenter newPresenter() {
        return new NewGroupPresenter(context, this);
    }

    @Override
    public void onCreateSuccess() {
        loadingDialog.dismiss();
        LogUtil2.info("创建群成功................");
        ToastUtil.show(context, "创建群组成功!");
        // Posts the plain string "UpdateMyGroupData" so that String subscribers can refresh their
        // group lists before this screen pops.
        EventBus.getDefault().post("UpdateMyGroupData");
        pop();
    }

    @Override
    public void showError(String errorMsg) {
        loadingDialog.dismiss();
        // A null message is replaced by the generic try-again text.
        if (errorMsg == null) errorMsg = "创建群组失败,请稍后再试!";
        ToastUtil.show(context, errorMsg);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setStatusBarColor(R.color.title_bar_color);
        // Paired with the unregister in onDestroyView, so this fragment receives GroupCreateEvent
        // only while its view exists.
        EventBus.getDefault().register(this);
        titleBar.setLeftLayoutClickListener(this::onBackClick);
        titleBar.setRightTitleClickListener(this::onConfirmClick);
        showSoftInput(etGroupName);
    }

    void onConfirmClick(View view) {
        submitGroupName();
    }

    //确认创建群组
    private void submitGroupName() {
        String gName = etGroupName.getText().toString().trim();
        if (TextUtils.isEmpty(gName)) {
            ToastUtil.show(context, getString(R.string.Group_name_cannot_be_empty));
        } else if (gName.length() > 10) {
            ToastUtil.show(context, "群组名称不能超过10个字符");
        } else {
            // 进群组成员页面
            Bundle bundle = new Bundle();
            // The picker receives the name, but createGroup2 reads etGroupName again when it
            // creates the group.
            bundle.putString("groupName", gName);
            start(GroupPickContactsFragment.newInstance(bundle));
        }
    }

    //创建失败
    void onCreateError(HyphenateException e) {
        // Touches the dialog and shows a toast, so it must run on the UI thread; createGroup2
        // posts it there with runOnUiThread.
        loadingDialog.dismiss();
        ToastUtil.show(context, getString(R.string.Failed_to_create_groups) + e.getLocalizedMessage());
    }

    //创建群聊
    void createGroup2(GroupCreateEvent createEvent) {
        groupName = etGroupName.getText().toString().trim();
        String desc = etGroupIntroduce.getText().toString().trim();
        // A blank introduction is replaced by a default welcome text before it is sent to the SDK.
        if (desc.isEmpty()) desc = "欢迎加入该群!";
        // 调用sdk创建群组方法
        String reason = getString(R.string.invite_join_group) + groupName;
        String[] allMembers = createEvent.members;
        try {
            EMGroupOptions options = new EMGroupOptions();
            options.maxUsers = 500;
            options.inviteNeedConfirm = true;
            // Caps the group at 500 members, requires invitees to confirm, and makes the group
            // public with joins that need approval; the "500" passed to the presenter below
            // matches maxUsers.
            options.style = EMGroupManager.EMGroupStyle.EMGroupStylePublicJoinNeedApproval;
            group = EMClient.getInstance().groupManager().createGroup(groupName, desc, allMembers, reason, options);
            // Only a group that the SDK actually returned is registered with the presenter, using
            // the current user as owner.
            if (group != null) {
                LogUtil2.info("群id ： " + group.getGroupId() + "群介绍: " + group.getDescription());
                String ownerId = UserDataManager.getCurrentUserId();
                ((NewGroupPresenter) presenter).createGroup(ownerId, group.getGroupId(), groupName, "1", "500", group.getDescription());
            }
        } catch (final HyphenateException e) {
            // The catch block runs on the executor thread, so the error handling is moved back to
            // the UI thread.
            activity.runOnUiThread(() -> onCreateError(e));
        }
    }

    /**
     * 左上角返回监听
     * @param view
     */
    void onBackClick(View view) {
        pop();
    }
}
