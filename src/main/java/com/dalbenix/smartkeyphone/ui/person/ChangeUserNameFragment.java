/*
 * Edits the user's name. initView fills the input from the "userName" argument. Submit checks the
 * trimmed text, posts it in a type 0 UserInfoUpdateEvent and pops back, and the subscriber decides
 * what to do with the new name.
 */
package com.dalbenix.smartkeyphone.ui.person;

import android.os.Bundle;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baideshi.community.R;
import com.renvafen.fragmentation.BaseFragment;
import com.renvafen.widget.AppTitleBar;
import com.dalbenix.smartkeyphone.bean.event.UserInfoUpdateEvent;
import com.dalbenix.smartkeyphone.util.ToastUtil;
import com.dalbenix.smartkeyphone.widget.ChangeUserInfoEdit;

import org.greenrobot.eventbus.EventBus;

public class ChangeUserNameFragment extends BaseFragment {

    @Bind(R.id.title_bar)
    AppTitleBar titleBar;

    @Bind(R.id.cv_edit_input_name)
    ChangeUserInfoEdit userName;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_change_user_name;
    }


    public static ChangeUserNameFragment newInstance(Bundle args) {
        ChangeUserNameFragment fragment = new ChangeUserNameFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setStatusBarColor(R.color.title_bar_color);
        titleBar.setLeftLayoutClickListener(this::onBackClick);

        String name = getArguments().getString("userName");
        // With no argument the box starts empty. Otherwise the cursor goes after the prefilled
        // text, ready for editing.
        if (name != null) {
            userName.getInputEdit().setText(name);
            userName.getInputEdit().setSelection(name.length());
        }
    }


    @OnClick(R.id.btn_submit)
    public void onClick() {
        String username = userName.getInputEdit().getText().toString().trim();
        if (username.isEmpty()) {
            ToastUtil.show(context, "输入不能为空!");
            return;
        }
        // Names that begin with a fixed reserved service-account prefix are refused. The check
        // runs on the trimmed text.
        if (username.startsWith("安家乐客服")) {
            ToastUtil.show(context, "抱歉,该名称已使用!");
            return;
        }
        // The non-short-circuit | still compares both lengths and gives the same result as ||.
        // Length counts UTF-16 chars: "ab" (2) passes, and "a" (1) or any 21-char name is refused.
        if (username.length() > 20 | username.length() < 2) {
            ToastUtil.show(context, "请输入2-20位的名称!");
            return;
        }

        UserInfoUpdateEvent event = new UserInfoUpdateEvent();
        event.name = username;
        // type 0 marks a name update, and only the name field is set.
        event.type = 0;
        EventBus.getDefault().post(event);
        pop();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }



    void onBackClick(View v) { pop(); }


}
