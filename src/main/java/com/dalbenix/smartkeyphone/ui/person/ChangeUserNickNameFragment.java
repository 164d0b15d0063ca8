/*
 * Edits the user's nickname. initView prefills the input from the "nikeName" argument. Submit
 * trims the text and rejects it when empty, when it starts with a reserved prefix, or when it
 * falls outside 2 to 20 chars. It then posts the nickname in a type 1 UserInfoUpdateEvent and pops
 * back.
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

public class ChangeUserNickNameFragment extends BaseFragment {

    @Bind(R.id.title_bar)
    AppTitleBar titleBar;

    @Bind(R.id.cv_edit_input_nickname)
    ChangeUserInfoEdit userNickName;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_change_user_nickname;
    }


    public static ChangeUserNickNameFragment newInstance(Bundle args) {
        ChangeUserNickNameFragment fragment = new ChangeUserNickNameFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setStatusBarColor(R.color.title_bar_color);
        titleBar.setLeftLayoutClickListener(this::onBackClick);
        // The key is spelled "nikeName", so a caller using any other spelling gets an empty box.
        // The cursor is placed after the prefilled text.
        String nickname = getArguments().getString("nikeName");
        if (nickname != null) {
            userNickName.getInputEdit().setText(nickname);
            userNickName.getInputEdit().setSelection(nickname.length());
        }
    }

    @OnClick(R.id.btn_submit)
    public void onClick() {
        String nickname = userNickName.getInputEdit().getText().toString().trim();
        if (nickname.isEmpty()) {
            ToastUtil.show(context, "输入不能为空!");
            return;
        }
        // Nicknames that begin with a fixed reserved service-account prefix are refused, checked
        // after trimming.
        if (nickname.startsWith("明远通客服")) {
            ToastUtil.show(context, "抱歉,该昵称已使用!");
            return;
        }
        // Both bounds are checked on the trimmed text. For example, "  x  " trims to "x" (1 char)
        // and is refused, while 20 chars pass.
        if (nickname.length() > 20 | nickname.length() < 2) {
            ToastUtil.show(context, "请输入2-20位的昵称!");
            return;
        }

        UserInfoUpdateEvent event = new UserInfoUpdateEvent();
        event.nickname = nickname;
        // type 1 marks a nickname update, and only the nickname field is set.
        event.type = 1;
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
