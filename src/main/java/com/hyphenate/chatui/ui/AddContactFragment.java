/*
 * Lets the user search for another user by a typed keyword and start a friend request. The title
 * bar's right button sends the trimmed text to UserInfoPresenter. The presenter answers through
 * the ProfileDataListener callbacks, each of which closes the loading dialog; on success the found
 * id is stored and the result row is shown. Tapping that row checks the id against the current
 * user, existing friends and the blacklist before opening AddFriendVerifyFragment with it.
 */
package com.hyphenate.chatui.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baideshi.community.R;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.domain.EaseUser;
import com.renvafen.utils.ActivityHelper;
import com.renvafen.utils.LogUtil2;
import com.renvafen.widget.AppTitleBar;
import com.dalbenix.smartkeyphone.base.BasePresenter;
import com.dalbenix.smartkeyphone.base.MVPBaseFragment;
import com.dalbenix.smartkeyphone.ui.contacts.AddFriendVerifyFragment;
import com.dalbenix.smartkeyphone.util.ToastUtil;
import com.dalbenix.smartkeyphone.util.UserDataManager;

/**
 * 添加好友
 */
public class AddContactFragment extends MVPBaseFragment implements UserProfileCallback.ProfileDataListener {

    @Bind(R.id.title_bar)
    AppTitleBar titleBar;
    @Bind(R.id.et_search_name)
    EditText etSearchName;
    @Bind(R.id.rl_user)
    RelativeLayout searchedUserLayout;
    @Bind(R.id.iv_user_avatar)
    ImageView ivUserAvatar;
    @Bind(R.id.tv_user_name)
    TextView tvUserName;

    /**
     * Stays null until a search succeeds and is replaced by each later success; failure callbacks
     * leave it and the visible row unchanged.
     */
    private String searchedEaseId;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_add_contact;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitleBarColor(R.color.title_bar_color);

        // The left title-bar button closes this screen by popping the fragment.
        titleBar.setLeftLayoutClickListener(v -> pop());
        showSoftInput(etSearchName);
        titleBar.setRightTitleClickListener(v -> {
            // Trimming makes whitespace-only input count as empty, so it gets the reminder toast
            // instead of a search.
            String keyword = etSearchName.getText().toString().trim();
            if (TextUtils.isEmpty(keyword)) {
                ActivityHelper.showToast(context, "您忘了输入好友的手机号哦");
            } else {
                // The dialog opens before the request, and every presenter callback below
                // dismisses it.
                loadingDialog.show("正在搜索好友");
                ((UserInfoPresenter) presenter).loadUser(keyword);
            }
        });
    }

    @Override
    protected BasePresenter createPresenter() {
        return buildPresenter();
    }

    /**
     * It is kept separate from createPresenter and typed as UserInfoPresenter, so an override
     * still satisfies the cast in initView.
     */
    protected UserInfoPresenter buildPresenter() {
        return new UserInfoPresenter(context, this);
    }

    /**
     * The view binder attaches this handler to the result row.
     */
    @OnClick(R.id.rl_user)
    public void onClick() {
        // The checks run in order and the first match shows a toast and stops; equals is called on
        // the current user, so a null id does not fail here.
        if (EMClient.getInstance().getCurrentUser().equals(searchedEaseId)) {
            ActivityHelper.showToast(context, getString(R.string.not_add_myself));
            return;
        }

        if (UserDataManager.isNormalUser(searchedEaseId)) {
            ActivityHelper.showToast(context, getString(R.string.This_user_is_already_your_friend));
            return;
        }

        // Users in the blacklist cannot be added from this screen.
        if (EMClient.getInstance().contactManager().getBlackListUsernames().contains(searchedEaseId)) {
            ActivityHelper.showToast(context, getString(R.string.user_already_in_contactlist));
            return;
        }

        // Only a successful search leads on to verification; the id is passed under the key
        // "easeId".
        if (searchedEaseId != null) {
            LogUtil2.log("添加好友环信id>>>>>>>>" + searchedEaseId);
            Bundle args = new Bundle();
            args.putString("easeId", searchedEaseId);
            start(AddFriendVerifyFragment.newInstance(args));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding releases the bound view fields once the view is gone.
        ButterKnife.unbind(this);
    }

    @Override
    public void onUserLoaded(EaseUser user) {
        loadingDialog.dismiss();
        // The id is saved before the row appears, so a tap on the row acts on this user.
        searchedEaseId = user.getTEaseMobID();
        searchedUserLayout.setVisibility(View.VISIBLE);
        ActivityHelper.loadImage(context, ivUserAvatar,
                user.getPhotoUrl(), R.drawable.ease_default_avatar, 10);
        tvUserName.setText(user.getName());
    }

    @Override
    public void onLoadFailed(String errorMsg) {
        loadingDialog.dismiss();
        // A null message falls back to a default "user does not exist" text.
        ToastUtil.showFailure(context, errorMsg == null ? "不存在此用户!" : errorMsg);
    }

    @Override
    public void onNetworkFailure() {
        loadingDialog.dismiss();
        ActivityHelper.showNetworkError(context);
    }

    @Override
    public void onServerFailure() {
        // A server failure only closes the dialog and shows no message.
        loadingDialog.dismiss();
    }
}
