/*
 * Edits a group name or the user's group card and hands the text back to the fragment that opened
 * this page. initView fills in the title, hint and current value from the title and data
 * arguments. The right title button checks the trimmed input, returns it under data with
 * setFragmentResult and then pops.
 */
package com.hyphenate.chatui.ui;

import android.os.Bundle;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baideshi.community.R;
import com.renvafen.fragmentation.BaseFragment;
import com.renvafen.widget.AppTitleBar;
import com.dalbenix.smartkeyphone.util.ToastUtil;
import com.dalbenix.smartkeyphone.widget.ChangeUserInfoEdit;

/**
 * 群名称编辑页面
 */
public class GroupNameEditFragment extends BaseFragment {
    @Bind(R.id.title_bar)
    AppTitleBar titleBar;
    @Bind(R.id.cv_edit_input_name)
    ChangeUserInfoEdit editText;

    public static GroupNameEditFragment newInstance(Bundle args) {
        GroupNameEditFragment fragment = new GroupNameEditFragment();
        fragment.setArguments(args);
        return fragment;
    }

    void onBackClick(View view) {
        pop();
    }

    void onConfirmClick(View view) {
        // The input is trimmed, so text made only of spaces counts as empty and is rejected with a
        // toast.
        String value = editText.getInputEdit().getText().toString().trim();
        if (value.isEmpty()) {
            ToastUtil.showToast(mContext, "请输入名称!");
            return;
        }

        Bundle result = new Bundle();
        result.putString("data", value);
        // Result code -1 carries the trimmed text under data; the back button pops without setting
        // a result.
        setFragmentResult(-1, result);
        pop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_group_name_edit;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setStatusBarColor(R.color.title_bar_color);
        titleBar.setLeftLayoutClickListener(this::onBackClick);

        String title = getArguments().getString("title");
        String data = getArguments().getString("data");
        if (title != null) {
            titleBar.setTitle(title);
            // Only the exact title 我的群名片 gets the group card hint and every other title gets the
            // group name hint; without a title, neither hint is set.
            if (title.equals("我的群名片")) {
                editText.getInputEdit().setHint("请输入群名片");
            } else {
                editText.getInputEdit().setHint("请输入群名称");
            }
        }

        if (data != null) {
            editText.getInputEdit().setText(data);
        }

        // Places the cursor after any prefilled text; with no data it sits at 0.
        editText.getInputEdit().setSelection(editText.getInputEdit().length());
        titleBar.setRightTitleClickListener(this::onConfirmClick);
    }
}
