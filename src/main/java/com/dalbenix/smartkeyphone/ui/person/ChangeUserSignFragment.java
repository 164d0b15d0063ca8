/*
 * Edits the user's personal signature. initView prefills the input from the "userSign" argument.
 * Submit trims the text, requires it to be non-empty and at most 20 chars, posts it in a type 5
 * UserInfoUpdateEvent, and pops back.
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

public class ChangeUserSignFragment extends BaseFragment {


    @Bind(R.id.title_bar)
    AppTitleBar titleBar;

    @Bind(R.id.cv_edit_input_sign)
    ChangeUserInfoEdit cvEditInputSign;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_change_user_sign;
    }

    public static ChangeUserSignFragment newInstance(Bundle args) {
        ChangeUserSignFragment fragment = new ChangeUserSignFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setStatusBarColor(R.color.title_bar_color);
        titleBar.setLeftLayoutClickListener(this::onBackClick);

        // With no argument the box starts empty. Otherwise the cursor is placed after the
        // prefilled text.
        String userSign = getArguments().getString("userSign");
        if (userSign != null) {
            cvEditInputSign.getInputEdit().setText(userSign);
            cvEditInputSign.getInputEdit().setSelection(userSign.length());
        }

    }


    @OnClick(R.id.btn_submit)
    public void onClick() {
        String sign = cvEditInputSign.getInputEdit().getText().toString().trim();
        // Unlike the name screens, this one has no lower bound and no reserved prefix, so a single
        // character is accepted.
        if (sign.isEmpty()) {
            ToastUtil.show(context, "请输入个性签名!");
            return;
        }
        // The limit is checked on the trimmed text: 20 chars pass and 21 are refused.
        if (sign.length() > 20) {
            ToastUtil.show(context, "个性签名长度过长!");
            return;
        }

        UserInfoUpdateEvent event = new UserInfoUpdateEvent();
        event.sign = sign;
        // type 5 marks a signature update, and only the sign field is set.
        event.type = 5;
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
