/*
 * Screen for asking to join a group, whose id arrives as the groupId argument, with a reason of at
 * most 70 characters. The fragment is its own TextWatcher and uses only onTextChanged, to show how
 * many characters remain. onSendClick checks the trimmed reason, shows the loading dialog and
 * queues AddGroupStartRunnable on TaskExecutor. sendJoinRequest makes the blocking
 * applyJoinToGroup call and posts one runnable on success and another on HyphenateException.
 * onSendSucceeded and onSendFailed both dismiss the dialog, and only success pops the screen.
 */
package com.dalbenix.smartkeyphone.ui.contacts;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baideshi.community.R;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.exceptions.HyphenateException;
import com.renvafen.fragmentation.BaseFragment;
import com.renvafen.utils.ActivityHelper;
import com.renvafen.utils.LogUtil2;
import com.renvafen.widget.AppTitleBar;
import com.dalbenix.smartkeyphone.util.TaskExecutor;
import com.dalbenix.smartkeyphone.util.ToastUtil;
import com.dalbenix.smartkeyphone.util.UserDataManager;

public class AddGroupVerifyFragment extends BaseFragment implements TextWatcher {
    @Bind(R.id.et_group_reason)
    EditText etGroupReason;
    private String groupId;
    @Bind(R.id.iv_group_avatar)
    ImageView ivGroupAvatar;
    /**
     * Set on the UI thread in onSendClick and read by sendJoinRequest on the worker; the trimmed
     * text is sent as it is, even when empty.
     */
    private String reason = "";
    @Bind(R.id.title_bar)
    AppTitleBar titleBar;
    @Bind(R.id.tv_text_count)
    TextView tvTextCount;

    /**
     * Shows the current user's photo in the group avatar view; getCurrentUser must not return null
     * here.
     */
    private void loadAvatar() {
        EaseUser user = UserDataManager.getCurrentUser();
        ActivityHelper.loadImage(activity, ivGroupAvatar, user.getPhotoUrl(), R.drawable.ic_neighbor_action_avatar);
    }

    public static AddGroupVerifyFragment newInstance(Bundle bundle) {
        AddGroupVerifyFragment addGroupVerifyFragment = new AddGroupVerifyFragment();
        addGroupVerifyFragment.setArguments(bundle);
        return addGroupVerifyFragment;
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_add_group_verify;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Runs each time the fragment becomes visible, so the image is reloaded every time rather
        // than once.
        loadAvatar();
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // There is no upper bound here, so 75 characters show -5 until the text is shortened.
        tvTextCount.setText(String.valueOf(70 - charSequence.length()));
    }

    // Runs on a worker thread; the result is posted back to the UI thread.
    void sendJoinRequest() {
        try {
            EMClient.getInstance().groupManager().applyJoinToGroup(groupId, reason);
            activity.runOnUiThread(AddGroupShowRunnable.create(this));
        } catch (HyphenateException e) {
            e.printStackTrace();

            LogUtil2.error("环信错误信息>>>>>>>>" + e.getMessage());
            activity.runOnUiThread(AddGroupHideRunnable.create(this));
        }
    }

    void onBackClick(View view) {
        pop();
    }

    void onSendFailed() {
        loadingDialog.dismiss();
        ToastUtil.show(activity, "请求发送失败，请重试!");
    }

    void onSendSucceeded() {
        loadingDialog.dismiss();
        ToastUtil.showSuccess(activity, "请求发送成功，等待管理员审核!");
        pop();
    }

    @Override
    protected void initView(Bundle bundle) {
        setStatusBarColor(R.color.title_bar_color);
        titleBar.setLeftLayoutClickListener(AddGroupClickListener.create(this));
        // Requires arguments from newInstance; without a bundle, getArguments returns null and
        // this line throws.
        groupId = getArguments().getString("groupId");
        LogUtil2.info("群id>>>>>>" + groupId);
        titleBar.setRightTitleClickListener(AddGroupSubmitClickListener.create(this));
        etGroupReason.addTextChangedListener(this);
    }

    void onSendClick(View view) {
        LogUtil2.info("点击了发送................");
        reason = etGroupReason.getText().toString().trim();
        // The limit is checked after trimming and matches the 70 used by the counter.
        if (reason.length() > 70) {
            ToastUtil.show(activity, "您输入的最大字符超过限制哦!");
            return;
        }
        loadingDialog.show("正在发送");
        TaskExecutor.getInstance().execute(AddGroupStartRunnable.create(this));
    }
}
