/*
 * Screen for sending a friend request, with an optional reason of at most 20 characters, to the
 * contact whose id arrives as the easeId argument. initView wires the title bar's back and send
 * actions and subscribes to text changes in the reason box, and initData shows the current user's
 * avatar. onSendClick checks the trimmed reason, shows the loading dialog and runs the blocking
 * SDK call on TaskExecutor. It then posts a success or error runnable back to the UI thread.
 * onSendSucceeded and onSendFailed each dismiss the dialog and show a toast, and only success pops
 * the screen.
 */
package com.dalbenix.smartkeyphone.ui.contacts;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baideshi.community.R;
import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.renvafen.fragmentation.BaseFragment;
import com.renvafen.utils.ActivityHelper;
import com.renvafen.widget.AppTitleBar;
import com.dalbenix.smartkeyphone.util.TaskExecutor;
import com.dalbenix.smartkeyphone.util.ToastUtil;
import com.dalbenix.smartkeyphone.util.UserDataManager;

public class AddFriendVerifyFragment extends BaseFragment {
    private String easeId;
    @Bind(R.id.et_friend_reason)
    EditText etFriendReason;
    @Bind(R.id.iv_user_avatar)
    ImageView ivUserAvatar;
    /**
     * Written on the UI thread before the task is queued, then read by the worker lambda; when it
     * is empty, the default request text is sent instead.
     */
    private String reason = "";
    @Bind(R.id.title_bar)
    AppTitleBar titleBar;
    @Bind(R.id.tv_text_count)
    TextView tvTextCount;

    public static AddFriendVerifyFragment newInstance(Bundle bundle) {
        AddFriendVerifyFragment addFriendVerifyFragment = new AddFriendVerifyFragment();
        addFriendVerifyFragment.setArguments(bundle);
        return addFriendVerifyFragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_add_friend_verify;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    void onSendSucceeded() {
        loadingDialog.dismiss();
        ToastUtil.show(activity, getString(R.string.send_successful));
        pop();
    }

    @Override
    protected void initData(Bundle bundle) {
        super.initData(bundle);
        String photoUrl = UserDataManager.getCurrentUser().getPhotoUrl();
        ActivityHelper.loadImage(activity, ivUserAvatar, photoUrl, R.drawable.ic_neighbor_action_avatar);
    }

    void onBackClick(View view) {
        pop();
    }

    @Override
    protected void initView(Bundle bundle) {
        setStatusBarColor(R.color.title_bar_color);
        titleBar.setLeftLayoutClickListener(AddFriendVerifyClickListener.create(this));
        // Requires arguments supplied through newInstance; a fragment built without a bundle has
        // null arguments here.
        easeId = getArguments().getString("easeId");
        titleBar.setRightTitleClickListener(AddFriendVerifySendClickListener.create(this));
        RxTextView.textChanges(etFriendReason).subscribe(AddFriendSearchConsumer.create(this));
    }

    void onSendClick(View view) {
        reason = etFriendReason.getText().toString().trim();
        // The check runs on the trimmed text, so surrounding spaces never count toward the
        // 20-character limit.
        if (reason.length() > 20) {
            ToastUtil.show(activity, "您输入的最大字符超过限制哦!");
            return;
        }
        loadingDialog.show("正在发送...");
        // Looked up before the task starts and used as the message when the reason is empty.
        String string = getString(R.string.Add_a_friend);
        // The SDK call blocks, so it runs on TaskExecutor while the dialog shown above stays up.
        TaskExecutor.getInstance().execute(() -> {
            try {
                EMClient.getInstance().contactManager().addContact(easeId, !reason.isEmpty() ? reason : string);
                activity.runOnUiThread(AddFriendSuccessRunnable.create(this));
            } catch (HyphenateException e) {
                activity.runOnUiThread(AddFriendErrorRunnable.create(this, e));
            }
        });
    }

    void onSendFailed(HyphenateException e) {
        loadingDialog.dismiss();
        ToastUtil.show(activity, getString(R.string.Request_add_buddy_failure) + e.getMessage());
    }

    void updateTextCount(CharSequence charSequence) throws Exception {
        // Lengths over 20 leave the counter unchanged; for example, 7 characters show 13 and 20
        // characters show 0.
        if (charSequence != null && charSequence.length() <= 20) {
            tvTextCount.setText(String.valueOf(20 - charSequence.length()));
        }
    }
}
